// Stand-in for Google Mobile Ads' MediaContent (play-services-ads): a native ad's media; the
// blank NativeAd has none.
package com.google.android.gms.ads;

public interface MediaContent {
}
