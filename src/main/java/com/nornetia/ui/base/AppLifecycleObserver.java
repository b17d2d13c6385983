/*
 * Logs every lifecycle callback of the owner it observes and, on each start, triggers a GoogleFit
 * poll with the application instance as context. No callback other than onStart does more than
 * log, and no state is kept between calls.
 */
package com.nornetia.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nornetia.MyApplication;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.device.gfit.GoogleFit;

public class AppLifecycleObserver implements DefaultLifecycleObserver {
    private static final String TAG = LogUtils.makeLogTag(AppLifecycleObserver.class);

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onCreate");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onStart");
        // Fires on every start, not only the first, so each return to the started state polls
        // again.
        GoogleFit.poll(MyApplication.getInstance());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onResume");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onPause");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onStop");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LogUtils.LOGD(TAG, "onDestroy");
    }
}
