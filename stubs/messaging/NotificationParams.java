// Stand-in for Firebase Messaging's RemoteMessage.Notification, under the shrunk name the app's
// service uses: a notification's title and body.
package messaging;

import payload.NotificationParser;

public class NotificationParams {
    public final String title;
    public final String body;

    public NotificationParams(NotificationParser parser) {
        this.title = parser.getString(NotificationParser.KEY_TITLE);
        this.body = parser.getString(NotificationParser.KEY_BODY);
    }
}
