// Stand-in for Google Mobile Ads' RewardItem (play-services-ads): what a reward listener receives.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
