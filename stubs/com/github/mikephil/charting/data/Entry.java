// Stand-in for MPAndroidChart's Entry: one point.
package com.github.mikephil.charting.data;

public class Entry {
    /** y, x */
    public float a, c;

    public Entry(float x, float y) {
        c = x;
        a = y;
    }
}
