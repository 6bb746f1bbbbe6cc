/*
 * Captures a long and applies it to the argument passed to invoke. The argument's required type
 * depends on the mode.
 */
package app.dispatch;

import com.inmobi.media.J2;

import app.functions.UnaryFunction;
import app.settings.SettingKeys;
import app.store.PreferenceEditor;

/**
 * Function that applies a fixed long value to its argument, selected by mode.
 */
public final class LongValueFunction implements UnaryFunction {
    private static final int MODE_SET_LAST_UPDATE_AT = 0;

    public final int mode;
    public final long value;

    public LongValueFunction(long value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object args) {
        switch (mode) {
            case MODE_SET_LAST_UPDATE_AT:
                // Mode 0 needs a J2 argument and returns whatever q.a gives back.
                return com.inmobi.media.q.a(value, (J2) args);
            default:
                ((PreferenceEditor) args).set(SettingKeys.LONG_VALUE_KEY, value);
                return null;
        }
    }
}
