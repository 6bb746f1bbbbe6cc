// Stand-in for MPAndroidChart's IndexAxisValueFormatter (shrunk as o5.c_2): the label at an index.
package o5;

import chart.AxisLabelFormatter;

public class c_2 extends AxisLabelFormatter {
    /** the labels and their count */
    public String[] a;
    public int b;

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= b || index >= a.length ? "" : a[index];
    }
}
