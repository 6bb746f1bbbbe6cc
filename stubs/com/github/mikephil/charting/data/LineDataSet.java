// Stand-in for MPAndroidChart's LineDataSet: keeps the entries, label, colours
// and line settings it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineDataSet {
    /** colours, value colours, label */
    public List<Integer> a, b;
    public String c;
    /** axis dependency (2 = right) */
    public int d;
    public boolean e;
    public int g;
    public float h, i;
    /** draw values */
    public boolean j;
    public boolean k;
    /** icons offset */
    public MPPointF l;
    public float m;
    public boolean n;
    /** entries */
    public List<Entry> o;
    /** y maximum, y minimum, x maximum, x minimum */
    public float p, q, r, s;
    /** highlight colour */
    public int t;
    public boolean u, v;
    public float w;
    /** line width */
    public float x;
    /** mode (3 = cubic) */
    public int y;
    /** circle colours */
    public List<Integer> z;
    public int A;
    /** circle radius, hole radius, cubic intensity */
    public float B, C, D;
    public boolean E, F;
}
