// Stand-in for MPAndroidChart's LineData (shrunk as n5.d_2).
package n5;

import app.chart.PlotData;

public class d_2 extends PlotData {
    public d_2(e_2... dataSets) {
        super(dataSets);
    }
}
