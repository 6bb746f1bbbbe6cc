package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Utility class to manage banner ad session state.
 * Tracks whether banner ads are disabled for the current session
 * after a "No fill" error.
 */
public final class BannerAdSessionManager {
    
    public static BannerAdSessionManager instance;
    
    // Session state: true = banner ads disabled for this session, false = banner ads allowed
    public boolean bannerDisabledForSession = false;
    
    /**
     * Gets the singleton instance
     */
    public static synchronized BannerAdSessionManager getInstance() {
        if (instance == null) {
            instance = new BannerAdSessionManager();
        }
        return instance;
    }
    
    /**
     * Checks if banner ads are allowed for this session
     * Returns true when current session allows banner ads to load; false blocks them.
     */
    public boolean isBannerAllowed() {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        boolean sessionLockoutEnabled;
        // Before remote config is ready the lockout counts as on, matching
        // DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION.
        if (!remoteConfig.initialized) {
            Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for enableBannerFailedSession.");
            sessionLockoutEnabled = true;
        } else {
            sessionLockoutEnabled = remoteConfig.enableBannerFailedSession;
        }

        if (sessionLockoutEnabled) {
            // Session lockout enabled: block banners once disabled for this session
            return !bannerDisabledForSession;
        }

        // Session lockout disabled: always allow banner attempts for this session
        return true;
    }
    
    /**
     * Resets the session state.
     */
    public synchronized void resetSession() {
        // Clears a lockout set by either onNoFill or tryClaimSession.
        bannerDisabledForSession = false;
    }
    
    /**
     * Called when a banner ad fails to load.
     * A "No fill" error disables banner ads for this session.
     */
    public void onNoFill(LoadAdError error) {
        int noFillErrorCode = AdRequest.ERROR_CODE_NO_FILL;
        int errorCode = error.getCode();
        // Code 3 is the ads SDK's no-fill code; any other error leaves the flag as it is.
        if (errorCode == noFillErrorCode) {
            // Mark that banner is disabled for this session
            bannerDisabledForSession = true;
            Log.d("BannerAdSessionManager", "No fill error detected. Banner ads will be disabled for this session.");
        }
    }
    
    /**
     * Atomically sets the session flag and wakes waiting threads.
     *
     * @return true if the flag was not yet set and has been set now,
     *         false if it was already set.
     */
    public synchronized boolean tryClaimSession() {
        if (bannerDisabledForSession) {
            return false;
        }
        bannerDisabledForSession = true;
        // notifyAll needs this object's monitor, which the synchronized method holds; without it,
        // IllegalMonitorStateException is thrown.
        this.notifyAll();
        return true;
    }
    
}
