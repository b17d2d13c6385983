/*
 * Keeps one lifecycle-callbacks object for the process, which the first init call creates and
 * registers with the Application; later calls return that same object.
 */
package com.nornetia.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's activity lifecycle listener, registered once at start.
 */
public final class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground sInstance;

    private Foreground() {
    }

    /**
     * The null check runs under the class lock, so concurrent first calls create and register only
     * one instance. The application argument of later calls is ignored, so the callbacks are never
     * registered twice.
     */
    public static synchronized Foreground init(Application application) {
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
