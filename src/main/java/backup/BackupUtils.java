package backup;

import android.app.Activity;
import android.util.Log;

/**
 * Backup and analytics helpers.
 */
public final class BackupUtils {

    private BackupUtils() {
    }

    /** Records that a screen was shown. */
    public static void logScreen(Activity activity, String screenName) {
        Log.d("BackupUtils", "screen_view " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }
}
