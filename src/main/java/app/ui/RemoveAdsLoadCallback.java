/*
 * Receives the outcome of a rewarded-ad load and writes it back into RemoveAdsActivity's fields.
 * On success it stores the ad, attaches a FullScreenCallback and relabels the button to ask for
 * the video. If the progress dialog is still up, it dismisses the dialog and shows the ad at once,
 * with an ActivityRunnable as the reward listener. On failure it drops the ad, dismisses the
 * dialog, sets retryRequested and relabels the button to try again.
 */
package app.ui;

import android.util.Log;

import app.ads.FullScreenCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.RemoveAdsActivity;

import search.ActivityRunnable;

public final class RemoveAdsLoadCallback extends RewardedAdLoadCallback {
    public final RemoveAdsActivity activity;

    public RemoveAdsLoadCallback(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;

        RemoveAdsActivity activity = this.activity;
            try {
                // Stored first because the show call below reads the ad back through
                // activity.rewardedAd.
                activity.rewardedAd = ad;
                ad.setFullScreenContentCallback(new FullScreenCallback(activity,1));
                activity.showToast(activity.getString(R.string.lbl_now_watch_video));
                activity.showAdsButton.setText(R.string.lbl_watch_video);
                // A visible progress dialog is the cue to show the ad immediately; otherwise it
                // stays in rewardedAd for a later show.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    // The inner try keeps a failed show from skipping the status log line below.
                    try {
                        activity.rewardedAd.show(activity, new ActivityRunnable(19, activity, activity));
                    } catch (Exception e) {
                        Log.e("RemoveAdsActivity", "Error occurred: ", e);
                    }
                }
                Log.d("RemoveAdsActivity", "status : onAdLoaded : 2");
            } catch (Exception e) {
                Log.e("RemoveAdsActivity", "Error occurred: ", e);
            }

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RemoveAdsActivity activity = this.activity;
        activity.rewardedAd = null;
        activity.progressDialog.dismiss();
        activity.retryRequested = Boolean.TRUE;
        activity.showAdsButton.setText(R.string.lbl_try_again);
        Log.d("RemoveAdsActivity", "status : onAdFailedLoad : 1");
    }
}
