// Stand-in for MPAndroidChart's MPPointF (shrunk as u5.c_2), the icons offset of a data set.
package u5;

public class c_2 {
    public final float x, y;

    public c_2(float xy) {
        x = xy;
        y = xy;
    }
}
