// Stand-in for MPAndroidChart's ChartAnimator: the phase an animator drives, and the listener
// that redraws the chart (private in the library; the reports screen hands it to the animator it
// runs, as the library's animateX does).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Lacks the library's animateX and Y phase; callers drive setPhaseX themselves.
 */
public class ChartAnimator {
    public final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }
}
