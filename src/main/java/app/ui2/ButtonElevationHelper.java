package app.ui2;

import com.google.android.material.button.MaterialButton;

import app.anim.FloatValueAccessor;
import app.shape.ShapedView;

/**
 * Exposes a MaterialButton's elevation as a float property. Every view passed in must be a
 * MaterialButton.
 */
public final class ButtonElevationHelper extends FloatValueAccessor {

    @Override
    public final void setElevation(ShapedView view, float elevation) {
        MaterialButton.c((MaterialButton) view, elevation);
    }

    @Override
    public final float getElevation(ShapedView view) {
        return MaterialButton.b((MaterialButton) view);
    }
}
