/*
 * Reads the chosen currency symbol from the "ac_manager" preferences and supplies the zero-padding
 * used in dates. The ad-container hook leaves the container untouched.
 */
package prefs;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * The chosen currency symbol, and small display helpers.
 */
public final class CurrencyPrefs {

    private CurrencyPrefs() {
    }

    /** The symbol chosen in the currency list, shown before amounts. */
    public static String getCurrencySymbol(Context context) {
        // Until a currency is chosen the symbol defaults to empty, so amounts show with no prefix.
        return context.getSharedPreferences("ac_manager", Context.MODE_PRIVATE).getString("key_currency", "");
    }

    /**
     * Called before an ad container is emptied. The container keeps its visibility: the ad view
     * put into it shows itself once loaded.
     */
    public static void prepareAdContainer(Activity activity, ViewGroup container) {
    }

    /** A day or month as two digits: 7 becomes "07". */
    public static String padNumber(int number) {
        // Locale.ENGLISH keeps ASCII digits whatever the device language; longer numbers are not
        // cut, so 123 stays "123".
        return String.format(Locale.ENGLISH, "%02d", number);
    }

    public static String twoDigits(int number) {
        return padNumber(number);
    }

    public static String formatDatePart(int number) {
        return padNumber(number);
    }
}
