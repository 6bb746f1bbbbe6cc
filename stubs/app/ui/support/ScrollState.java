// Compile-only stand-in for androidx.core AutoScrollHelper.ClampedScroller, used by AutoScroller.
package app.ui.support;

public class ScrollState {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public int rampUpDuration;
    public int rampDownDuration;
    public int effectiveRampDown;
    public float stopValue;
    public float targetVelocityX;
    public float targetVelocityY;

    /**
     * Always 0 here; androidx's ramp value runs from 0 to 1.
     */
    public float computeValueAt(long time) { return 0f; }
}
