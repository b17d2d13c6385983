package com.nornetia.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records what the user did, as category / action / label / value, with the crash reports.
 */
public final class AnalyticsManager {

    private static final String TAG = LogUtils.makeLogTag(AnalyticsManager.class);

    private AnalyticsManager() {
    }

    public static void sendEvent(String category, String action, String label, float value) {
        String event = category + "/" + action + "/" + label + "=" + value;
        LogUtils.LOGD(TAG, "sendEvent() " + event);
        FirebaseCrashlytics.getInstance().log(event);
    }
}
