// Stand-in for MPAndroidChart's ChartData (shrunk as app.chart.PlotData): keeps the data sets.
package app.chart;

import java.util.Arrays;
import java.util.List;

import n5.e_2;

public class PlotData {
    public final List<e_2> dataSets;

    public PlotData(e_2... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }
}
