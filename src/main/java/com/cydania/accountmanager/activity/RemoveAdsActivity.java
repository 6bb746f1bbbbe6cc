/*
 * Offers a rewarded video in exchange for removing ads, or shows when the current ad-free period
 * ends. onCreate binds the views, prepares a reusable progress dialog and calls updateExpiryText.
 * That method either starts loadRewardedAd while ads are still shown, or hides the video offer and
 * displays an expiry date computed from a stored timestamp. showAdAction, the button handler,
 * reads the public fields rewardedAd and retryRequested to decide whether to reload, play the ad,
 * or wait. Load results go to a RemoveAdsLoadCallback that holds this activity.
 */
package com.cydania.accountmanager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ads.AppLanguageManager;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.cydania.accountmanager.R;

import search.ActivityRunnable;

import network.NetworkUtils;

import base.BaseActivity;

import utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.RemoveAdsLoadCallback;

public class RemoveAdsActivity extends BaseActivity {

    /**
     * Null until a loaded ad is assigned. showAdAction treats null as still loading.
     */
    public RewardedAd rewardedAd;
    public AppCompatTextView adDescriptionText;
    public ProgressDialog progressDialog;
    public static final int DEFAULT_FLAG = 0x00000000;
    public LinearLayoutCompat watchVideoLayout;
    public AppCompatButton showAdsButton;
    /**
     * When true, the next button press reloads instead of playing. It is cleared before reloading,
     * so each press makes at most one retry.
     */
    public Boolean retryRequested = Boolean.FALSE;
    public Boolean rewardPending = Boolean.FALSE;

    /**
     * Initializes the RemoveAdsActivity, setting up the UI and either loading a rewarded ad
     * or showing when the ad-free period expires.
     *
     * @param savedInstanceState Bundle containing the active state, or null if none
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_remove_ads);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            adDescriptionText = findViewById(R.id.txt_ads_desc);
            watchVideoLayout = findViewById(R.id.ll_watch_video);
            showAdsButton = findViewById(R.id.btn_showAds);
            // The button starts with the wait label.
            showAdsButton.setText(getString(R.string.lbl_please_wait));
            // Created once and reused whenever the user taps before an ad is ready.
            progressDialog = new ProgressDialog(RemoveAdsActivity.this);
            progressDialog.setMessage(getString(R.string.lbl_please_wait));


            updateExpiryText();
        } catch (Exception e) {
            Log.e("RemoveAdsActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context context =
                AppLanguageManager.getInstance().wrapContext(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Handles the selection of action bar menu items, specifically navigating back
     * when the home button is selected.
     *
     * @param item MenuItem representing the selected action bar item
     * @return true if the action was handled, otherwise the superclass result
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the click event to show or load a rewarded ad.
     * Reloads the ad if a retry was requested, plays the ad if loaded, shows a progress dialog
     * while it is loading, or prompts the user to check the internet connection.
     *
     * @param v View representing the button that was clicked
     */
    public void showAdAction(View v) {
        try {

            // Retry takes priority and returns without playing anything.
            if (retryRequested) {
                retryRequested = Boolean.FALSE;
                loadRewardedAd();
                return;
            }
            if (rewardedAd != null) {
                try {
                    // The reward listener is an ActivityRunnable given this activity.
                    rewardedAd.show(this, new ActivityRunnable(19, this, this));
                } catch (Exception e) {
                    Log.e("RemoveAdsActivity", "Error occurred: ", e);
                }
            } else {

                // With no ad yet, a connection means it may still arrive, so the wait dialog is
                // shown. Without a connection, the user is told to check it.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    progressDialog.show();
                } else {
                    showToast(getString(R.string.lbl_check_internet_connection));
                }

            }

        } catch (Exception e) {
            Log.e("RemoveAdsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Loads a rewarded ad if ads should be shown and the network is available.
     * Initializes the ad load callback for handling load success or failure.
     */
    public final void loadRewardedAd() {
        try {
            // Nothing is loaded while the app is in its ad-free state.
            if (AppUtils.shouldShowAds(this)) {
                watchVideoLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // A load starts only with a network connection. Otherwise the offer stays
                    // visible with nothing loading.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(this, getString(R.string.admob_rewarded_id),
                            adRequest, new RemoveAdsLoadCallback(this));
                }
            }
        } catch (Exception e) {
            Log.e("RemoveAdsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Updates the UI based on whether ads should be shown, displaying either the ad-loading
     * interface or an expiry message with the ad-free expiration date.
     */
    public final void updateExpiryText() {
        try {
            if (AppUtils.shouldShowAds(this)) {
                loadRewardedAd();
            } else {
                watchVideoLayout.setVisibility(View.GONE);
                AppCompatTextView appCompatTextView = RemoveAdsActivity.this.adDescriptionText;
                String lbl_used_ad_free_version_expire = RemoveAdsActivity.this.getString(R.string.lbl_used_ad_free_version_expire);
                // Length of the ad-free period in milliseconds, added to the stored start time.
                long adFreePeriod = 172800000;
                SharedPreferences shared = RemoveAdsActivity.this.getSharedPreferences("accountManager", MODE_PRIVATE);
                // Defaults to 0 when no start time is stored, so the shown expiry would be
                // 172800000 ms after the epoch.
                long lastMillisecond = (shared.getLong("lastmillisecond", 0));
                long expireTime = lastMillisecond + adFreePeriod;
                Date date = new Date();
                date.setTime(expireTime);
                // The fixed US locale keeps month names and the AM/PM marker in English whatever
                // the app language. The date is appended straight after the label text.
                SimpleDateFormat displayFormat = new SimpleDateFormat("MMM d, yyyy hh:mm:ss a", Locale.US);
                lbl_used_ad_free_version_expire += displayFormat.format(date);
                appCompatTextView.setText(lbl_used_ad_free_version_expire);
            }
        } catch (Exception e) {
            Log.e("RemoveAdsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a toast message with the specified text for a long duration.
     *
     * @param msg The message to display in the toast
     */
    public final void showToast(String msg) {
        try {
            // Toast failures are logged and never reach the caller.
            Toast.makeText(RemoveAdsActivity.this, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("RemoveAdsActivity", "Error occurred: ", e);
        }
    }

}
