package app.dispatch;

import android.view.View;

import com.inmobi.media.Xn;
import com.inmobi.media.xi;

import app.functions.UnaryFunction;

/**
 * Forwards an {@link xi} argument together with a fixed {@link View} to one
 * of the {@code Xn} callbacks, selected by mode.
 */
public final class ViewFunction implements UnaryFunction {

    private static final int MODE_URL_FACTORY = 0;

    public final int mode;
    public final View view;

    public ViewFunction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object args) {
        // Both branches cast the argument to xi, so a non-xi argument throws whatever the mode.
        // Mode 0 calls b and the others call a.
        switch (mode) {
            case MODE_URL_FACTORY: return Xn.b(view, (xi) args);
            default:               return Xn.a(view, (xi) args);
        }
    }
}
