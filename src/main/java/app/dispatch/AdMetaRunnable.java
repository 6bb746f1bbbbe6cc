package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1;

/**
 * Runnable that invokes one of two W1 methods with a captured AdMetaInfo,
 * selected by mode.
 */
public final class AdMetaRunnable implements Runnable {
    private static final int MODE_RENDERED = 0;

    public final int mode;
    public final W1 target;
    public final AdMetaInfo info;

    /**
     * The target and info are final, so run always uses the pair captured here.
     */
    public AdMetaRunnable(W1 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 calls W1.b. Any other mode value falls through to W1.a, so an unknown mode never
        // fails.
        switch (mode) {
            case MODE_RENDERED: W1.b(target, info); break;
            default:            W1.a(target, info); break;
        }
    }
}
