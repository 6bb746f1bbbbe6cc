// Stand-in for MPAndroidChart's Easing and its EasingFunction.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Only Linear is offered here.
     */
    public static final EasingFunction Linear = input -> input;
}
