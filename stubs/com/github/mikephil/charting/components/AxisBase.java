// Stand-in for MPAndroidChart's AxisBase: keeps the axis settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** value formatter */
    public ValueFormatter f;
    /** label count */
    public int n;
    /** granularity and whether it is on */
    public float o;
    public boolean p;
    /** draw grid lines */
    public boolean q;
    /** custom minimum, custom maximum */
    public boolean v, w;
    /** maximum, minimum, range */
    public float x, y, z;
}
