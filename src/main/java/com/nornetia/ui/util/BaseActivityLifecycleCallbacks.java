/*
 * Keeps a weak reference to the last resumed activity, so other code can reach the activity on
 * screen without holding it in memory.
 */
package com.nornetia.ui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities, so the app knows which one is on screen.
 */
public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = LogUtils.makeLogTag(BaseActivityLifecycleCallbacks.class);

    /**
     * Starts empty, so getCurrentActivity returns null until the first resume.
     */
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtils.LOGD(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Pausing does not clear it, so a paused activity stays current until another activity
        // resumes or it is destroyed.
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check means that destroying an older activity after a newer one has resumed
        // leaves the newer one in place.
        if (mCurrentActivity.get() == activity) {
            mCurrentActivity.clear();
        }
    }
}
