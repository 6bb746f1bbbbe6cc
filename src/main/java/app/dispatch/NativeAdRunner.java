/*
 * Packs a mode with two untyped objects so that one of twenty-one actions can be posted as a
 * single Runnable. The mode fixes how payload and extra are cast, so a mismatched pair fails with
 * ClassCastException only when run. Many modes forward both objects to one static helper. The rest
 * do their work inline: filling a native ad view, passing a holder's value to a consumer,
 * completing a deferred provider, adding to a lazy set, running a command under a thread factory's
 * settings, or completing a TaskFuture from a Callable.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.N5;
import com.inmobi.media.Uk;
import com.inmobi.media.V1;
import com.inmobi.media.V2;
import com.inmobi.media.W1;
import com.inmobi.media.ak;
import com.inmobi.media.l1_2;
import com.inmobi.media.m3_2;
import com.inmobi.media.nh;
import com.inmobi.media.oh;
import com.inmobi.media.pi;
import com.inmobi.media.xk;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import app.ads.RemoteConfigManager;
import app.components.DeferredProvider;
import app.components.LazyValueSet;
import app.concurrency.PriorityThreadFactory;
import app.concurrency.TaskFuture;
import app.consumers.ValueConsumer;
import app.errors.Failures;
import app.functions.UnaryFunction;
import app.holders.ValueHolder;
import prefs.CurrencyPrefs;
import app.providers.ProviderHandler;
import app.providers.ValueProvider;
import app.tasks.TaskOwner;
import app.work.SplashPermissionHandler;

public final class NativeAdRunner implements Runnable {

    private static final int MODE_TEST_MODE_DATA = 0;
    private static final int MODE_LOAD_NATIVE_AD = 1;
    private static final int MODE_Uk = 2;
    private static final int MODE_NATIVE_AD = 3;
    private static final int MODE_FAILED_TO_LOAD_NATIVE_AD = 4;
    private static final int MODE_XK = 5;
    private static final int MODE_W1 = 6;
    private static final int MODE_AK = 7;
    private static final int MODE_L1_XK = 8;
    private static final int MODE_L1R2 = 9;
    private static final int MODE_M3 = 10;
    private static final int MODE_OH = 11;
    private static final int MODE_PI = 12;
    private static final int MODE_IM = 13;
    private static final int MODE_IP = 14;
    private static final int MODE_NATIVE_AD_VIEW = 15;
    private static final int MODE_Y7 = 16;
    private static final int MODE_Y2 = 17;
    private static final int MODE_Y32 = 18;
    private static final int MODE_CASE2 = 19;

    public final int mode;
    public final Object payload;
    public final Object extra;

    public NativeAdRunner(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_TEST_MODE_DATA: N5.a((Map) payload, (Context) extra); break;
            // Modes 1 to 5 all call an overload of Uk.a. The cast applied to extra picks the
            // overload, so changing a cast changes which method runs.
            case MODE_LOAD_NATIVE_AD: Uk.a((Uk) payload, (V1) extra); break;
            case MODE_Uk:             Uk.a((Uk) payload, (AdMetaInfo) extra); break;
            case MODE_NATIVE_AD:      Uk.a((Uk) payload, (xk) extra); break;
            case MODE_FAILED_TO_LOAD_NATIVE_AD:      Uk.a((Uk) payload, (InMobiAdRequestStatus) extra); break;
            case MODE_XK:             Uk.a((Uk) payload, (String) extra); break;
            case MODE_W1:        { W1.a((W1) payload, (RelativeLayout) extra); break; }
            case MODE_AK:        { ak.a((Intent) payload, (Context) extra); break; }
            case MODE_L1_XK:        { l1_2.a((l1_2) payload, (xk) extra); break; }
            case MODE_L1R2:        { l1_2.a((l1_2) payload, (pi) extra); break; }
            case MODE_M3:        { m3_2.a((V2) payload, (m3_2) extra); break; }
            case MODE_OH:        { oh.a((UnaryFunction) payload, (nh) extra); break; }
            case MODE_PI:        { pi.d((pi) payload, (String) extra); break; }
            case MODE_IM:        { InMobiSdk.b((SdkInitializationListener) payload, (String) extra); break; }
            case MODE_IP:        { TaskOwner.runWithMessage((TaskOwner) payload, (String) extra); break; }

            // Mode 15 inflates and attaches views, so it has to run on the activity's UI thread.
            case MODE_NATIVE_AD_VIEW: populateNativeAdView((DashboardActivity) payload, (NativeAd) extra);break;
            // Mode 16 reads the holder once and passes that value to the consumer without locking
            // the holder.
            case MODE_Y7: { ValueHolder holder = (ValueHolder) payload;
                ((ValueConsumer) extra).accept(holder.getValue());
                break; }

            case MODE_Y2: {
                DeferredProvider holder = (DeferredProvider) payload;
                ValueProvider value = (ValueProvider) extra;
                // Mode 17 completes a DeferredProvider once. The first call sees the delegate
                // still equal to EMPTY_PROVIDER, swaps in the value and takes the pending handler.
                // Any later call reports an illegal state instead.
                if (holder.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    ProviderHandler future;
                    // Reading and clearing pendingHandler and setting delegate happen under one
                    // lock, so other code that locks the holder sees all three changes together.
                    synchronized (holder) {
                        future = holder.pendingHandler;
                        holder.pendingHandler = null;
                        holder.delegate = value;
                    }
                    // The handler is notified after the lock is released.
                    future.onProvided(value);
                } else {
                    Failures.illegalState(
                            "provide() can be called only once.");
                }
                break;
            }

            case MODE_Y32: {
                LazyValueSet holder = (LazyValueSet) payload;
                ValueProvider value = (ValueProvider) extra;
                synchronized (holder) {
                    // Mode 18 checks values under the holder's lock. While values is null, the
                    // provider is queued unresolved in pendingProviders. Once values exists, the
                    // provider is resolved at once and its result added. value.get() runs while
                    // the lock is held, so a slow provider delays other code that locks the
                    // holder.
                    if (holder.values == null) {
                        holder.pendingProviders.add(value);
                    } else {
                        holder.values.add(value.get());
                    }
                }
                break;
            }
            case MODE_CASE2: {
                PriorityThreadFactory factory = (PriorityThreadFactory) payload;
                Runnable command = (Runnable) extra;

                // Mode 19 sets the factory's priority and optional StrictMode policy on whichever
                // thread runs this, then runs the command. These settings stay on that thread
                // after the command returns.
                android.os.Process.setThreadPriority(factory.threadPriority);

                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }

                command.run();
                break;
            }

            default: {
                // Any other mode, negative values included, runs the Callable. It then completes
                // the host's future of the handler with either the result or the thrown exception.
                Callable c = (Callable) payload;
                TaskFuture n = (TaskFuture) ((SplashPermissionHandler) extra).host;
                try {
                    n.set(c.call());
                } catch (Exception ex) {
                    n.setException(ex);
                }
                break;
            }
        }
    }

    /**
     * Inflates a native ad layout chosen by the remote banner strategy, binds each asset view that
     * the layout contains, and swaps the result into the activity's ad container.
     */
    private static void populateNativeAdView(DashboardActivity activity, final NativeAd nativeAd) {
        FrameLayout adViewContainer = activity.findViewById(R.id.ad_view_container);

        // If the current layout has no container, there is nowhere to show the ad, so nothing is
        // inflated.
        if (adViewContainer == null) return;

        int layoutResId = R.layout.native_ad_banner_layout;
        // Strategies "7" and "8", compared case-insensitively, pick alternative layouts; any other
        // value keeps the default banner layout. The strategy is fetched again for each
        // comparison.
        if (RemoteConfigManager.getInstance().getBannerStrategy().equalsIgnoreCase("7")) {
            layoutResId = R.layout.native_ad_banner_layout1;
        } else if (RemoteConfigManager.getInstance().getBannerStrategy().equalsIgnoreCase("8")) {
            layoutResId = R.layout.native_ad_layout;
        }
        // attachToRoot is false, so the view joins the container only after binding, at the end of
        // this method.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutResId, adViewContainer, false);

        if (adView != null && nativeAd != null) {
            try {
                // The view stays hidden while fields are bound and is shown only after
                // setNativeAd. If binding throws, it stays hidden.
                adView.setVisibility(View.GONE);
                TextView headlineTextView = adView.findViewById(R.id.ad_headline);
                // Each asset view is optional in the layout. When present, it is registered with
                // the ad view even if the asset is null, which leaves the layout's own text in
                // place.
                if (headlineTextView != null) {
                    if (nativeAd.getHeadline() != null) headlineTextView.setText(nativeAd.getHeadline());
                    adView.setHeadlineView(headlineTextView);
                }

                TextView bodyTextView = adView.findViewById(R.id.ad_body);
                if (bodyTextView != null) {
                    if (nativeAd.getBody() != null) bodyTextView.setText(nativeAd.getBody());
                    adView.setBodyView(bodyTextView);
                }

                TextView callToActionButton = (Button) adView.findViewById(R.id.ad_call_to_action);
                if (callToActionButton != null) {
                    if (nativeAd.getCallToAction() != null) callToActionButton.setText(nativeAd.getCallToAction());
                    adView.setCallToActionView(callToActionButton);
                }

                ImageView iconImageView = adView.findViewById(R.id.ad_app_icon);
                if (iconImageView != null) {

                    // The icon starts hidden and becomes visible only when the ad supplies an
                    // icon.
                    iconImageView.setVisibility(View.GONE);
                    if (nativeAd.getIcon() != null) {
                        iconImageView.setVisibility(View.VISIBLE);
                        iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                    }
                    adView.setIconView(iconImageView);
                }

                RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
                if (ratingBar != null) {
                    if (nativeAd.getStarRating() != null) {
                        Log.d("DashboardActivity", "Rating : " + nativeAd.getStarRating().floatValue());
                        ratingBar.setRating(nativeAd.getStarRating().floatValue());
                    }
                    adView.setStarRatingView(ratingBar);
                }

                TextView advertiserTextView = adView.findViewById(R.id.ad_advertiser);
                if (advertiserTextView != null) {
                    if (nativeAd.getAdvertiser() != null) advertiserTextView.setText(nativeAd.getAdvertiser());
                    adView.setAdvertiserView(advertiserTextView);
                }

                MediaView mediaView = adView.findViewById(R.id.ad_media);
                if (mediaView != null) {
                    if (nativeAd.getMediaContent() != null) mediaView.setMediaContent(nativeAd.getMediaContent());
                    adView.setMediaView(mediaView);
                    // The media view is made visible whether or not media content was set.
                    mediaView.setVisibility(View.VISIBLE);
                }
                adView.setNativeAd(nativeAd);
                adView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("DashboardActivity", "Error populating native ad view: ", e);
            }
        }

        // The container is prepared and cleared even when binding threw, and the new ad view
        // replaces whatever the container held.
        CurrencyPrefs.prepareAdContainer(activity, adViewContainer);
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }
}
