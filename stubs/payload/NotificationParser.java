// Stand-in for Firebase Messaging's NotificationParams, under the shrunk name the app's service
// uses: it reads a notification payload out of a message's extras.
package payload;

import android.os.Bundle;

public class NotificationParser {
    public static final String KEY_ENABLED = "gcm.n.e";
    public static final String KEY_TITLE = "gcm.n.title";
    public static final String KEY_BODY = "gcm.n.body";

    private final Bundle bundle;

    public NotificationParser(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the extras carry a notification payload. */
    public static boolean hasNotificationPayload(Bundle bundle) {
        return "1".equals(bundle.getString(KEY_ENABLED));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
