/*
 * Binds an untyped target to a mode so that one of nine actions can be posted later as a Runnable.
 * Modes 0 to 7 cast the target and either hand it to a static helper or, for mode 7, reload the
 * banner of the listener's activity. Any other mode builds and starts a native ad load for a
 * DashboardActivity. That load reads its ad unit id from the RemoteConfigManager singleton, so the
 * result depends on whether that config was initialized before this runs.
 */
package app.dispatch;

import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.inmobi.media.H4;
import com.inmobi.media.R8;
import com.inmobi.media.U5;
import com.inmobi.media.W1;
import com.inmobi.media.ko;
import com.inmobi.media.pi;
import com.inmobi.media.ui;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import app.ads.RemoteConfigManager;
import app.tasks.TaskOwner;
import app.ui.DashboardAdListener;
import app.ui.DashboardAdLoadListener;

/**
 * Runs one task per mode against the captured receiver.
 */
public final class DashboardTaskRunner implements Runnable {

    private static final int MODE_H4 = 0;
    private static final int MODE_R8 = 1;
    private static final int MODE_W1 = 2;
    private static final int MODE_KO = 3;
    private static final int MODE_PI = 4;
    private static final int MODE_UI = 5;
    private static final int MODE_TA = 6;
    private static final int MODE_LISTENER_RELOAD = 7;

    public final int mode;
    public final Object target;

    public DashboardTaskRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The mode decides which cast is applied to target. A target of the wrong class throws
     * ClassCastException when run, not at construction. Mode values 8 and above all load the
     * native ad.
     */
    @Override
    public final void run() {
        switch (mode) {
            case MODE_H4:
                H4.a((H4) target);
                break;
            case MODE_R8:
                // Mode 1 casts to U5, not R8, and passes the result to R8.a, so the target must be
                // a U5.
                R8.a((U5) target);
                break;
            case MODE_W1:
                W1.a((W1) target);
                break;
            case MODE_KO:
                ko.c((ko) target);
                break;
            case MODE_PI:
                pi.a((pi) target);
                break;
            case MODE_UI:
                ui.a((ui) target);
                break;
            case MODE_TA:
                TaskOwner.runTask((TaskOwner) target);
                break;
            case MODE_LISTENER_RELOAD: {
                // Mode 7 needs a DashboardAdLoadListener target, the same class that loadNativeAd
                // registers as its ad listener. Only its activity field is used.
                DashboardActivity activity = ((DashboardAdLoadListener) target).activity;
                activity.loadBannerAd();
                break;
            }
            default:
                loadNativeAd((DashboardActivity) target);
                break;
        }
    }

    /**
     * Builds an AdLoader for the activity and starts one load. Results arrive asynchronously
     * through the two listener objects, not through a return value.
     */
    private static void loadNativeAd(DashboardActivity activity) {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        String adUnitId;
        // An uninitialized config yields a fixed fallback id and a warning log instead of reading
        // nativeAdsId.
        if (!config.initialized) {
            Log.w("RemoteConfigManager",
                    "RemoteConfig not initialized, returning default value for androidNativeAdsId.");
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        } else {
            adUnitId = config.nativeAdsId;
        }

        // Fall back to the bundled ad unit id when none is configured
        if (adUnitId.isEmpty()) {
            adUnitId = activity.getString(R.string.native_banner_id);
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        builder.forNativeAd(new DashboardAdListener(activity));
        // Video creatives start muted. The options apply only to ads built by this loader.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        // Load events go to DashboardAdLoadListener with mode 0. MODE_LISTENER_RELOAD expects targets
        // of this same listener class.
        AdLoader adLoader = builder.withAdListener(new DashboardAdLoadListener(activity, 0)).build();
        adLoader.loadAd(activity.buildAdRequest());
    }
}
