/*
 * Static logging helpers: each writes one debug line under the tag BackupUtils and sends nothing
 * elsewhere. The Activity argument is read only by logScreen, for its class name.
 */
package backup;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

/**
 * Backup and analytics helpers.
 */
public final class BackupUtils {

    /**
     * Private, so the class is never instantiated.
     */
    private BackupUtils() {
    }

    /** Records that a screen was shown. */
    public static void logScreen(Activity activity, String screenName) {
        Log.d("BackupUtils", "screen_view " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    /** Records that a banner of the named screen failed to load. */
    public static void onBannerFailed(Activity activity, LoadAdError error, String screenName) {
        Log.d("BackupUtils", "banner_failed " + screenName + " code " + error.getCode() + ": " + error.getMessage());
    }

    public static void logAdError(Activity activity, LoadAdError error, String screenName) {
        // Writes the same line as onBannerFailed, so a banner failure reported through either
        // method looks alike in the log.
        onBannerFailed(activity, error, screenName);
    }

    /** Records whether the reward offer shown under popupKey was accepted or declined. */
    public static void logRewardOffer(Activity activity, String popupKey, boolean accepted) {
        Log.d("BackupUtils", "reward_offer " + popupKey + (accepted ? " accepted" : " declined"));
    }
}
