/*
 * Wraps an a2_2 instance and a mode so that one static a2_2 method can run later on any executor
 * or handler that accepts a Runnable. The mode is fixed at construction and read on each run.
 */
package app.dispatch;

import com.inmobi.media.a2_2;

/**
 * Runs one of five {@link a2_2} tasks, selected by mode.
 */
public final class A2TaskRunner implements Runnable {

    private static final int MODE_SETUP = 0;
    private static final int MODE_LOADING_COMPLETE = 1;
    private static final int MODE_CHECK_AVAILABILITY = 2;
    private static final int MODE_FETCH_MEDIA_INFO = 3;

    public final int mode;
    public final a2_2 target;

    public A2TaskRunner(a2_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_SETUP:                   a2_2.a(target); break;
            case MODE_LOADING_COMPLETE:        a2_2.f(target); break;
            case MODE_CHECK_AVAILABILITY:      a2_2.d(target); break;
            case MODE_FETCH_MEDIA_INFO:        a2_2.c(target); break;
            // Every mode outside 0 to 3, negative values included, calls b. The constructor does
            // not check the mode.
            default:                           a2_2.b(target); break;
        }
    }
}
