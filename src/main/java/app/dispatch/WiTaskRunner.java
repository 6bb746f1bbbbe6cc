/*
 * Captures an owner, a state, a config and settings. When run, it passes all four in the same
 * order to wi.a for mode 0 or to wi.b for any other mode.
 */
package app.dispatch;

import com.inmobi.media.Bo;
import com.inmobi.media.Qi;
import com.inmobi.media.pi;
import com.inmobi.media.wi;
import com.inmobi.media.xi;

/**
 * Runs one of two {@code wi} tasks (MODE_BEFORE or the other) with the
 * state captured from the constructor.
 */
public final class WiTaskRunner implements Runnable {

    private static final int MODE_BEFORE = 0;

    public final int mode;
    public final Bo owner;
    public final xi config;
    public final pi settings;
    public final Qi state;

    /**
     * The constructor order is owner, state, config, settings, which matches the argument order of
     * both wi calls, so nothing is reordered between capture and call.
     */
    public WiTaskRunner(Bo owner, Qi state, xi config, pi settings, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_BEFORE:
                wi.a(
                        owner,
                        state,
                        config,
                        settings
                );
                break;
            default:
                wi.b(
                        owner,
                        state,
                        config,
                        settings
                );
                break;
        }
    }
}
