// Stand-in for a main-thread Executor of the shrunk build (merged class o_2, type 2), which
// RemoteConfigManager uses before API 28: it posts each task to the main looper.
package androidx.biometric;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class o_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The type is ignored: only type 2, the main thread, is used. */
    public o_2(int type) {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
