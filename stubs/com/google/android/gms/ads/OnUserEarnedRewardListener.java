// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (play-services-ads). The rewarded-ad
// stand-in never calls it; only a test's own call grants a reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
