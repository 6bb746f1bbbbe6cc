/*
 * Binds an sh owner so that a single-argument callback can reach it. Mode 0 casts the argument to
 * fh and every other mode casts it to nh. The cast picks which sh.a overload runs, and its result
 * is returned.
 */
package app.dispatch;

import com.inmobi.media.fh;
import com.inmobi.media.nh;
import com.inmobi.media.sh;

import app.functions.UnaryFunction;

/**
 * Forwards its argument to one of the sh callbacks, selected by mode.
 */
public final class ShBindFunction implements UnaryFunction {

    private static final int MODE_DISPLAY = 0;

    public final int mode;
    public final sh owner;

    public ShBindFunction(sh owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object args) {
        switch (mode) {
            case MODE_DISPLAY:    return sh.a(owner, (fh) args);
            default:                   return sh.a(owner, (nh) args);
        }
    }
}
