package com.nornetia.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nornetia.BuildConfig;
import com.nornetia.model.user.User;

/**
 * Reports handled failures to Crashlytics (release builds only) and to the log.
 */
public final class CrashlyticsUtils {

    private CrashlyticsUtils() {
    }

    public static void setup() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!BuildConfig.DEBUG);
    }

    /**
     * Tags the next reports with the user who just logged in.
     */
    public static void setUserInfos(User user) {
        if (user != null) {
            FirebaseCrashlytics.getInstance().setUserId(Long.toString(user.id));
        }
    }

    public static void log(String tag, Throwable throwable) {
        LogUtils.LOGE(tag, "Reported: " + throwable, throwable);
        FirebaseCrashlytics.getInstance().log(tag);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
