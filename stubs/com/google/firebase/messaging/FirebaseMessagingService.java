// Stand-in for Firebase Messaging's FirebaseMessagingService (firebase-messaging): a Service base.
// c and d are the shrunk names of onMessageReceived and onNewToken, as the app's service overrides
// them. Nothing delivers messages here; a test calls c with a RemoteMessage it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.RemoteMessage;

public class FirebaseMessagingService extends Service {
    /** A message arrived (onMessageReceived). */
    public void c(RemoteMessage message) {
    }

    /** A new registration token (onNewToken). */
    public void d(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
