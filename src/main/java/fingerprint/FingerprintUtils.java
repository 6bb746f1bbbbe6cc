/*
 * Static helpers around FingerprintManager: getFingerprintManager fetches the service, and the two
 * checks query it.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * The platform fingerprint service, used below API 29 where BiometricManager is not asked.
 */
public final class FingerprintUtils {

    private FingerprintUtils() {
    }

    /** The service, or null where the device has none (below API 23 or without the feature). */
    public static FingerprintManager getFingerprintManager(Context context) {
        // FingerprintManager and FINGERPRINT_SERVICE exist only from API 23, so earlier devices
        // get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
        // manager must be non-null; pass only a value from getFingerprintManager that has been
        // checked for null.
        return manager.hasEnrolledFingerprints();
    }

    public static boolean isHardwareAvailable(FingerprintManager manager) {
        return manager.isHardwareDetected();
    }
}
