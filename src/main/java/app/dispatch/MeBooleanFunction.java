package app.dispatch;

import com.inmobi.media.Me;

import app.functions.UnaryFunction;

/**
 * Forwards a boolean argument to one of the {@code Me} callbacks, selected by mode.
 */
public final class MeBooleanFunction implements UnaryFunction {

    private static final int MODE_PAUSE_AFTER_IMPRESSION = 0;

    public final int mode;
    public final Me owner;

    public MeBooleanFunction(Me owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object args) {
        // A null argument throws NullPointerException on unboxing and a non-Boolean throws
        // ClassCastException, before either callback runs.
        final boolean answer = (boolean) args;
        switch (mode) {
            case MODE_PAUSE_AFTER_IMPRESSION: return Me.a(owner, answer);
            default:                 return Me.b(owner, answer);
        }
    }
}
