// Stands in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), which the registry does not serve.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push receiver: a subclass handles each received push and each new token. It
 * is started, never bound.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
