// Stand-in for MPAndroidChart's AxisBase (shrunk as m5.a_2): keeps the axis settings it is given.
package m5;

import chart.AxisLabelFormatter;

public class a_2 extends ComponentBase {
    /** value formatter */
    public AxisLabelFormatter f;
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
