package app.ads;

import java.util.HashMap;

/**
 * The map handed to FirebaseRemoteConfig.setDefaultsAsync. Each key must match the one RemoteConfigManager
 * reads, and each default must equal that manager's field initializers, since both fall back to
 * these constants when config is unavailable.
 */
public final class RemoteConfigDefaults extends HashMap<String, Object> {

    // Remote config key for dashboard banner ads
    public static final String KEY_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS = "android_dashboard_display_banner_ads";
    
    // Remote config key for preloading ads
    public static final String KEY_ANDROID_ALLOW_PRELOAD_ADS = "android_allow_preload_ads";
    
    // Remote config key for banner failed event handling
    public static final String KEY_ANDROID_ALLOW_BANNER_FAILED_EVENT = "android_allow_banner_failed_event";
    
    // Remote config key for enabling banner failed session
    public static final String KEY_ANDROID_ENABLE_BANNER_FAILED_SESSION = "android_enable_banner_failed_session";
    
    // Remote config key for allowing banner ads on transaction
    public static final String KEY_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION = "android_allow_banner_ads_on_transaction";
    
    // Remote config key for reward video offer
    public static final String KEY_ANDROID_REWARD_VIDEO_OFFER = "android_reward_video_offer";

    // Remote config key for banner ad transaction id
    public static final String KEY_ANDROID_BANNER_TRANSACTION_ID = "android_banner_transaction_id";
    
    // Remote config key for banner ad dashboard id
    public static final String KEY_ANDROID_BANNER_DASHBOARD_ID = "android_banner_dashboard_id";
    
    // Remote config key for force update version
    public static final String KEY_ANDROID_FORCE_UPDATE_VERSION = "android_force_update_version";
    
    // Remote config key for live version
    public static final String KEY_ANDROID_LIVE_VERSION = "android_live_version";
    
    // Remote config key for banner strategy
    public static final String KEY_ANDROID_BANNER_STRATEGY = "android_banner_strategy";
    
    // Remote config key for allow first native ads
    public static final String KEY_ALLOW_FIRST_NATIVE_ADS = "allow_first_native_ads";
    
    // Remote config key for native ads ID
    public static final String KEY_ANDROID_NATIVE_ADS_ID = "android_native_ads_id";
    
    // Remote config key for full ads gap in seconds
    public static final String KEY_ANDROID_FULL_ADS_GAP_SECONDS = "android_full_ads_gap_seconds";
    
    // Remote config key for allow banner on failed native
    public static final String KEY_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE = "android_allow_banner_on_failed_native";
    
    // Remote config key for max ads request
    public static final String KEY_ANDROID_SHOW_MAX_ADS_REQUEST = "android_show_max_ads_request";
    
    // Remote config key for allow banner ads on top
    public static final String KEY_ALLOW_BANNER_ADS_ON_TOP = "allow_banner_ads_on_top";
    
    // Default value for dashboard banner ads display (default: true)
    public static final boolean DEFAULT_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS = true;
    
    // Default value for preload ads allowance (default: false)
    public static final boolean DEFAULT_ANDROID_ALLOW_PRELOAD_ADS = false;
    
    // Default value for banner failed event allowance (default: false)
    public static final boolean DEFAULT_ANDROID_ALLOW_BANNER_FAILED_EVENT = false;
    
    // Default value for enable banner failed session (default: true)
    public static final boolean DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION = true;
    
    // Default value for allow banner ads on transaction (default: true)
    public static final boolean DEFAULT_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION = true;
    
    // Default value for reward video offer (default: empty JSON object)
    public static final String DEFAULT_ANDROID_REWARD_VIDEO_OFFER = "{}";
    
    // Default value for banner ad IDs
    public static final String DEFAULT_ANDROID_BANNER_TRANSACTION_ID = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Both banner slots share one default id until remote values are loaded.
     */
    public static final String DEFAULT_ANDROID_BANNER_DASHBOARD_ID = "YOUR_BANNER_AD_UNIT_ID";
    
    // Default value for force update version (default: 1.0.0)
    public static final String DEFAULT_ANDROID_FORCE_UPDATE_VERSION = "1.0.0";
    
    // Default value for live version (default: 1.0.0)
    public static final String DEFAULT_ANDROID_LIVE_VERSION = "1.0.0";
    
    // Default value for banner strategy (default: 1)
    public static final String DEFAULT_ANDROID_BANNER_STRATEGY = "1";
    
    // Default value for allow first native ads (default: false)
    public static final boolean DEFAULT_ALLOW_FIRST_NATIVE_ADS = false;
    
    // Default value for native ads ID
    public static final String DEFAULT_ANDROID_NATIVE_ADS_ID = "YOUR_NATIVE_AD_UNIT_ID";
    
    // Default value for full ads gap in seconds (default: 70)
    public static final long DEFAULT_ANDROID_FULL_ADS_GAP_SECONDS = 70L;
    
    // Default value for allow banner on failed native (default: false)
    public static final boolean DEFAULT_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE = false;
    
    // Default value for max ads request (default: 5)
    public static final int DEFAULT_ANDROID_SHOW_MAX_ADS_REQUEST = 5;
    
    // Default value for allow banner ads on top (default: false)
    public static final boolean DEFAULT_ALLOW_BANNER_ADS_ON_TOP = false;

    /**
     * Creates a new RemoteConfigDefaults instance with default settings
     */
    public RemoteConfigDefaults() {
        // Each put adds one key; as with any HashMap, repeating a key would keep only the last
        // value.
        super();
        // Boolean defaults are stored autoboxed and read back with getBoolean.
        put(KEY_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS, DEFAULT_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS);
        put(KEY_ANDROID_ALLOW_PRELOAD_ADS, DEFAULT_ANDROID_ALLOW_PRELOAD_ADS);
        put(KEY_ANDROID_ALLOW_BANNER_FAILED_EVENT, DEFAULT_ANDROID_ALLOW_BANNER_FAILED_EVENT);
        put(KEY_ANDROID_ENABLE_BANNER_FAILED_SESSION, DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION);
        put(KEY_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION, DEFAULT_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION);
        // "{}" makes parseRewardVideoOffer return a default RewardVideoConfig without parsing.
        put(KEY_ANDROID_REWARD_VIDEO_OFFER, DEFAULT_ANDROID_REWARD_VIDEO_OFFER);
        put(KEY_ANDROID_BANNER_TRANSACTION_ID, DEFAULT_ANDROID_BANNER_TRANSACTION_ID);
        put(KEY_ANDROID_BANNER_DASHBOARD_ID, DEFAULT_ANDROID_BANNER_DASHBOARD_ID);
        put(KEY_ANDROID_FORCE_UPDATE_VERSION, DEFAULT_ANDROID_FORCE_UPDATE_VERSION);
        put(KEY_ANDROID_LIVE_VERSION, DEFAULT_ANDROID_LIVE_VERSION);
        put(KEY_ANDROID_BANNER_STRATEGY, DEFAULT_ANDROID_BANNER_STRATEGY);
        put(KEY_ALLOW_FIRST_NATIVE_ADS, DEFAULT_ALLOW_FIRST_NATIVE_ADS);
        put(KEY_ANDROID_NATIVE_ADS_ID, DEFAULT_ANDROID_NATIVE_ADS_ID);
        // Stored as the string "70", not a long, because RemoteConfigManager reads this key with
        // getString and keeps it as text.
        put(KEY_ANDROID_FULL_ADS_GAP_SECONDS, String.valueOf(DEFAULT_ANDROID_FULL_ADS_GAP_SECONDS));
        put(KEY_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE, DEFAULT_ANDROID_ALLOW_BANNER_ON_FAILED_NATIVE);
        // Stored as "5" for the same reason as the gap value above.
        put(KEY_ANDROID_SHOW_MAX_ADS_REQUEST, String.valueOf(DEFAULT_ANDROID_SHOW_MAX_ADS_REQUEST));
        put(KEY_ALLOW_BANNER_ADS_ON_TOP, DEFAULT_ALLOW_BANNER_ADS_ON_TOP);
    }
}
