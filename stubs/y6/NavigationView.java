// Compile-only stand-in for the shrunk fields of material NavigationView (b insets rect, i presenter, a foreground) that
// NavigationDrawerListener.j reads; the listener the dashboard builds has none, so j never runs.
package y6;

import android.graphics.Rect;

public class NavigationView {
    public Rect b;
    public q i;
    public Object a;

    public void setWillNotDraw(boolean willNotDraw) {}

    public void postInvalidateOnAnimation() {}
}
