// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at an index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    /** the labels and their count */
    public String[] a;
    public int b;

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= b || index >= a.length ? "" : a[index];
    }
}
