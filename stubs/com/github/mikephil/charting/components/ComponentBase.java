// Stand-in for MPAndroidChart's ComponentBase (the chart's legend and description are plain ones
// here): enabled flag and text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    /** enabled, text colour */
    public boolean a = true;
    public int e = Color.BLACK;
}
