/*
 * Defers a call on an Ld owner until invoke runs. Mode 0 returns Ld.a(owner) and every other mode
 * returns Ld.b(owner), with the call made on each invoke, not at construction.
 */
package app.dispatch;

import com.inmobi.media.Ld;

import app.functions.NullaryFunction;

/**
 * Supplies one of two values from {@code Ld}, selected by mode.
 */
public final class LdSupplier implements NullaryFunction {
    private static final int MODE_STATELESS = 0;

    public final int mode;
    public final Ld owner;

    public LdSupplier(Ld owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case MODE_STATELESS: return Ld.a(owner);
            default:             return Ld.b(owner);
        }
    }
}
