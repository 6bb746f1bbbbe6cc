/*
 * Turns Firebase Cloud Messaging messages into system notifications that open SplashActivity.
 * onMessageReceived prefers the message's data map. When that map is empty, it builds the title
 * and message keys from the notification part. showNotification reads those keys to build and post
 * the notification, and forwards the type and data keys as intent extras to the launched activity.
 */
package com.cydania.accountmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydania.accountmanager.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Incoming message
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A non-empty data map is shown as is; fields from the notification part are used only
            // when no data arrived.
            if (!remoteMessage.getData().isEmpty()) {
                showNotification(remoteMessage.getData());
            } else {
                Map<String, String> payload = remoteMessage.getData();
                RemoteMessage.Notification notification;
                notification = remoteMessage.getNotification();

                if (notification != null) {
                    notification = remoteMessage.getNotification();

                    Map<String, String> newData = payload;
                    // Keys already present win, and a key is added only when the notification part
                    // has a non-null value for it. The map is copied before each put, so the map
                    // returned by getData is left unchanged.
                    if (!newData.containsKey("title") && notification.getTitle() != null) {
                        newData = new HashMap<>(newData);
                        newData.put("title", notification.getTitle());
                    }

                    if (!newData.containsKey("message") && notification.getBody() != null) {
                        newData = new HashMap<>(newData);
                        newData.put("message", notification.getBody());
                    }

                    payload = newData;
                }

                // A message with neither data nor a title or body posts nothing.
                if (!payload.isEmpty()) {
                    showNotification(payload);
                }
            }
        } catch (Exception e) {
            Log.e("MyFirebaseMessagingService", "Exception: " + e);
        }
    }

    // New registration token
    @Override
    public final void onNewToken(String token) {
        // The token is only logged here; it is not stored or sent anywhere.
        Log.d("FCM", "New token received");
    }

    public final void showNotification(Map<String, String> data) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);

            // Missing keys give null, which is passed on as is to the intent extras and the
            // builder.
            String type = data.get("type");
            String messageData = data.get("data");
            String title = data.get("title");
            String message = data.get("message");

            intent.putExtra("type", type);
            intent.putExtra("data", messageData);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Masking keeps the low 28 bits, so the int is always in 0..268,435,455 and never
            // negative; a different request code per notification keeps the pending intents, with
            // their different extras, from being treated as the same one.
            int requestId = (int) (System.currentTimeMillis() & 0xfffffff);
            // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE stops the
            // receiver from filling in the wrapped intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // This ID must match a channel registered with the system, or Android O and later will
            // not display the notification.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel1");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            Uri soundUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(soundUri);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            notificationBuilder.setStyle(bigText);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                Notification notification = notificationBuilder.build();
                // Using the uptime in milliseconds as the ID posts each notification separately
                // instead of replacing the previous one; the value is truncated to int.
                notificationManager.notify((int) SystemClock.uptimeMillis(), notification);
            }
        } catch (Exception e) {
            Log.e("MyFirebaseMessagingService", "Exception: " + e);
        }
    }
}
