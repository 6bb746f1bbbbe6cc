/*
 * Handles the end of a remote-config fetch. A failure logs a warning with the exception and leaves
 * the manager's current values in place. A success activates the fetched values and, once
 * activation completes, reloads the manager's cached fields on the main thread.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.RemoteConfigManager;

/**
 * Completion of a remote-config task. Kind 3: the fetch of RemoteConfigManager; fetched values
 * apply only once activated, so a successful fetch is activated and the fields reloaded.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public final RemoteConfigManager manager;
    public final int kind;

    public RemoteConfigFetchListener(RemoteConfigManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Log.w("RemoteConfigManager", "Remote config fetch failed, keeping the current values", task.getException());
            return;
        }
        Log.d("RemoteConfigManager", "Remote config fetched, activating");
        // The main-looper Handler's post is the executor, so loadCachedValues runs on the UI
        // thread; it runs whether or not activation succeeded.
        manager.remoteConfig.activate().addOnCompleteListener(new Handler(Looper.getMainLooper())::post,
                activated -> manager.loadCachedValues());
    }
}
