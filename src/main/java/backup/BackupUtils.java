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

    /** Records whether the reward offer shown under popupKey was accepted or declined. */
    public static void finishPendingAction(Activity activity, String popupKey, boolean accepted) {
        Log.d("BackupUtils", "reward_offer " + popupKey + (accepted ? " accepted" : " declined"));
    }

    public static void checkBackup(Activity activity, String screenName) {
        logScreen(activity, screenName);
    }
}
