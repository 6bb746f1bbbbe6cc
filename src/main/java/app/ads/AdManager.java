/*
 * Manages one shared interstitial ad: builds consent-aware requests, enforces a display cooldown,
 * and gates loads behind several checks. getInstance hands out the single AdManager, whose fields
 * hold the loaded ad, an in-flight flag, a no-fill flag, the last show time and a request counter.
 * loadAd reads and updates that state before calling InterstitialAd.load with a LoadCallback that
 * receives this instance. The gap and request-cap limits come from RemoteConfigManager when it is
 * initialized, with built-in defaults otherwise.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;

import utils.AppUtils;
import network.NetworkUtils;

/**
 * Only one instance is shared through getInstance, so the fields below hold process-wide ad state.
 */
public final class AdManager {
    public static AdManager instance;

    public InterstitialAd interstitialAd;
    public boolean loading;
    public boolean noFill;

    public ActionListener callback;

    /**
     * Wall-clock milliseconds; zero means no show has been recorded, so the cooldown is already
     * over.
     */
    public long lastShownTime;
    /**
     * Counts loads that were actually started, not successful ones; non-forced loads stop at the
     * cap.
     */
    public int requestCount;

    public static AdRequest buildAdRequest(Activity activity) {

        final GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(activity);

        // When consent does not allow ad requests, the npa extra asks AdMob for non-personalized
        // ads instead of skipping the request.
        if (!consentManager.canRequestAds()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return new AdRequest.Builder()
                   .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            AdManager adManager = new AdManager();
            adManager.loading = false;
            adManager.noFill = false;
            adManager.lastShownTime = 0L;
            adManager.requestCount = 0;
            instance = adManager;
        }
        return instance;
    }

    public boolean isCooldownOver() {
        // Integer division truncates, so 70.9 seconds since the last show counts as 70.
        long elapsedSeconds = (System.currentTimeMillis() - this.lastShownTime) / 1000;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        long gapSeconds = 70;
        // An empty, zero or unparsable remote value keeps the 70-second default; a negative one is
        // used as is.
        if (remoteConfigManager.initialized) {
            try {
                if (!remoteConfigManager.fullAdsGapSeconds.isEmpty()) {
                    long parsed = Long.parseLong(remoteConfigManager.fullAdsGapSeconds);
                    if (parsed != 0) {
                        gapSeconds = parsed;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Strictly greater is required: with a 70-second gap, 70 elapsed seconds returns false and
        // 71 returns true.
        return gapSeconds - elapsedSeconds < 0;
    }

    /**
     * Guards run in order: no-fill session, request cap (only when force is false), existing or
     * in-flight ad, then connectivity and app permission to show ads.
     */
    public void loadAd(Activity activity, String adUnitId, boolean force) {
        try {
            if (this.noFill) {
                Log.d("AdManager", "Ad no fill session, skipping load request");
                return;
            }
            if (!force) {
                int count = this.requestCount;
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                // Default cap of 5 unless remote config supplies a nonzero integer; with 5, the
                // sixth non-forced load is skipped.
                int maxRequests = 5;
                if (remoteConfigManager.initialized) {
                    try {
                        if (!remoteConfigManager.maxAdsRequest.isEmpty()) {
                            int parsed = Integer.parseInt(remoteConfigManager.maxAdsRequest);
                            if (parsed != 0) {
                                maxRequests = parsed;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (count >= maxRequests) {
                    Log.d("AdManager", "Ad request reach max limit, skipping load request");
                    return;
                }
            }
            // Even a forced load cannot replace a loaded ad or start a second concurrent load.
            if (this.interstitialAd != null || this.loading) {
                Log.d("AdManager", "Ad already loaded or loading, skipping load request");
                return;
            }
            if (NetworkUtils.isConnected(activity) && AppUtils.canShowAds(activity)) {
                AdRequest adRequest = buildAdRequest(activity);
                // Set before load starts so a call arriving meanwhile is rejected by the check
                // above; nothing here clears it again.
                this.loading = true;
                this.requestCount++;
                InterstitialAd.load(activity, adUnitId, adRequest, new LoadCallback(this));
            }
        } catch (Exception e) {
            Log.e("AdManager", "Exception loading full screen ads: " + e);
        }

    }
}
