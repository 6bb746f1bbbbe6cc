// Stand-in for MPAndroidChart's Entry (shrunk as n5.c_2): one point.
package n5;

public class c_2 {
    /** y, x */
    public float a, c;

    public c_2(float x, float y) {
        c = x;
        a = y;
    }
}
