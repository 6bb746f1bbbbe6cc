/*
 * Keeps the app's remote settings in public fields, loaded from Firebase Remote Config and falling
 * back to the RemoteConfigDefaults constants. init obtains the FirebaseRemoteConfig, sets a fetch
 * interval, registers the defaults map, copies the active values into the fields through
 * loadCachedValues, and starts a fetch whose completion goes to RemoteConfigFetchListener on the
 * main thread. Until init succeeds, the getters return the constants instead of the fields.
 * checkForceUpdate compares the force, live and installed versions with compareVersions and may
 * open an update dialog that cannot be dismissed. getInstance lazily creates the one shared
 * manager.
 */
package app.ads;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.dispatch.UpdateDialogClickListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cydania.accountmanager.MyApp;
import com.cydania.accountmanager.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.RemoteConfigFetchListener;

import org.json.JSONArray;
import org.json.JSONObject;

import reward.PopupInfo;
import reward.RewardVideoConfig;

import androidx.appcompat.app.AlertDialog;

/**
 * Manages Remote Config operations including fetching, caching, and default values.
 * Provides centralized access to all remote configuration parameters for ads and app settings.
 */
public final class RemoteConfigManager {

    /**
     * These initializers equal the RemoteConfigDefaults constants, so reads before init see the
     * same values that the failure paths restore.
     */
    public boolean allowBannerAds = true;
    public boolean allowPreloadAds = false;
    public boolean allowBannerFailedEvent = false;
    public boolean enableBannerFailedSession = true;
    public boolean allowBannerAdsOnTransaction = true;
    /**
     * Built from the JSON text stored under the reward video offer key; an empty RewardVideoConfig
     * until values are loaded.
     */
    public RewardVideoConfig rewardVideoOffer = new RewardVideoConfig();
    public String bannerTransactionId = "YOUR_BANNER_AD_UNIT_ID";
    public String bannerDashboardId = "YOUR_BANNER_AD_UNIT_ID";
    public String forceUpdateVersion = "1.0.0";
    public String liveVersion = "1.0.0";
    public String bannerStrategy = "1";
    public boolean allowFirstNativeAds = false;
    public String nativeAdsId = "YOUR_NATIVE_AD_UNIT_ID";
    public boolean allowBannerOnFailedNative = false;
    /**
     * Held as text because loadCachedValues reads these keys with getString; the defaults 70 and 5
     * become "70" and "5".
     */
    public String fullAdsGapSeconds = String.valueOf(70L);
    public String maxAdsRequest = String.valueOf(5);
    public boolean allowBannerAdsOnTop = false;
    /**
     * Set true only at the end of a successful init; the getters, checkForceUpdate and
     * BannerAdSessionManager.isBannerAllowed all branch on it.
     */
    public boolean initialized = false;

    public static RemoteConfigManager instance;
    /**
     * Null until init runs; fetchRemoteConfig returns early and loadCachedValues does nothing
     * while it is null.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Only creation is synchronized; the fields themselves are read and written without locking.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Initializes Remote Config with default values and settings
     */
    public void init(MyApp app) {
        // Repeated calls return at once, so settings and defaults are applied only once. A failed
        // init leaves the flag false, which lets a later call try again.
        if (initialized) {
            Log.d("RemoteConfigManager", "RemoteConfig already initialized.");
            return;
        }

        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            long fetchInterval;
            try {
                int flags = app.getApplicationInfo().flags;
                // Debuggable builds use 0 seconds so each fetch reaches the server; other builds
                // allow at most one server fetch per 3600 seconds, one hour.
                fetchInterval = (flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 0L : 3600L;
            } catch (Exception e) {
                Log.w("RemoteConfigManager", "Could not determine build type, defaulting to release build settings");
                fetchInterval = 3600L;
            }

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(fetchInterval)
                    .build();

            // setConfigSettingsAsync only schedules the work; init carries on without waiting
            // for the settings to apply.
            remoteConfig.setConfigSettingsAsync(configSettings);

            // Registers the same keys and defaults that the fields mirror, so Firebase getters
            // return these values for keys that have no fetched value.
            remoteConfig.setDefaultsAsync(new RemoteConfigDefaults());

            // Copies the currently active values first, so the fields are filled before the
            // network fetch finishes; the fetch then runs in the background.
            loadCachedValues();
            fetchRemoteConfig(app);
            // Reached only when nothing above threw, even though the fetch may still be in
            // progress.
            initialized = true;
            Log.d("RemoteConfigManager", "RemoteConfig initialized successfully.");
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error initializing RemoteConfig: " + e.getMessage(), e);
            
            // Any failure during init resets every field to its RemoteConfigDefaults constant, the
            // same reset that loadCachedValues performs on error.
            allowBannerAds = RemoteConfigDefaults.DEFAULT_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS;
            allowPreloadAds = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_PRELOAD_ADS;
            allowBannerFailedEvent = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_FAILED_EVENT;
            this.enableBannerFailedSession = RemoteConfigDefaults.DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION;
            allowBannerAdsOnTransaction = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION;
            rewardVideoOffer = parseRewardVideoOffer(RemoteConfigDefaults.DEFAULT_ANDROID_REWARD_VIDEO_OFFER);
            bannerTransactionId = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_TRANSACTION_ID;
            bannerDashboardId = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_DASHBOARD_ID;
            forceUpdateVersion = RemoteConfigDefaults.DEFAULT_ANDROID_FORCE_UPDATE_VERSION;
            liveVersion = RemoteConfigDefaults.DEFAULT_ANDROID_LIVE_VERSION;
            bannerStrategy = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_STRATEGY;
            allowFirstNativeAds = RemoteConfigDefaults.DEFAULT_ALLOW_FIRST_NATIVE_ADS;
            nativeAdsId = RemoteConfigDefaults.DEFAULT_ANDROID_NATIVE_ADS_ID;
            fullAdsGapSeconds = String.valueOf(RemoteConfigDefaults.DEFAULT_ANDROID_FULL_ADS_GAP_SECONDS);
            allowBannerOnFailedNative = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE;
            maxAdsRequest = String.valueOf(RemoteConfigDefaults.DEFAULT_ANDROID_SHOW_MAX_ADS_REQUEST);
            allowBannerAdsOnTop = RemoteConfigDefaults.DEFAULT_ALLOW_BANNER_ADS_ON_TOP;
        }
    }

    /**
     * Fetches remote config values
     */
    public void fetchRemoteConfig(MyApp app) {
        try {
            // True when init was never called or failed before assigning remoteConfig.
            if (remoteConfig == null) {
                Log.w("RemoteConfigManager", "RemoteConfig not initialized, using default values.");
                return;
            }

            // The completion callback runs on the main thread of app.
            Executor executor = ContextCompat.getMainExecutor(app);
            // fetch only downloads values and does not activate them, and this method does not
            // refresh any fields; whatever follows the download happens in
            // RemoteConfigFetchListener, which receives this manager.
            remoteConfig.fetch().addOnCompleteListener(
                    executor,
                    new RemoteConfigFetchListener(this, 3));
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error fetching RemoteConfig: " + e.getMessage(), e);
            // When the fetch cannot even be started, the fields are refreshed from the values
            // already active in the Firebase object.
            loadCachedValues();
        }
    }

    /**
     * Reads each key from the Firebase object into its matching field, so fields reflect whatever
     * values are active at call time.
     */
    public void loadCachedValues() {
        try {
            if (remoteConfig != null) {
                allowBannerAds = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS);
                allowPreloadAds = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_ALLOW_PRELOAD_ADS);
                allowBannerFailedEvent = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_ALLOW_BANNER_FAILED_EVENT);
                enableBannerFailedSession = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_ENABLE_BANNER_FAILED_SESSION);
                allowBannerAdsOnTransaction = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION);
                bannerTransactionId = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_BANNER_TRANSACTION_ID);
                bannerDashboardId = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_BANNER_DASHBOARD_ID);
                forceUpdateVersion = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_FORCE_UPDATE_VERSION);
                liveVersion = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_LIVE_VERSION);
                bannerStrategy = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_BANNER_STRATEGY);
                allowFirstNativeAds = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ALLOW_FIRST_NATIVE_ADS);
                nativeAdsId = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_NATIVE_ADS_ID);
                // Read as a string even though the default is numeric, which keeps the text form
                // used by the field.
                fullAdsGapSeconds = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_FULL_ADS_GAP_SECONDS);
                allowBannerOnFailedNative = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE);
                maxAdsRequest = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_SHOW_MAX_ADS_REQUEST);
                allowBannerAdsOnTop = remoteConfig.getBoolean(RemoteConfigDefaults.KEY_ALLOW_BANNER_ADS_ON_TOP);
                
                // Read last; parseRewardVideoOffer catches JSON errors itself and returns an empty
                // config instead of throwing.
                String rewardVideoOfferJson = remoteConfig.getString(RemoteConfigDefaults.KEY_ANDROID_REWARD_VIDEO_OFFER);
                rewardVideoOffer = parseRewardVideoOffer(rewardVideoOfferJson);
                Log.d("RemoteConfigManager", "Loaded cached values - allowBannerAds: " + allowBannerAds 
                        + ", allowPreloadAds: " + allowPreloadAds
                        + ", allowBannerFailedEvent: " + allowBannerFailedEvent
                        + ", allowBannerAdsTransaction: " + allowBannerAdsOnTransaction
                        + ", rewardVideoOffer status: " + rewardVideoOffer.status);
            }
        } catch (Exception e) {
            // Any exception resets every field to its default, including fields that were already
            // read successfully above.
            Log.e("RemoteConfigManager", "Error loading cached values: " + e.getMessage(), e);
            
            // Fallback to defaults if cached load fails
            allowBannerAds = RemoteConfigDefaults.DEFAULT_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS;
            allowPreloadAds = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_PRELOAD_ADS;
            allowBannerFailedEvent = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_FAILED_EVENT;
            enableBannerFailedSession = RemoteConfigDefaults.DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION;
            allowBannerAdsOnTransaction = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION;
            rewardVideoOffer = parseRewardVideoOffer(RemoteConfigDefaults.DEFAULT_ANDROID_REWARD_VIDEO_OFFER);
            bannerTransactionId = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_TRANSACTION_ID;
            bannerDashboardId = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_DASHBOARD_ID;
            forceUpdateVersion = RemoteConfigDefaults.DEFAULT_ANDROID_FORCE_UPDATE_VERSION;
            liveVersion = RemoteConfigDefaults.DEFAULT_ANDROID_LIVE_VERSION;
            bannerStrategy = RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_STRATEGY;
            allowFirstNativeAds = RemoteConfigDefaults.DEFAULT_ALLOW_FIRST_NATIVE_ADS;
            nativeAdsId = RemoteConfigDefaults.DEFAULT_ANDROID_NATIVE_ADS_ID;
            fullAdsGapSeconds = String.valueOf(RemoteConfigDefaults.DEFAULT_ANDROID_FULL_ADS_GAP_SECONDS);
            allowBannerOnFailedNative = RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE;
            maxAdsRequest = String.valueOf(RemoteConfigDefaults.DEFAULT_ANDROID_SHOW_MAX_ADS_REQUEST);
            allowBannerAdsOnTop = RemoteConfigDefaults.DEFAULT_ALLOW_BANNER_ADS_ON_TOP;
        }
    }


    /**
     * Builds a RewardVideoConfig from JSON, leaving fields at the RewardVideoConfig initial values
     * when their keys are absent. Example:
     * {"status":true,"type":"x","popupInfo":[{"language":"en"}]} gives status true, type "x" and
     * one PopupInfo with only language set.
     */
    public static RewardVideoConfig parseRewardVideoOffer(String jsonString) {
        RewardVideoConfig offer = new RewardVideoConfig();
        
        // Blank text and "{}" skip parsing; a null argument throws here, outside the try block,
        // and reaches the caller.
        if (jsonString.trim().isEmpty() || jsonString.equals("{}")) {
            return offer;
        }
        
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            
            // A present key with the wrong type, such as status "yes", throws and jumps to the
            // catch, discarding everything parsed so far.
            if (jsonObject.has("status")) {
                offer.status = jsonObject.getBoolean("status");
            }

            if (jsonObject.has("type")) {
                offer.type = jsonObject.getString("type");
            }
            
            // A JSON null for popupInfo is treated the same as a missing key.
            if (jsonObject.has("popupInfo") && !jsonObject.isNull("popupInfo")) {
                JSONArray popupInfoArray = jsonObject.getJSONArray("popupInfo");
                List<PopupInfo> popupList = new ArrayList<>();
                
                // Each array entry must be an object; a non-object entry throws, and the whole
                // result is discarded.
                for (int i = 0; i < popupInfoArray.length(); i++) {
                    JSONObject popupObj = popupInfoArray.getJSONObject(i);
                    PopupInfo popup = new PopupInfo();

                    if (popupObj.has("language")) {
                        popup.language = popupObj.getString("language");
                    }
                    if (popupObj.has("title")) {
                        popup.title = popupObj.getString("title");
                    }
                    if (popupObj.has("message")) {
                        popup.message = popupObj.getString("message");
                    }
                    if (popupObj.has("positive")) {
                        popup.positive = popupObj.getString("positive");
                    }
                    
                    popupList.add(popup);
                }
                
                offer.popupInfo = popupList;
            }
            
            Log.d("RemoteConfigManager", "Successfully parsed rewardVideoOffer - status: " + offer.status + ", type: " + offer.type + ", popupInfo count: " + offer.popupInfo.size());
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error parsing rewardVideoOffer JSON: " + e.getMessage(), e);
            // Returns a fresh object, not the partly filled one, so a parse error never yields a
            // mix of parsed and default values.
            return new RewardVideoConfig();
        }
        
        return offer;
    }


    /**
     * Checks if ads should be preloaded.
     * Returns cached value if available, otherwise returns default.
     */
    public boolean isAllowPreloadAds() {
        // Before init succeeds the constant is returned; after that the field is returned, which
        // holds the value read from Firebase.
        if (!initialized) {
            Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for allowPreloadAds.");
            return RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_PRELOAD_ADS;
        }
        return allowPreloadAds;
    }

    public String getBannerDashboardId() {
        if (!initialized) {
            Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for androidBannerDashboardId.");
            return RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_DASHBOARD_ID;
        }
        return bannerDashboardId;
    }
    
    /**
     * Compares two version strings in format X.Y.Z
     * Returns: negative if v1 < v2, 0 if v1 == v2, positive if v1 > v2
     */
    public static int compareVersions(String v1, String v2) {
        // Splits on dots and compares parts as integers, treating missing parts as 0: "1.2"
        // against "1.2.0" gives 0, and "1.10" against "1.9" gives 1 because 10 > 9.
        try {
            
            String[] parts1 = v1.split("\\.");
            String[] parts2 = v2.split("\\.");
            
            // Compare each part (major, minor, patch)
            int maxLength = Math.max(parts1.length, parts2.length);
            for (int i = 0; i < maxLength; i++) {
                // A part that is not a plain integer, such as "0-beta", throws, and the method
                // then returns 0, so such versions count as equal.
                int p1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
                int p2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
                
                if (p1 < p2) {
                    // The result is always exactly -1, 0 or 1, never a larger difference.
                    return -1;
                }
                if (p1 > p2) {
                    return 1;
                }
            }
            
            return 0; // Versions are equal
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error comparing versions: " + e.getMessage(), e);
            return 0; // Return equal on error
        }
    }
    
    /**
     * Gets the installed app version name
     */
    public static String getInstalledVersion(DashboardActivity context) {
        try {
            // Get installed version
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            
            // If version name is null or empty, return default
            if (versionName == null || versionName.isEmpty()) {
                Log.w("RemoteConfigManager", "Installed version name is null or empty, returning 0.0.0");
                // "0.0.0" compares below any positive version: against live "1.0.0" it gives -1.
                return "0.0.0";
            }
            
            return versionName;
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error getting installed version: " + e.getMessage(), e);
            return "0.0.0"; // Return default value on error
        }
    }

    /**
     * Gets the banner strategy from remote config.
     * Returns cached value if available, otherwise returns default.
     */
    public String getBannerStrategy() {
        if (!initialized) {
            Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for androidBannerStrategy.");
            return RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_STRATEGY;
        }
        return bannerStrategy;
    }

    /**
     * Checks if force update is required.
     * - Case 1: force_version > live_version -> no action
     * - Case 2: installed >= live_version -> no action
     * - Case 3: force_version > installed version -> show force update popup
     * - Case 4: otherwise -> no action
     */
    public void checkForceUpdate(DashboardActivity context) {
        // Without a successful init there are no fetched versions, so no dialog can be shown.
        boolean initialized = this.initialized;
        if (!initialized) {
            Log.w("RemoteConfigManager", "RemoteConfig not initialized, skipping force update check.");
            return;
        }
        
        // Starts at the default and is replaced by the field value when the manager is
        // initialized.
        String liveVersion = RemoteConfigDefaults.DEFAULT_ANDROID_LIVE_VERSION;
            try {
                String forceVersion;
                if (!initialized) {
                    Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for androidForceUpdateVersion.");
                    forceVersion = RemoteConfigDefaults.DEFAULT_ANDROID_FORCE_UPDATE_VERSION;
                } else {
                    forceVersion = this.forceUpdateVersion;
                }
                if (!this.initialized) {
                    Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for androidLiveVersion.");
                } else {
                    liveVersion = this.liveVersion;
                }
                String installedVersion = getInstalledVersion(context);
                
            Log.d("RemoteConfigManager", "[RemoteConfigManager] Checking force update - force_version: " + forceVersion + 
                      ", live_version: " + liveVersion + ", installed_version: " + installedVersion);
            
            // Example with live 2.0.0: force 2.1.0 stops here. With force 1.5.0, installed 2.0.0
            // stops at case 2, installed 1.4.0 shows the dialog, and installed 1.6.0 falls through
            // to case 4.
            if (RemoteConfigManager.compareVersions(forceVersion, liveVersion) > 0) {
                // Case 1: force_version > live_version -> no action
                Log.d("RemoteConfigManager", "[RemoteConfigManager] Case 1: force_version > live_version -> no action");
                return;
            }
            
            // An installed version that cannot be read becomes "0.0.0" and passes this check
            // whenever live is above 0.0.0.
            if (RemoteConfigManager.compareVersions(installedVersion, liveVersion) >= 0) {
                // Case 2: installed >= live_version -> no action
                Log.d("RemoteConfigManager", "[RemoteConfigManager] Case 2: installed >= live -> no action");
                return;
            }
            
            // Reached only when installed is below live and force is at most live.
            if (RemoteConfigManager.compareVersions(forceVersion, installedVersion) > 0) {
                // Case 3: force_version > installed version -> show force update popup
                Log.d("RemoteConfigManager", "[RemoteConfigManager] Case 3: force_version > installed version -> show force update popup");
                showForceUpdateDialog(context);
                return;
            }
            
            // Case 4: No action needed
            Log.d("RemoteConfigManager", "[RemoteConfigManager] Case 4: no action");
        } catch (Exception e) {
            Log.e("RemoteConfigManager", "Error checking force update: " + e.getMessage(), e);
        }
    }

    /**
     * Shows a dialog prompting user to update to the latest version
     */
    public static void showForceUpdateDialog(DashboardActivity context) {
        try {
            final String packageName = context.getPackageName();
            // The Update button is the only way out, since back presses and outside touches are
            // both blocked.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Update Required")
                    .setMessage("A new version of the app is available. Please update to continue using the app.")
                    .setCancelable(false); // Make it non-cancelable
            
            // The listener receives this app's package name and the activity that shows the
            // dialog.
            UpdateDialogClickListener clickHandler = new UpdateDialogClickListener(packageName, context);
            builder.setPositiveButton("Update", clickHandler);
            
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and it is not shown
            // again until checkForceUpdate runs once more.
            Log.e("RemoteConfigManager", "Error showing force update dialog: " + e.getMessage(), e);
        }
    }
    
    
}
