/*
 * Receives the outcome of one interstitial request started by AdManager.loadAd and writes it back
 * into that manager's shared fields. Either outcome clears loading. Success stores the ad and
 * attaches a kind-0 FullScreenCallback, while failure clears the slot and records a no-fill when
 * the error code calls for it.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class LoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public LoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Clearing loading lets AdManager.loadAd issue later requests. noFill is reset because an
        // ad arrived.
        this.manager.loading = false;
        this.manager.noFill = false;
        this.manager.interstitialAd = interstitialAd;
        if (interstitialAd != null) {
            // Attaching the callback here means each ad loaded through this path reports show,
            // show failure and dismissal back to the same manager.
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this.manager,  0));
        }
        Log.d("AdManager", "Interstitial ad loaded successfully");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Both fields are cleared on any failure, so a stale in-flight flag or old ad does not
        // block a later loadAd call.
        this.manager.loading = false;
        this.manager.interstitialAd = null;
        // Code 3 is AdMob's no-fill code. Setting noFill makes AdManager.loadAd skip every further
        // request.
        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
            this.manager.noFill = true;
        }
        Log.e("AdManager", "Failed to load interstitial ad: " + loadAdError.getMessage() + " Code: " + loadAdError.getCode());
    }
}
