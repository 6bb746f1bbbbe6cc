/*
 * Reacts to banner ad load results for the screen identified by screenId. On a successful load it
 * makes the banner view visible. On a failed load it logs the error code, reports it to the
 * BannerAdSessionManager singleton and then to BackupUtils.onBannerFailed. The host is cast to
 * AdView or to one of three activities according to screenId, so the id passed at construction
 * must match the host's real type.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.cydania.accountmanager.activity.ReportsActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import app.ads.BannerAdSessionManager;

import backup.BackupUtils;

public final class BannerAdListener extends AdListener {
    public final int screenId; // 0=AdView, 1=REPORTS, 2=SEARCH, otherwise TRANSACTION
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it. Each branch casts it
     * to the type its screenId implies, so a mismatched pair throws ClassCastException.
     */
    public final KeyEvent.Callback host;

    public BannerAdListener(KeyEvent.Callback host, int screenId) {
        this.screenId = screenId;
        this.host = host;
    }

    @Override
    public final void onAdLoaded() {
        // Any id other than 0, 1 or 2 is treated as the transaction screen here, so its host must
        // be a TransactionActivity.
        switch (screenId) {
            case 0: // AdView
                super.onAdLoaded();
                ((AdView) host).setVisibility(View.VISIBLE);
                break;
            case 1: // REPORTS
                super.onAdLoaded();
                // The activity's banner field may not be assigned yet when the callback arrives,
                // so visibility is set only if it exists.
                if (((ReportsActivity) host).adView != null) {
                    ((ReportsActivity) host).adView.setVisibility(View.VISIBLE);
                }
                break;
            case 2: // SEARCH
                super.onAdLoaded();
                if (((SearchActivity) host).adView != null) {
                    ((SearchActivity) host).adView.setVisibility(View.VISIBLE);
                }
                break;
            default: // TRANSACTION
                super.onAdLoaded();
                if (((TransactionActivity) host).bannerAdView != null) {
                    ((TransactionActivity) host).bannerAdView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        // Only ids 1, 2 and 3 get logging and fallback handling. Any other id, including 0, only
        // reaches the superclass.
        switch (screenId) {
            case 1: // REPORTS
                super.onAdFailedToLoad(error);
                Log.d("ReportsActivity", "Banner failed: " + error.getCode());
                // The session manager is told about the no-fill before BackupUtils acts on the
                // failure for the same host.
                BannerAdSessionManager.getInstance().onNoFill(error);
                BackupUtils.onBannerFailed((ReportsActivity) host, error, "ReportsActivity");
                break;
            case 2: // SEARCH
                super.onAdFailedToLoad(error);
                Log.d("SearchActivity", "Banner failed: " + error.getCode());
                BannerAdSessionManager.getInstance().onNoFill(error);
                BackupUtils.onBannerFailed((SearchActivity) host, error, "SearchActivity");
                break;
            case 3: // TRANSACTION
                super.onAdFailedToLoad(error);
                Log.d("TransactionActivity", "Banner failed: " + error.getCode());
                BannerAdSessionManager.getInstance().onNoFill(error);
                BackupUtils.onBannerFailed((TransactionActivity) host, error, "TransactionActivity");
                break;
            default:
                super.onAdFailedToLoad(error);
                break;
        }
    }
}
