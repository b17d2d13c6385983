package com.nornetia.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether an activity of the app is on screen, for the code that runs outside activities
 * (notifications, pushes).
 */
public final class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground sInstance;

    private int mResumed;

    private Foreground() {
    }

    public static synchronized Foreground init(Application application) {
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * Null before init.
     */
    public static synchronized Foreground get() {
        return sInstance;
    }

    public boolean isForeground() {
        return mResumed > 0;
    }

    public boolean isBackground() {
        return mResumed == 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mResumed = Math.max(0, mResumed - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
