// Stand-in for MPAndroidChart's XAxis (shrunk as m5.g_2).
package m5;

public class g_2 extends a_2 {
    /** position (2 = bottom) */
    public int C;
    /** avoid clipping the first and last labels */
    public boolean B;
}
