// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads): the show events of
// an interstitial or rewarded ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
