// Stand-in for MPAndroidChart's Easing and its EasingFunction.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Linear */
    public static final EasingFunction a = input -> input;

    private Easing() {
    }
}
