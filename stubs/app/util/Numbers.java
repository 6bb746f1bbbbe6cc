// Compile-only stand-in for ExoPlayer Util.constrainValue, called by CallbackAdapter.clampIndex (never run).
package app.util;

public class Numbers {
    /**
     * Always 0 here, not the value clamped between min and max.
     */
    public static long clamp(long value, long min, long max) { return 0L; }
}
