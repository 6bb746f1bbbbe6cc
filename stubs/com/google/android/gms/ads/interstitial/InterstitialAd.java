// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads). A load answers loaded on the
// main thread. Showing reports shown and then, at once, dismissed, so what waits behind the ad
// runs. The ad keeps the request it was loaded with.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback callback;
    /** The request this ad was loaded with. */
    public AdRequest request;

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd() { };
        ad.request = request;
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // Dismissed at once with nothing on screen, while the library's ad stays up until
                // the user closes it.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
