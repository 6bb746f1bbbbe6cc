/*
 * Declares getters for a maximum visible count, a maximum highlight distance and the chart data.
 */
package app.highlight;

import com.github.mikephil.charting.data.ChartData;

public interface HighlightConfig {
    int getMaxVisibleCount();
    float getMaxHighlightDistance();
    ChartData getData();
}
