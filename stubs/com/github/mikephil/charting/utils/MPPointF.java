// Stand-in for MPAndroidChart's MPPointF, the icons offset of a data set.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public final float x, y;

    public MPPointF(float xy) {
        x = xy;
        y = xy;
    }
}
