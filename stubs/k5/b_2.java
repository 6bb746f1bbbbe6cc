// Stand-in for MPAndroidChart's Easing.EasingFunction (shrunk as k5.b_2).
package k5;

import android.animation.TimeInterpolator;

public interface b_2 extends TimeInterpolator {
}
