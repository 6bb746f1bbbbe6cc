/*
 * Drives the app's ad, consent, remote-config and push-message behaviour through Robolectric
 * activities, checking the screens and the AdManager and RemoteConfigManager singletons. Consent
 * is faked by building the consent manager through reflection and replacing its ConsentInformation
 * with a proxy. The After hook clears that singleton again. The 48-hour reward window is tested
 * from both sides by writing the reward time straight into the settings. The interstitial checks
 * cover the cooldown edge, the request cap and the stop after a no-fill.
 */
package com.cydania.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RemoteConfigDefaults;
import app.ads.RemoteConfigManager;
import app.ads.AdManager;
import app.ads.LoadCallback;

import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.LoginActivity;
import com.cydania.accountmanager.activity.RemoveAdsActivity;
import com.cydania.accountmanager.activity.SplashActivity;
import com.cydania.accountmanager.activity.TransactionActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Jobs 33-37: remove ads, the ad placements, consent, remote config and push messages. */
@RunWith(RobolectricTestRunner.class)
public class AdsServicesTest extends AppTestSupport {

    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms, the ad-free span that a reward grants.
     */
    private static final long HOURS_48 = 48L * 60 * 60 * 1000;

    /** The activities that asked the consent platform for an update. */
    private final List<Activity> consentAsked = new ArrayList<>();

    @After
    public void forgetConsent() throws Exception {
        // Clearing the static instance keeps a faked consent manager from leaking into later tests
        // in the same process.
        consentManagerField("instance").set(null, null);
    }

    /**
     * Opens a field of GoogleMobileAdsConsentManager by name; if that field is renamed, these
     * tests fail with NoSuchFieldException.
     */
    private static Field consentManagerField(String name) throws Exception {
        Field field = GoogleMobileAdsConsentManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The user's consent as the platform reports it: whether ads may be requested with it. */
    private void consent(boolean canRequestAds) throws Exception {
        // Reflection builds a fresh manager with the application context, whatever the
        // constructor's access.
        Constructor<GoogleMobileAdsConsentManager> create =
                GoogleMobileAdsConsentManager.class.getDeclaredConstructor(Context.class);
        create.setAccessible(true);
        GoogleMobileAdsConsentManager manager = create.newInstance(app());
        // The platform reports the consent, and answers an update request at once.
        consentManagerField("consentInformation").set(manager, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConsentInformation.class}, (proxy, method, args) -> {
                    // canRequestAds answers with the value under test. Every other call is treated
                    // as the update request: its first argument is the activity and its third the
                    // success listener.
                    if (method.getName().equals("canRequestAds")) {
                        return canRequestAds;
                    }
                    // The listener is called synchronously, so a test needs no waiting, and the
                    // recorded activity shows which screen asked.
                    consentAsked.add((Activity) args[0]);
                    ((ConsentInformation.OnConsentInfoUpdateSuccessListener) args[2]).onConsentInfoUpdateSuccess();
                    return null;
                }));
        // Installed as the static instance, so the app's own lookups find this fake.
        consentManagerField("instance").set(null, manager);
    }

    /** Remote config started as MyApp starts it. */
    private static RemoteConfigManager remoteConfig() {
        // init receives the application cast to MyApp; the singleton is returned so tests can
        // change its fields directly.
        RemoteConfigManager.getInstance().init((MyApp) app());
        idle();
        return RemoteConfigManager.getInstance();
    }

    /** The PIN typed on the login keypad; LoginActivity then opens the dashboard. */
    private static LoginActivity login() {
        LoginActivity login = start(LoginActivity.class);
        // Presses 1, 2, 3, 4 and then OK; the assertion below proves the keypad entry was
        // accepted.
        for (int key : new int[]{R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_ok}) {
            click(login, key);
        }
        assertEquals(DashboardActivity.class.getName(), started().getComponent().getClassName());
        return login;
    }

    /**
     * Returns "npa" from the AdMob adapter extras, or null when the bundle or key is absent; "1"
     * asks for non-personalised ads.
     */
    private static String npa(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    private static void tapFirstAccount(DashboardActivity dashboard) {
        // Clicks the first row of the dashboard's account list; the tests that use this add only
        // Cash.
        RecyclerView list = dashboard.findViewById(R.id.rcl_dashboard);
        click(list.getChildAt(0));
    }

    /** The forced-update dialog, when one is showing. */
    private static AlertDialog updateDialog() {
        // Returns the first recorded dialog that is still showing and titled "Update Required";
        // dismissed dialogs are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView title = shown.findViewById(androidx.appcompat.R.id.alertTitle);
            if (shown.isShowing() && title != null && "Update Required".contentEquals(title.getText())) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    private static ViewGroup adContainer(Activity activity) {
        // The container that receives the banner or the native ad view.
        return activity.findViewById(R.id.ad_view_container);
    }

    @Test
    public void rewardedVideoGrants48HoursWithoutAds() throws Exception {
        signUp();
        addAccount("Cash");
        login();
        // Logging in while ads are on preloads an interstitial, which gives the later check that
        // none is shown its meaning.
        assertNotNull(AdManager.getInstance().interstitialAd);

        RemoveAdsActivity removeAds = start(RemoveAdsActivity.class);
        assertEquals(View.VISIBLE, removeAds.watchVideoLayout.getVisibility());
        assertEquals(removeAds.getString(R.string.lbl_watch_video), removeAds.showAdsButton.getText().toString());
        // The loaded ad is kept so that the listener it was shown with can be called directly.
        RewardedAd ad = removeAds.rewardedAd;
        removeAds.showAdsButton.performClick();
        // The user watches to the end: the ad reports the reward, then closes.
        long before = System.currentTimeMillis();
        // Calling that listener with an empty RewardItem is how the test reports a fully watched
        // video.
        ad.rewardListener.onUserEarnedReward(new RewardItem() { });
        idle();
        long granted = settings().getLong("lastmillisecond", 0);
        // The stored time must fall between the clock readings taken before and after the reward.
        assertTrue(granted >= before && granted <= System.currentTimeMillis());
        assertEquals(View.GONE, removeAds.watchVideoLayout.getVisibility());
        // The expiry shown is the reward time plus 172,800,000 ms, formatted as "MMM d, yyyy
        // hh:mm:ss a" in US English: two days later, to the second.
        assertEquals(removeAds.getString(R.string.lbl_used_ad_free_version_expire)
                        + new SimpleDateFormat("MMM d, yyyy hh:mm:ss a", Locale.US).format(new Date(granted + HOURS_48)),
                removeAds.adDescriptionText.getText().toString());

        // No banner, native ad or interstitial, not even the one loaded before, as an account opens.
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertEquals(0, adContainer(dashboard).getChildCount());
        tapFirstAccount(dashboard);
        assertEquals(TransactionActivity.class.getName(), started().getComponent().getClassName());
        AdManager ads = AdManager.getInstance();
        // lastShownTime staying 0 shows that the preloaded interstitial was never displayed when
        // the account opened.
        assertEquals(0L, ads.lastShownTime);
        int requests = ads.requestCount;
        // Even a forced load sends no request while the reward lasts, so requestCount is
        // unchanged.
        ads.loadAd(dashboard, dashboard.getString(R.string.admob_interstitial_id), true);
        assertEquals(requests, ads.requestCount);
        TransactionActivity ledger = start(TransactionActivity.class,
                new Intent(app(), TransactionActivity.class).putExtra("accountName", "Cash"));
        assertNull(ledger.bannerAdView);
    }

    @Test
    public void adPlacementsLoadWhileAdsAreOnAndAskForNonPersonalisedAdsWithoutConsent() throws Exception {
        // Consent reports that ads can't be requested with it, yet requests still go out, marked
        // non-personalised.
        consent(false);
        signUp();
        addAccount("Cash");
        login();
        AdManager ads = AdManager.getInstance();
        assertEquals("1", npa(ads.interstitialAd.request));

        DashboardActivity dashboard = start(DashboardActivity.class);
        assertEquals(View.VISIBLE, dashboard.bannerAdView.getVisibility());
        // The banner is the container's first child, and its request also asks for
        // non-personalised ads.
        assertEquals(dashboard.bannerAdView, adContainer(dashboard).getChildAt(0));
        assertEquals("1", npa(dashboard.bannerAdView.request));
        // The account waits behind the interstitial and opens when it closes.
        tapFirstAccount(dashboard);
        // Tapping the account shows the interstitial, which clears the preloaded ad and records a
        // show time.
        assertNull(ads.interstitialAd);
        assertTrue(ads.lastShownTime > 0);
        ShadowActivity.IntentForResult opened = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals("Cash", opened.intent.getStringExtra("accountName"));
        assertEquals(5001, opened.requestCode);

        // The first native ad, when remote config allows it.
        remoteConfig().allowFirstNativeAds = true;
        DashboardActivity nativeFirst = start(DashboardActivity.class);
        // The native ad arrives asynchronously, so the loop polls up to 500 times, 10 ms apart
        // (about 5 seconds), idling the main looper each time.
        for (int wait = 0; wait < 500 && adContainer(nativeFirst).getChildCount() == 0; wait++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(adContainer(nativeFirst).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void consentIsGatheredAtLogin() throws Exception {
        consent(true);
        signUp();
        LoginActivity login = login();
        // Only the login screen asked for a consent update, and it asked exactly once.
        assertEquals(Collections.singletonList(login), consentAsked);
        // With consent that allows ads, the interstitial request carries no npa extra.
        assertNull(npa(AdManager.getInstance().interstitialAd.request));
    }

    @Test
    public void remoteConfigDefaultsApplyAndTheForcedUpdateDialogShows() {
        signUp();
        RemoteConfigManager config = remoteConfig();
        // init alone marks the manager initialised, and the dashboard banner uses the default unit
        // id.
        assertTrue(config.initialized);
        DashboardActivity dashboard = start(DashboardActivity.class);
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_DASHBOARD_ID, dashboard.bannerAdView.getAdUnitId());
        assertNull(updateDialog());

        // This pair makes the dialog appear, so the installed version must be below 9.0.0.
        config.forceUpdateVersion = "9.0.0";
        config.liveVersion = "9.1.0";
        start(DashboardActivity.class);
        click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=" + app().getPackageName(), started().getDataString());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The map is the data part; the last two arguments are the notification part's title and
        // body, null here.
        service.onMessageReceived(new RemoteMessage(Map.of("type", "offer", "data", "42", "title", "Hello", "message", "News"), null, null));
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        // After the first message the "channel1" channel exists, and the notification is posted on
        // it.
        assertNotNull(manager.getNotificationChannel("channel1"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("channel1", notification.getChannelId());
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification starts SplashActivity, carrying the message's type and data as
        // extras.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("offer", open.getStringExtra("type"));
        assertEquals("42", open.getStringExtra("data"));

        // A message with only a notification part shows its title and body.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        service.onMessageReceived(new RemoteMessage(Map.of(), "Title", "Body"));
        assertEquals(2, shadowOf(manager).size());
        assertTrue(shadowOf(manager).getAllNotifications().stream().anyMatch(shown ->
                "Title".contentEquals(shown.extras.getCharSequence(Notification.EXTRA_TITLE))
                        && "Body".contentEquals(shown.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    @Test
    public void adsComeBack48HoursAfterTheReward() {
        signUp();
        // A reward 47 h 59 min ago leaves one ad-free minute, so there is no video offer, no
        // rewarded ad and no interstitial, even when forced.
        settings().edit().putLong("lastmillisecond", System.currentTimeMillis() - HOURS_48 + 60_000).commit();
        RemoveAdsActivity removeAds = start(RemoveAdsActivity.class);
        assertEquals(View.GONE, removeAds.watchVideoLayout.getVisibility());
        assertNull(removeAds.rewardedAd);
        AdManager.getInstance().loadAd(removeAds, "unit", true);
        idle();
        assertNull(AdManager.getInstance().interstitialAd);

        // A reward 48 h and 1 s ago is past the window, so the offer, the rewarded ad and the
        // interstitial all come back.
        settings().edit().putLong("lastmillisecond", System.currentTimeMillis() - HOURS_48 - 1000).commit();
        removeAds = start(RemoveAdsActivity.class);
        assertEquals(View.VISIBLE, removeAds.watchVideoLayout.getVisibility());
        assertNotNull(removeAds.rewardedAd);
        AdManager.getInstance().loadAd(removeAds, "unit", true);
        idle();
        assertNotNull(AdManager.getInstance().interstitialAd);
    }

    @Test
    public void interstitialCooldownAndCap() {
        AdManager ads = AdManager.getInstance();
        long now = System.currentTimeMillis();
        ads.lastShownTime = now;
        // At the default 70-second gap, a show 70 s ago is still within the cooldown and one 71 s
        // ago is past it.
        assertFalse(ads.isCooldownOver());
        ads.lastShownTime = now - 70_000;
        assertFalse(ads.isCooldownOver());
        ads.lastShownTime = now - 71_000;
        assertTrue(ads.isCooldownOver());
        // Lowering fullAdsGapSeconds to "10" takes effect at once, so a show 11 s ago already
        // passes.
        remoteConfig().fullAdsGapSeconds = "10";
        ads.lastShownTime = now - 11_000;
        assertTrue(ads.isCooldownOver());

        // At most five requests; each shown ad frees the slot for the next.
        Activity activity = start(RemoveAdsActivity.class);
        // Six non-forced loads, each followed by showing any ad that arrived, stop at the default
        // cap of five requests.
        for (int request = 1; request <= 6; request++) {
            ads.loadAd(activity, "unit", false);
            idle();
            if (ads.interstitialAd != null) {
                ads.interstitialAd.show(activity);
                idle();
            }
        }
        assertEquals(5, ads.requestCount);
        // A forced load goes past the cap and makes the sixth request.
        ads.loadAd(activity, "unit", true);
        idle();
        assertEquals(6, ads.requestCount);
        assertNotNull(ads.interstitialAd);
        // After a no-fill, nothing more is requested, forced or not.
        ads.interstitialAd = null;
        new LoadCallback(ads).onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        ads.loadAd(activity, "unit", true);
        assertEquals(6, ads.requestCount);
    }

    @Test
    public void remoteConfigDefaults() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // Before init the getters already answer with defaults: no ad preloading and the default
        // banner unit id.
        assertFalse(config.isAllowPreloadAds());
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_DASHBOARD_ID, config.getBannerDashboardId());
        remoteConfig();
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_DASHBOARD_DISPLAY_BANNER_ADS, config.allowBannerAds);
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_ENABLE_BANNER_FAILED_SESSION, config.enableBannerFailedSession);
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_ALLOW_BANNER_ADS_ON_TRANSACTION, config.allowBannerAdsOnTransaction);
        assertEquals(RemoteConfigDefaults.DEFAULT_ANDROID_BANNER_STRATEGY, config.getBannerStrategy());
        // These defaults, a 70-second gap and a 5-request cap, are the ones the cooldown test
        // relies on.
        assertEquals("70", config.fullAdsGapSeconds);
        assertEquals("5", config.maxAdsRequest);
        assertEquals("1.0.0", config.forceUpdateVersion);
        assertEquals("1.0.0", config.liveVersion);
        assertFalse(config.rewardVideoOffer.status);
        assertTrue(config.rewardVideoOffer.popupInfo.isEmpty());
        // A reward offer that can't be read is no offer.
        assertFalse(RemoteConfigManager.parseRewardVideoOffer("{\"status\":true,\"popupInfo\":[1]}").status);
    }

    @Test
    public void forcedUpdateRule() {
        // Missing parts count as zero, and parts compare as numbers, not as text, so 10 is greater
        // than 9.
        assertEquals(0, RemoteConfigManager.compareVersions("1.2", "1.2.0"));
        assertEquals(1, RemoteConfigManager.compareVersions("1.10.0", "1.9.0"));
        signUp();
        RemoteConfigManager config = remoteConfig();
        // Reads the version from a started dashboard, so the cases can be built around it.
        String installed = RemoteConfigManager.getInstalledVersion(start(DashboardActivity.class));
        // force > live, installed >= live, force <= installed: no dialog (force > installed shows it).
        String[][] cases = {{"9.0.0", "8.0.0"}, {"9.0.0", installed}, {installed, "9.0.0"}};
        for (String[] c : cases) {
            config.forceUpdateVersion = c[0];
            config.liveVersion = c[1];
            start(DashboardActivity.class);
            // The pair is the assertion message, naming the case that failed.
            assertNull(c[0] + "/" + c[1], updateDialog());
        }
    }
}
