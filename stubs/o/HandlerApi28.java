// Compile-only stand-in for androidx.core HandlerCompat.Api28Impl (SplashPermissionHandler's library no-arg constructor).
package o;

import android.os.Handler;
import android.os.Looper;

public class HandlerApi28 {
    /**
     * Null here, where Android's Handler.createAsync returns a new Handler.
     */
    public static Handler createAsync(Looper looper) { return null; }
}
