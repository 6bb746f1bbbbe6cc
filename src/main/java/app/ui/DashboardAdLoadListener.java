/*
 * Reacts to ad load results on the dashboard, with mode telling which ad the listener belongs to.
 * In mode 0, a failed native ad is logged and, when remote config allows, sent to analytics. It is
 * then either dropped or followed by a delayed fallback task; the no-fill case needs a second
 * remote-config flag to continue. Every other mode treats a failure as a banner failure and
 * reports it, and on load mode 1 makes the banner view visible.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydania.accountmanager.activity.DashboardActivity;

import app.ads.BannerAdSessionManager;
import app.ads.RemoteConfigManager;
import backup.BackupUtils;
import app.dispatch.DashboardTaskRunner;

import java.util.Locale;

/**
 * Failure and load handling depend on mode. Mode 0 takes the native-ad failure path and any other
 * mode the banner path. Only mode 1 shows the banner view on load.
 */
public final class DashboardAdLoadListener extends AdListener {

    /**
     * Fixed at construction; one listener instance serves one ad.
     */
    public final int mode;

    /**
     * Read for its bannerAdView on load, and passed as the context for analytics and the error
     * log.
     */
    public final DashboardActivity activity;

    public DashboardAdLoadListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (mode) {
            case 0: {
                // Log detailed error information for debugging
                Log.d("DashboardActivity", String.format(Locale.getDefault(),
                        "native code: %d, domain: %s, message: %s",
                        error.getCode(), error.getDomain(), error.getMessage()));

                // Track event only if enabled in remote config
                RemoteConfigManager config = RemoteConfigManager.getInstance();
                // Uninitialized remote config counts as disabled, so no analytics event is sent
                // before config is ready.
                boolean trackFailure;
                if (!config.initialized) {
                    Log.w("RemoteConfigManager",
                            "RemoteConfig not initialized, returning default value for allowBannerFailedEvent.");
                    trackFailure = false;
                } else {
                    // Read straight off the shared config object, so it holds whatever value the
                    // config had at the moment of the failure.
                    trackFailure = config.allowBannerFailedEvent;
                }
                if (trackFailure) {
                    // Analytics errors are caught so the fallback decision below still runs.
                    try {
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                        Bundle bundle = new Bundle();
                        bundle.putInt("error_code", error.getCode());
                        bundle.putString("error_domain", error.getDomain());
                        bundle.putString("error_message", error.getMessage());
                        bundle.putString("activity", "DashboardActivity");
                        // The bundle carries code, domain, message and screen name, so failures
                        // can be grouped by cause.
                        analytics.logEvent("native_ad_failed", bundle);
                        Log.d("AppEventManager",
                                "Native ad failure event tracked: " + error.getCode() + " in DashboardActivity");
                    } catch (Exception e) {
                        Log.e("AppEventManager", "Error tracking native ad failure event: " + e.getMessage(), e);
                    }
                }

                // On no fill, fall back only if remote config allows it
                if (error.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                    // Fetched again instead of reusing config, with the same initialized guard as
                    // the analytics check above.
                    RemoteConfigManager fallbackConfig = RemoteConfigManager.getInstance();
                    // Stays false while config is uninitialized, so a no-fill never falls back
                    // then.
                    boolean shouldLoadFallback = false;
                    if (!fallbackConfig.initialized) {
                        Log.w("RemoteConfigManager",
                                "RemoteConfig not initialized, returning default value for allowBannerOnFailedNative.");
                    } else {
                        shouldLoadFallback = fallbackConfig.allowBannerOnFailedNative;
                    }
                    if (!shouldLoadFallback) {
                        // Example: a no fill with allowBannerOnFailedNative false ends here and
                        // nothing else happens. With it true, control falls through to the same
                        // delayed post as any other error.
                        return;
                    }
                }

                // Delay the fallback load
                Handler handler = new Handler(Looper.getMainLooper());
                // Every error other than no fill reaches this post unconditionally. The runnable
                // runs on the main thread 500 ms later.
                handler.postDelayed(new DashboardTaskRunner(this, 7), 500L);
                return;
            }
            default: {
                // Banner failures go to the session manager and the ad error log. No retry is
                // scheduled from here.
                super.onAdFailedToLoad(error);
                Log.d("DashboardActivity", "Banner failed: " + error.getCode());
                // Called for every banner failure code, not only for no fill.
                BannerAdSessionManager.getInstance().onNoFill(error);
                BackupUtils.logAdError(activity, error, "DashboardActivity");
                return;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (mode) {
            case 1:
                super.onAdLoaded();
                View bannerView = activity.bannerAdView;
                // Skipped when bannerAdView is null.
                if (bannerView != null) bannerView.setVisibility(View.VISIBLE);
                return;
            default:
                // Native loads and the remaining modes need nothing beyond the base listener.
                super.onAdLoaded();
                return;

        }
    }
}
