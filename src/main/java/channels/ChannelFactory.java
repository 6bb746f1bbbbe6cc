/*
 * Builds the notification channel in three steps. create sets the id, name and default importance,
 * and configure and configureExtras add a description and a badge. Nothing here registers the
 * channel; it only takes effect once passed to NotificationManager.createNotificationChannel.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel "channel1" that push messages are posted on (API 26 and later).
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel create() {
        // The NotificationChannel constructor exists only from API 26, so callers must run this
        // behind that check.
        return new NotificationChannel("channel1", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("Messages about the app");
    }

    public static void configureExtras(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
