// Stand-in for Firebase Messaging's RemoteMessage, under the shrunk name the app's service uses: a
// data map and, in its extras, a notification title and body.
package messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import payload.NotificationParser;

public class RemoteMessage {
    /** The message's extras; a notification payload sits under NotificationParser's keys. */
    public final Bundle bundle = new Bundle();
    /** The parsed notification; the reader fills it in from bundle on first use. */
    public NotificationParams notification;
    private final Map<String, String> data;

    /** A message with this data map and, when title or body is not null, a notification. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        if (title != null || body != null) {
            bundle.putString(NotificationParser.KEY_ENABLED, "1");
            bundle.putString(NotificationParser.KEY_TITLE, title);
            bundle.putString(NotificationParser.KEY_BODY, body);
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
