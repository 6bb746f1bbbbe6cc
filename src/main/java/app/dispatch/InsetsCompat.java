/*
 * Thin static wrappers around window-insets, insets-animation and process-exit APIs. Each passes
 * its arguments straight to one platform call and returns the result unchanged.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * Platform insets and process-exit helpers kept in their own class.
 */
public abstract class InsetsCompat {

    public static Insets getGestureInsets(WindowInsets insets) {
        // 16 is the system gestures inset type
        return insets.getInsets(16);
    }

    public static Insets getBarInsets(WindowInsets windowInsets) {
        // 2 is the navigation bars inset type
        return windowInsets.getInsets(2);
    }
    public static WindowInsetsAnimation.Bounds newBounds(Insets insets, Insets insetsLarger) {
        return new WindowInsetsAnimation.Bounds(insets, insetsLarger);
    }
    public static void noOp() {
    }
    /**
     * Duration is in milliseconds, and typeMask selects which inset types the animation covers.
     */
    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
    public static void setInsetsForType(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
    /**
     * A pid of 0 does not filter by process, so records for every process of the package qualify.
     * The list is capped at 10 entries.
     */
    public static List getProcessExitReasons(ActivityManager am, String packageName) {
        return am.getHistoricalProcessExitReasons(packageName, 0, 10);
    }
}
