// Stand-in for MPAndroidChart's YAxis, and the axis a data set depends on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
