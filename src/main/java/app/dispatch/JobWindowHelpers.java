/*
 * Static setters that each change one field on a JobInfo builder or on a window's layout params. A
 * change takes effect only once the builder is built or the params are applied to a window.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

/**
 * Job scheduling and window cutout helpers kept in their own class.
 */
public abstract class JobWindowHelpers {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }
    public static void setCutoutModeDefault(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
    /**
     * Unlike the default mode set above, this mode lets window content extend into cutout areas on
     * all edges.
     */
    public static void setCutoutModeAlways(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
                android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
