/*
 * Base activity for screens that need runtime permissions. requestPermissions either reports
 * success at once or starts a system request. It keeps the callback until
 * onRequestPermissionsResult reports granted, denied or permanently denied. Only one request can
 * be pending at a time, and the other two entry points are aliases.
 */
package base;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import support.PermissionCallback;

/**
 * The app's base activity: a runtime permission request that reports its outcome to a
 * {@link PermissionCallback}.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Marks this class's request, so results with any other request code are passed over.
     */
    private static final int REQUEST_PERMISSIONS = 0x00000BA5;

    /**
     * The callback waiting for the pending request, or null when none is pending. A second request
     * made before the first is answered replaces it, and the first callback then never hears back.
     */
    private PermissionCallback permissionCallback;

    /**
     * Asks for the permissions that are not granted yet. When all are granted already, the
     * callback hears so at once.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            // The first missing permission triggers a request for the whole array, including the
            // ones already granted.
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        // Also reached with an empty array, which counts as all granted.
        callback.onPermissionGranted();
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        requestPermissions(permissions, callback);
    }

    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
        requestPermissions(permissions, callback);
    }

    /**
     * A refusal whose rationale may no longer be shown counts as permanent: the system will not
     * ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        // Results with another code, or with no waiting callback, go only to super.
        if (requestCode != REQUEST_PERMISSIONS || callback == null) {
            return;
        }
        // Cleared before calling back, so each request reports once and the callback may start a
        // new request.
        permissionCallback = null;
        // An empty result, which the system gives when a request is interrupted, counts as denied.
        // The loop then does not run, so plain denial is reported.
        boolean denied = grantResults.length == 0;
        boolean permanently = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // One permanent refusal decides the outcome. Example: with two permissions, one
                // granted and one refused with rationale false, the callback hears permanently
                // denied.
                permanently |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (!denied) {
            callback.onPermissionGranted();
        } else if (permanently) {
            callback.onPermissionPermanentlyDenied();
        } else {
            callback.onPermissionDenied();
        }
    }
}
