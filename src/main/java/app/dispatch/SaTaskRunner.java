/*
 * Defers one static sa_2 call on a fixed instance. Mode 0 calls a, mode 1 calls b, and any other
 * value, negative ones included, calls c.
 */
package app.dispatch;

import com.inmobi.media.sa_2;

/**
 * Runs one of three sa_2 tasks, selected by mode.
 */
public final class SaTaskRunner implements Runnable {

    private static final int MODE_INIT_SDK = 0;
    private static final int MODE_DETACH_ACTIVITY = 1;

    public final int mode;
    public final sa_2 target;

    public SaTaskRunner(sa_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_INIT_SDK: sa_2.a(target); break;
            case MODE_DETACH_ACTIVITY: sa_2.b(target); break;
            default: sa_2.c(target); break;
        }
    }
}
