// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads). A load answers loaded on the main
// thread. Showing reports shown and then, at once, dismissed, and never calls the reward listener:
// only a test's own call of that listener grants a reward. The ad keeps the request it was loaded
// with and the listener it was shown with.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback callback;
    /** The request this ad was loaded with. */
    public AdRequest request;
    /** The listener given to show; never called here. */
    public OnUserEarnedRewardListener rewardListener;

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd() { };
        ad.request = request;
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        this.rewardListener = rewardListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no callback set, show reports nothing here, while the library still displays
            // the ad.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
