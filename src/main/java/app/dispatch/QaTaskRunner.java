/*
 * Holds a qa_2 instance and a mode so that one of its static methods runs when the Runnable
 * executes. Modes 0, 1 and 2 call a, b and c, and every other mode calls e.
 */
package app.dispatch;

import com.inmobi.media.qa_2;

/**
 * Runs one of four qa_2 tasks, selected by mode.
 */
public final class QaTaskRunner implements java.lang.Runnable {

    private static final int MODE_START_SHOWCASE = 0;
    private static final int MODE_STOP_SHOWCASE = 1;
    private static final int MODE_END_SHOWCASE = 2;

    public final int mode;
    public final qa_2 target;

    public QaTaskRunner(qa_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_START_SHOWCASE:       qa_2.a(target); break;
            case MODE_STOP_SHOWCASE:        qa_2.b(target); break;
            case MODE_END_SHOWCASE:         qa_2.c(target); break;
            default:                        qa_2.e(target); break;
        }
    }
}
