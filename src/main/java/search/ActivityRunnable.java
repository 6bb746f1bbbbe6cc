/*
 * Dispatches a rewarded-ad callback by its kind. Only kind 19 acts: it records the reward time in
 * the "accountManager" settings and then refreshes the remove-ads screen. Every other kind ignores
 * the reward.
 */
package search;

import android.content.Context;

import com.cydania.accountmanager.activity.RemoveAdsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A callback shared by several screens; the kind selects the branch and fixes what target and
 * searchView are. Kinds 17 and 18: what a row of the account-search list reaches when tapped;
 * kind 17 holds the DashboardActivity itself as target, kind 18 the SearchSource that filtered the
 * list, and searchView is the dialog's SearchView. Kind 19: the reward of the remove-ads video
 * (RemoveAdsActivity as target), called only by the ad SDK when the user has earned it.
 */
public final class ActivityRunnable implements OnUserEarnedRewardListener {
    /**
     * Fixed at construction; target and searchView must be of the types this kind expects, or the
     * casts throw.
     */
    public final int kind;
    public final Object target;
    public final Object searchView;

    public ActivityRunnable(int kind, Object target, Object searchView) {
        this.kind = kind;
        this.target = target;
        this.searchView = searchView;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        switch (kind) {
            case 19: {
                // The reward time starts the 48-hour ad-free period that AppUtils checks.
                RemoveAdsActivity activity = (RemoveAdsActivity) target;
                // The file and the "lastmillisecond" key are the ones AppUtils.isAdsEnabled reads,
                // so ads stay off for 48 hours from this moment; apply writes in the background.
                activity.getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit()
                        .putLong("lastmillisecond", System.currentTimeMillis()).apply();
                // The time and the flag are both set before updateExpiryText runs, so that refresh
                // already sees the granted reward.
                activity.rewardPending = Boolean.TRUE;
                activity.updateExpiryText();
                return;
            }
            default:
        }
    }
}
