/*
 * Wraps the User Messaging Platform consent flow behind one shared instance that holds the app's
 * ConsentInformation. gatherConsent first asks the platform to refresh the consent status. If the
 * refresh succeeds, it loads the consent form and shows it when needed; if it fails, the error is
 * reported at once. Either way, the caller's ConsentListener receives the resulting FormError.
 * canRequestAds and isPrivacyOptionsRequired read the status that the refresh updates, so they
 * reflect the latest update.
 */
package com.cydania.accountmanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentListener;

public class GoogleMobileAdsConsentManager {
    /**
     * Shared instance created lazily by getInstance and kept for the life of the process; the
     * Context passed first is the one given to the platform.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Static so the refresh-success lambda can call it; the form's error is passed to the listener
     * without being interpreted.
     */
    public static void loadAndShowConsentForm(Activity activity, ConsentListener callback) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadAndShowError -> {
            callback.report(loadAndShowError);
        });
    }

    /**
     * Forwards a refresh failure unchanged, so results from both the success path and the failure
     * path arrive at the same report method.
     */
    public static void onConsentGatheringComplete(ConsentListener callback, FormError error) {
        callback.report(error);
    }

    /**
     * Calls after the first ignore their context argument and return the instance built from the
     * first one.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void gatherConsent(Activity activity, ConsentListener callback) {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("3E28736F4C02518D6BD0E036CFF5D00C")
                .addTestDeviceHashedId("FC8C2AC0A0018DC934A1D9F3A68AE07C")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        // Both outcomes end in callback.report: success goes through the form step first, while
        // failure reports directly.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    GoogleMobileAdsConsentManager.loadAndShowConsentForm(activity, callback);
                },
                formError -> {
                    GoogleMobileAdsConsentManager.onConsentGatheringComplete(callback, formError);
                }
        );
    }

    /**
     * True only for REQUIRED; every other status gives false, including the one seen before any
     * update has run.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

}
