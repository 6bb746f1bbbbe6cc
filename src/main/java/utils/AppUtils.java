/*
 * Wraps the "accountManager" preferences in typed getters and setters, so every screen reads the
 * same keys and defaults, and formats amounts for display. The ad check compares the clock with
 * the reward time that the remove-ads video stores in the same file. Several methods only delegate
 * to another one.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import network.NetworkUtils;

/**
 * Static helpers over the app's settings file "accountManager", and the display form of amounts.
 */
public final class AppUtils {

    /** A rewarded video turns ads off for 48 hours. */
    private static final long AD_FREE_MILLIS = 172800000L;

    private AppUtils() {
    }

    /**
     * Looks up the named preferences in private mode on every call; callers never hold them
     * themselves.
     */
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("accountManager", Context.MODE_PRIVATE);
    }

    public static boolean isVibrationEnabled(Context context) {
        // Vibration defaults to on until the user turns it off.
        return settings(context).getBoolean("loginvibrate", true);
    }

    public static boolean isFingerprintEnabled(Context context) {
        return settings(context).getBoolean("enable_fingerprint", false);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        settings(context).edit().putBoolean("enable_fingerprint", enabled).apply();
    }

    /** Ads are on unless less than 48 hours have passed since the last reward. */
    public static boolean isAdsEnabled(Context context) {
        // With no reward stored the time reads as 0, so ads are on. A reward at time T keeps them
        // off until T + 172,800,000; at that exact millisecond they are on again.
        return System.currentTimeMillis() >= settings(context).getLong("lastmillisecond", 0) + AD_FREE_MILLIS;
    }

    public static boolean shouldShowAds(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean canShowAds(Context context) {
        return isAdsEnabled(context);
    }

    public static boolean isOnline(Context context) {
        return isAdsEnabled(context);
    }

    /** "1234.50" becomes "1,234.50"; text that is no number is shown as it is. */
    public static String formatAmount(String amount) {
        try {
            // English symbols fix the grouping comma and the decimal point whatever the device
            // locale: "1234567" gives "1,234,567.00".
            return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                    .format(Double.parseDouble(amount));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public static String formatNumber(String amount) {
        return formatAmount(amount);
    }

    /** On: the backup reminder comes every 15 days; off: every 30 days. */
    public static void setBackupReminderEnabled(Context context, boolean enabled) {
        settings(context).edit().putBoolean("backupreminder", enabled).apply();
    }

    /** true reverses the order of the dashboard's account list ("chronologicalsort_dashboard"). */
    public static boolean getSortOption(Context context) {
        return settings(context).getBoolean("chronologicalsort_dashboard", false);
    }

    /** When the backup reminder last came up; the next one is counted from then. */
    public static void setLastBackupReminder(Context context, long millis) {
        settings(context).edit().putLong("lastbackupreminder", millis).apply();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** The export info dialog has been read: later exports open the file picker at once. */
    public static void setExportDialogRead(Context context) {
        settings(context).edit().putBoolean("export_report_dialog", true).apply();
    }
}
