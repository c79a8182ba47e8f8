// STAND-IN: plain replacement for firebase-messaging's FirebaseMessagingService (no served version
// of com.google.firebase:firebase-messaging resolves: 23.4.0 and 23.3.1 were refused). It only
// hands a delivered message to onMessageReceived; there is no push delivery behind it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base class of the app's messaging service. A host delivers a push by starting the service with
 * an intent of action {@link #ACTION_MESSAGING_EVENT} whose extras are the message's data bundle,
 * or by calling {@link #onMessageReceived} with a {@link RemoteMessage} directly.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
