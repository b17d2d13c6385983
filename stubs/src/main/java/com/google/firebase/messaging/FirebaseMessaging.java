// Stands in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging), which the registry does not serve: tokens are made in this process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Hands out this installation's push token: made on the first request and kept until deleted, so
 * the request after a delete gets a new one.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private String mToken;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public synchronized Task<String> getToken() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(mToken);
    }

    public synchronized Task<Void> deleteToken() {
        mToken = null;
        return Tasks.forResult(null);
    }
}
