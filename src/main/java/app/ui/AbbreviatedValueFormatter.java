/*
 * Shortens chart values to compact labels: magnitudes of 100000 or more are divided by 100000 and
 * get suffix L, those of 1000 or more are divided by 1000 and get K, and the sign is kept.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.cydania.accountmanager.activity.ReportsActivity;

import java.util.Locale;

public final class AbbreviatedValueFormatter extends ValueFormatter {

    @Override
    public final String getFormattedValue(float value) {
        String suffix = "";
        float absoluteValue = Math.abs(value);
        float displayValue = value;

        if (absoluteValue >= 100000f) {
            displayValue = value / 100000f;
            suffix = "L";
        } else if (absoluteValue >= 1000f) {
            displayValue = value / 1000f;
            suffix = "K";
        }

        // Results within 0.01 of a whole number print with no decimals: 1999 gives 1.999 and then
        // "2K", while 250000 gives 2.5 and then "2.5L".
        if (Math.abs(displayValue - Math.round(displayValue)) < 0.01f) {
            return Math.round(displayValue) + suffix;
        } else {
            return String.format(Locale.US, "%.1f%s", displayValue, suffix);
        }
    }
}
