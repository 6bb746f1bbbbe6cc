// Stand-in for MPAndroidChart's ValueFormatter (shrunk as chart.AxisLabelFormatter): turns an axis
// value into its label.
package chart;

public abstract class AxisLabelFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
