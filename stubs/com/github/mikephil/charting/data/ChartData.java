// Stand-in for MPAndroidChart's ChartData: keeps the data sets.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData {
    public final List<LineDataSet> dataSets;

    public ChartData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}
