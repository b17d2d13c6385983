package com.nornetia.util;

import android.content.Context;

import com.nornetia.MyApplication;

/**
 * The count shown on the launcher icon. Launchers take it from the app's notifications, which
 * stay in the tray until each is opened or its chat is read.
 */
public final class BadgerUtils {

    private static final String TAG = LogUtils.makeLogTag(BadgerUtils.class);

    private BadgerUtils() {
    }

    public static void applyCount(int count) {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return;
        }
        LogUtils.LOGD(TAG, "applyCount() " + count);
    }
}
