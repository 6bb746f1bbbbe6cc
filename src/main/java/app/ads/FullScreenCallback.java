/*
 * Handles full-screen ad events for one of two owners chosen at construction: an AdManager's
 * interstitial or a RemoveAdsActivity's rewarded ad. Showing an ad clears the owner's stored ad
 * reference. Dismissal either restarts the interstitial cooldown or starts the next rewarded load.
 * A show failure either frees the interstitial slot or offers the activity a retry. For kind 0,
 * the AdManager callback runs on both dismissal and show failure, so navigation waiting on the ad
 * continues either way.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.RemoveAdsActivity;

/**
 * kind selects the target type: 0 expects an AdManager, and any other value a RemoveAdsActivity. A
 * mismatch fails the cast.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    /**
     * Neither argument is checked here; a target that does not match kind shows up only as a
     * ClassCastException when an event arrives.
     */
    public FullScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                final AdManager adManager = (AdManager) target;
                // The dismissal time starts the cooldown that AdManager.isCooldownOver measures.
                adManager.lastShownTime = System.currentTimeMillis();
                // The listener is read at dismissal time, so whichever callback AdManager holds
                // then receives onAdClosed, and a null listener is skipped.
                ActionListener closedListener = adManager.callback;
                if (closedListener != null) {
                    closedListener.onAdClosed();
                }
                return;
            }
            default: {
                super.onAdDismissedFullScreenContent();
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
                // Only when no reward is pending does dismissal request the next rewarded ad, with
                // the please-wait label shown until it arrives.
                if (!removeAdsActivity.rewardPending) {
                    removeAdsActivity.rewardPending = Boolean.FALSE;
                    removeAdsActivity.loadRewardedAd();
                    removeAdsActivity.showAdsButton.setText(R.string.lbl_please_wait);
                }
                Log.d("RemoveAdsActivity", "status : dismiss : 5");
                return;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            // Kind 0 frees the interstitial slot and runs the navigation waiting behind it; kind 1
            // updates the activity. Other kinds only call super.
            case 0: {
                super.onAdFailedToShowFullScreenContent(adError);
                final AdManager adManager = (AdManager) target;
                // Clearing the reference lets AdManager.loadAd request a new interstitial, since
                // it skips loading while one is held.
                adManager.interstitialAd = null;
                if (adManager.callback != null) {
                    adManager.callback.onAdClosed();
                }
                return;
            }
            case 1: {
                super.onAdFailedToShowFullScreenContent(adError);
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
                removeAdsActivity.progressDialog.dismiss();
                removeAdsActivity.retryRequested = Boolean.TRUE;
                removeAdsActivity.showAdsButton.setText(R.string.lbl_try_again);
                Log.d("RemoveAdsActivity", "status : onAdFailedtoshow : 3");
                return;
            }
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                super.onAdShowedFullScreenContent();
                ((AdManager) target).interstitialAd = null;
                return;
            default: {
                super.onAdShowedFullScreenContent();
                ((RemoveAdsActivity) target).rewardedAd = null;
                Log.d("RemoveAdsActivity", "status : Ad show : 4");
                return;
            }
        }
    }
}
