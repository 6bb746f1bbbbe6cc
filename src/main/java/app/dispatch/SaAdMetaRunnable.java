package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.sa_2;

/**
 * Runnable that invokes one of two sa_2 methods with a captured AdMetaInfo,
 * selected by mode.
 */
public final class SaAdMetaRunnable implements Runnable {

    private static final int MODE_LOADED = 0;

    public final int mode;
    public final sa_2 target;
    public final AdMetaInfo info;

    public SaAdMetaRunnable(sa_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 calls sa_2.a and every other value calls sa_2.b, both with the same target and
        // info.
        switch (mode) {
            case MODE_LOADED: sa_2.a(target, info); break;
            default:          sa_2.b(target, info); break;
        }
    }
}
