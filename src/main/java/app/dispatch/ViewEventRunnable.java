/*
 * Defers one L0.a call whose arguments are all fixed at construction: an owner, a view or
 * activity, a timestamp, a flag and a Zh handler. Mode 0 passes the callback as an Activity and
 * every other mode passes it as a View, which chooses between two L0.a overloads.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.Zh;

public final class ViewEventRunnable implements Runnable {

    private final static int MODE_ACTIVITY = 0;
    /**
     * Captured view or activity. Typed as {@link KeyEvent.Callback} because both
     * View and Activity implement it; the mode decides which one it is cast to.
     */
    public final KeyEvent.Callback callback;

    public final L0 owner;

    public final Zh handler;

    public final long timestamp;

    public final boolean flag;


    public final int mode;

    public ViewEventRunnable(
            L0 owner, KeyEvent.Callback callback,
            long timestamp, boolean flag, Zh handler, int mode
    ) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
        this.timestamp = timestamp;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The cast is checked only at run time, so a View captured with mode 0, or an Activity
        // captured with any other mode, throws ClassCastException here.
        switch (mode) {
            case MODE_ACTIVITY:
                L0.a(owner,
                        (Activity) callback,
                        timestamp,
                        flag,
                        handler
                );
                break;
            default:
                L0.a(owner,
                        (View) callback,
                        timestamp,
                        flag,
                        handler
                );
                break;

        }
    }
}
