// Stands in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics), which the registry does not serve: reports are kept in this process and written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Crash reporter: keeps the breadcrumb messages, user id and recorded non-fatal
 * exceptions of this process. Nothing is collected while collection is disabled.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics sInstance;

    private boolean mCollectionEnabled = true;
    private String mUserId;
    private final List<String> mLogs = new ArrayList<>();
    private final List<Throwable> mRecordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public synchronized void log(String message) {
        if (mCollectionEnabled) {
            mLogs.add(message);
            Log.d(TAG, message);
        }
    }

    public synchronized void recordException(Throwable throwable) {
        if (mCollectionEnabled && throwable != null) {
            mRecordedExceptions.add(throwable);
            Log.w(TAG, "Non-fatal exception recorded", throwable);
        }
    }

    public synchronized void setUserId(String identifier) {
        if (mCollectionEnabled) {
            mUserId = identifier;
        }
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(mLogs));
    }

}
