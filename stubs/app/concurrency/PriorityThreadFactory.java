// Compile-only stand-in for a Firebase-like CustomThreadFactory (NativeAdRunner mode 19, never run).
package app.concurrency;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public int threadPriority;
    public StrictMode.ThreadPolicy threadPolicy;
}
