/*
 * Defers a call on an Mc owner until invoke runs. Mode 0 returns Mc.b(owner) and all other modes
 * return Mc.a(owner), so the letters run opposite to the mode order.
 */
package app.dispatch;

import com.inmobi.media.Mc;

import app.functions.NullaryFunction;

/**
 * Supplies one of two values from {@code Mc}, selected by mode.
 */
public final class McSupplier implements NullaryFunction {
    private static final int MODE_STATELESS = 0;

    public final int mode;
    public final Mc owner;

    public McSupplier(Mc owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case MODE_STATELESS: return Mc.b(owner);
            default:             return Mc.a(owner);
        }
    }
}
