package com.nornetia.util;

import android.app.NotificationManager;
import android.content.Context;

import com.nornetia.MyApplication;

/**
 * The count shown on the launcher icon. Launchers take it from the app's notifications, so a
 * count of zero clears them.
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
        if (count <= 0) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }
}
