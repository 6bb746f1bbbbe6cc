package app.highlight;

import app.chart.PlotData;

/**
 * Supplies the limits and the data that a highlight lookup works against.
 */
public interface HighlightConfig {
    int getMaxVisibleCount();
    float getMaxHighlightDistance();
    PlotData getData();
}
