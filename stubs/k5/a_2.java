// Stand-in for MPAndroidChart's ChartAnimator (shrunk as k5.a_2): the phase an animator drives, and
// the listener that redraws the chart.
package k5;

import android.animation.ValueAnimator;

public class a_2 {
    public final ValueAnimator.AnimatorUpdateListener a;
    private float phaseX = 1;

    public a_2(ValueAnimator.AnimatorUpdateListener listener) {
        a = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }
}
