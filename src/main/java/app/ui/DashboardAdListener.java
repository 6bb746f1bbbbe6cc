/*
 * Receives ad and currency-selection callbacks for DashboardActivity and writes the results into
 * the activity's fields. When an interstitial closes, it optionally preloads the next one and then
 * launches the intent that was held back while the ad showed. A newly loaded native ad replaces
 * the previous one, and its display is posted to the UI thread.
 */
package app.ui;

import com.google.android.gms.ads.nativead.NativeAd;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import app.accounts.SelectionCallback;
import app.ads.RemoteConfigManager;
import app.ads.ActionListener;
import app.dispatch.NativeAdRunner;

public final class DashboardAdListener implements SelectionCallback, ActionListener, NativeAd.OnNativeAdLoadedListener {

    public final DashboardActivity activity;

    public DashboardAdListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (RemoteConfigManager.getInstance().isAllowPreloadAds()) {
            activity.interstitialAdManager.loadAd(activity, activity.getResources().getString(R.string.admob_interstitial_id), false);
        }

        // pendingIntent and pendingRequestCode are set by DashboardDialogListener kind 4 before it
        // shows the ad. A code above zero means the launch expects a result.
        if (activity.pendingIntent != null) {
            if (activity.pendingRequestCode > 0) {
                activity.startActivityForResult(activity.pendingIntent, activity.pendingRequestCode);
            } else {
                activity.startActivity(activity.pendingIntent);
            }
        }
        // The code is reset to -1 so a later close does not reuse it; pendingIntent itself is left
        // as is.
        activity.pendingRequestCode = -1;
    }

    @Override
    public void onSelected(String selectedValue) {
        activity.selectedCurrency = selectedValue;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the activity is finishing, destroyed or being recreated is
        // destroyed at once rather than stored.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // The old ad is destroyed before the reference is overwritten, so only one native ad is
        // held at a time.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        NativeAdRunner runner = new NativeAdRunner(15, activity, nativeAd);
        activity.runOnUiThread(runner);
    }
}
