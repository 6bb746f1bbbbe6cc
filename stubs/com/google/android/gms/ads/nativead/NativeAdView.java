// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads): a plain container, inflated from
// the app's native-ad layouts, that registers nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    /**
     * Registers nothing here, so no clicks or impressions are tracked, unlike the library.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
