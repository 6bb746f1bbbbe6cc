/*
 * Runs the main ledger screen. onCreate sets up the toolbar, navigation drawer, ads, reminder and
 * fingerprint dialogs and the default DashboardFragment, and later callbacks handle menu, drawer,
 * back-key and activity-result events. The ledger is a private SQLite file, acmanager.db, in the
 * app's files directory. It is either read through LedgerDatabaseHelper instances from
 * openAccountDb or copied byte for byte during backup and restore. Steps that need a file run in
 * two stages: a launcher starts a document picker with a request code, then onActivityResult
 * matches that code and passes the returned URI to the writer or restore routine. Dialog and ad
 * listeners are built with this activity and small integer codes, and they share its public fields
 * such as restoreFileName, currentFragment and the ad views. Many methods catch and log their own
 * exceptions, so one failed step leaves the screen running.
 */
package com.cydania.accountmanager.activity;

import androidx.biometric.BiometricManager;

import app.ui.NavigationDrawerListener;

import app.dialog.DashboardHost;
import app.dialog.DashboardFragment;
import app.dialog.DialogButtonListener;
import app.dialog.DialogDismissListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;

import app.ads.AppLanguageManager;
import app.ads.BannerAdSessionManager;
import app.ads.RemoteConfigManager;

import logging.ErrorLogger;

import com.lowagie.text.html.WebColors;

import support.PermissionCallback;

import search.ActivityRunnable;
import search.SearchSource;

import app.ads.AdManager;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import app.drawer.LedgerDatabaseHelper;

import network.NetworkUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import utils.AppUtils;

import base.BaseActivity;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import prefs.CurrencyPrefs;

import app.dispatch.DashboardTaskRunner;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

import app.ui.AnswerTextWatcher;
import app.ui.BackupClickListener;
import app.ui.BannerAdListener;
import app.ui.CreatedByFooterEvent;
import app.ui.DashboardAdListener;
import app.ui.DashboardAdLoadListener;
import app.ui.DashboardButtonListener;
import app.ui.DashboardDialogListener;
import app.ui.DashboardOptionsListener;
import app.ui.DrawerToggleListener;
import app.ui.ExitPopupAnimationListener;
import app.ui.MultiActionClickListener;
import app.ui.ShareOptionsListener;
import app.ui.SummaryReportTask;

import app.accounts.SearchState;
import app.accounts.SelectionCallback;

/**
 * Serves as both the drawer's item-selection listener and the DashboardHost that fragments and
 * dialogs call back into; the host entry points at the end only forward to the methods above them.
 */
public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DashboardHost {

    private static final String TAG = "DashboardActivity";
    public static final int NO_REQUEST_CODE = 0;
    /** Read by the dialog listeners only as a placeholder value. */
    public static final int INITIAL_VALUE = 0;
    /**
     * Request codes for backup and restore pickers; onActivityResult passes CREATE_DATABASE_FILE
     * results to backupDatabase and RESTORE_DATABASE_FILE results to restoreDatabase.
     */
    private static final int CREATE_DATABASE_FILE = 42;
    private static final int RESTORE_DATABASE_FILE = 43;
    /**
     * Used with requestPermissions for the notification permission, so its outcome arrives in
     * onRequestPermissionsResult; onActivityResult only logs when it sees this code.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1001;
    /**
     * Only logged in onActivityResult, and only on Android 11 and later; no branch acts on it.
     */
    private static final int REQUEST_CODE_PICK_DATABASE = 2000;
    /**
     * Request code whose OK result carries an accountPosition extra, which onActivityResult
     * forwards to currentFragment before returning.
     */
    public static final int REQUEST_ACCOUNT_DETAIL = 5001;

    /**
     * bannerAdView stays null until loadBannerAd creates one, and once it is set, later
     * loadBannerAd calls return without building a second banner.
     */
    public NativeAd nativeAd;
    public AdView bannerAdView;
    public FrameLayout adViewContainer;
    public String selectedCurrency = null;
    /**
     * Request codes for the report pickers started by launchExportIntent; onActivityResult sends
     * their URIs to writePdfReport and writeExcelReport.
     */
    private static final int CREATE_PDF_FILE = 40;
    private static final int CREATE_EXCEL_FILE = 41;
    /**
     * Points at the shared AdManager instance. It is filled lazily in onCreate or
     * prepareInterstitialAd, and onResume attaches this activity's listener to it.
     */
    public AdManager interstitialAdManager;
    public String tempDbName = "temp.db";
    /**
     * On versions before Android 11, the restore list writes the tapped entry's displayed name
     * here, which is the file name with .db removed.
     */
    public String restoreFileName = "";
    public Intent pendingIntent;
    public String selectedAccountName = "";
    public int pendingRequestCode = -1;
    /**
     * Set only after showFragment's transaction commits; account-detail results go to whichever
     * fragment it holds.
     */
    public DashboardFragment currentFragment;
    /**
     * Filled from the question1 and question2 string arrays in onCreate.
     */
    public String[] question1;
    public String[] question2;

    /**
     * Fill for the PDF title, column headers and total cells; textColor is the white text that
     * title and header cells draw on it.
     */
    public final Color headerColor = WebColors.getRGBColor("#483D8B");
    public final Color textColor = WebColors.getRGBColor("#FFFFFF");

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is replaced before super receives it, so every resource this activity
        // loads, including the strings set in onCreate, comes from the wrapped context.
        Context context = AppLanguageManager.getInstance().wrapContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_dashboard);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setTitle(getResources().getString(R.string.title_activity_dashboard));
            adViewContainer = findViewById(R.id.ad_view_container);
            // An uninitialized RemoteConfigManager turns the native-ad path off, so a launch
            // without fetched config goes straight to the banner fallback.
            RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
            boolean allowFirstNativeAds;
            if (!remoteConfig.initialized) {
                Log.w("RemoteConfigManager",
                        "RemoteConfig not initialized, returning default value for allowFirstNativeAds.");
                allowFirstNativeAds = false;
            } else {
                allowFirstNativeAds = remoteConfig.allowFirstNativeAds;
            }
            if (allowFirstNativeAds) {
                try {
                    // The native path starts DashboardTaskRunner on a new background thread, and
                    // only when ads are enabled and a network is available; otherwise no ad is
                    // requested at this point.
                    if (AppUtils.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
                        new Thread(new DashboardTaskRunner(this, 8)).start();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error occurred: ", e);
                }
            } else {
                // Fallback: show banner ad if allowFirstNativeAds is false
                loadBannerAd();
            }
            try {
                // Taking the shared instance here gives onResume something to attach its listener
                // to; the null check keeps an instance that is already set.
                if (interstitialAdManager == null) {
                    interstitialAdManager = AdManager.getInstance();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error occurred: ", e);
            }
            question1 = getResources().getStringArray(R.array.question1);
            question2 = getResources().getStringArray(R.array.question2);

            // ---------------- Drawer ----------------
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            // The toggle joins the toolbar to the drawer, and syncState makes its indicator match
            // the drawer's current open or closed state.
            DrawerToggleListener toggle = new DrawerToggleListener(this,
                    this, drawer, toolbar);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // Both calls may open dialogs immediately, so on a single launch the backup-reminder
            // dialog and the fingerprint offer can both appear.
            checkBackupReminder();
            showFingerprintPrompt();

            // ---------------- Request Notification Permission (Android 13+) ----------------
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, which is why older
                // versions skip this request entirely.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            REQUEST_NOTIFICATION_PERMISSION);
                }
            }

            // ---------------- Default Fragment ----------------
            if (findViewById(R.id.fragment_container) != null) {
                // The default fragment is placed only when the inflated layout contains a
                // fragment_container view.
                DashboardFragment dashboardFragment = new DashboardFragment();
                showFragment(dashboardFragment);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Has three outcomes. Without consent to request ads, the request carries npa=1 for
     * non-personalized ads and ignores the banner strategy. With consent, strategy 6 adds a
     * collapsible=bottom extra. Any other strategy gets a plain request. The dashboard banner and
     * the exit-popup banner both use this builder.
     */
    public final AdRequest buildAdRequest() {
        boolean nonPersonalized = !GoogleMobileAdsConsentManager.getInstance(this).canRequestAds();

        if (nonPersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            if(RemoteConfigManager.getInstance().getBannerStrategy().equalsIgnoreCase("6")){
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                return   new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else {
                return new AdRequest.Builder().build();
            }
        }

    }
    public final AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            // The strategy string picks a fixed size for 3, 4 and 5; every other value, and a 3 on
            // a short screen, falls through to the adaptive size below.
            String bannerStrategy = RemoteConfigManager.getInstance().getBannerStrategy();
            // Remote Config strategy check
            if (bannerStrategy.equalsIgnoreCase("3")) {
                // Rectangle ad (300x250)
                if (outMetrics.heightPixels / density >= 640) {
                    // Returned only when the screen is at least 640 dp tall; for example, 1600 px
                    // at density 2.0 is 800 dp and qualifies, while 1200 px at 2.0 is 600 dp and
                    // falls through.
                    return AdSize.MEDIUM_RECTANGLE;
                }
            } else if (bannerStrategy.equalsIgnoreCase("4")) {
                return AdSize.BANNER; // 320x50
            } else if (bannerStrategy.equalsIgnoreCase("5")) {
                return AdSize.LARGE_BANNER; // 320x100
            }

            // Get ad container width in dp
            float adWidthPixels = (adViewContainer != null) ? adViewContainer.getWidth() : 0;
            // Before layout the container reports width 0, so the full screen width is used
            // instead.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels; // fallback to full screen width
            }
            // Converts pixels to dp and truncates; for example, 1080 px at density 2.75 gives
            // 392.7, which is cast to 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            // Strategy 2 ignores the measured width and always asks for 360 dp; other strategies
            // keep the measured width and fall back to 320 dp only when it is 0 or less.
            if (bannerStrategy.equalsIgnoreCase("2")) {
                adWidth = 360; // Fixed width for strategy 2
            } else{
                // If somehow ad container width is 0, fallback to default
                if (adWidth <= 0) {
                    adWidth = 320; // fallback
                }
            }
            // Return adaptive anchored size
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            Log.e("DashboardActivity", "Exception: " + e.getMessage());
            // Any failure still yields a 320 dp adaptive size, so loadBannerAd always receives a
            // size.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        }
    }

    /**
     * Each call builds a new helper on the private acmanager.db path; restoreDatabase and
     * backupDatabase read and write that same path directly as a file.
     */
    public final LedgerDatabaseHelper openAccountDb() {
        String dbPath = this.getFilesDir().getPath() + "/acmanager.db";
        return new LedgerDatabaseHelper(dbPath);
    }

    /**
     * Returns the last path segment for file URIs and the DISPLAY_NAME of the first row for
     * content URIs. It returns null for any other scheme, for a query with no rows, or when an
     * exception is logged. restoreDatabase treats a null name as an unsupported format.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        try {
            Context context = this.getApplicationContext();
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equals("file")) {
                result = uri.getLastPathSegment();
            } else if (scheme != null && scheme.equals("content")) {
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.getCount() != 0) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // A fresh cursor sits before its first row, so it must be moved before
                        // getString can read a value.
                        cursor.moveToFirst();
                        result = cursor.getString(columnIndex);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
        return result;
    }

    /**
     * Starts the zoom-out animation on the exit card and hands the animation's events to
     * ExitPopupAnimationListener. The method itself does not change the popup's visibility, so
     * onBackPressed keeps seeing it as visible until something else hides it.
     */
    public final void dismissExitCard() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
            View exitCard = findViewById(R.id.exit_card_view);
            exitCard.startAnimation(animation);
            animation.setAnimationListener(new ExitPopupAnimationListener(this));
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
        }
    }

    public final boolean prepareInterstitialAd() {
        // A load is requested only when no interstitial is held and remote config allows
        // preloading. The return value is read after loadAd, so it reflects whatever ad AdManager
        // holds at that moment: true only if one is present and its cooldown has passed.
        if (AdManager.getInstance().interstitialAd == null && RemoteConfigManager.getInstance().isAllowPreloadAds()) {
            try {
                if (interstitialAdManager == null) {
                    interstitialAdManager = AdManager.getInstance();
                }
                interstitialAdManager.loadAd(this,
                        getResources().getString(R.string.admob_interstitial_id),false);
            } catch (Exception e) {
                Log.e(TAG, "Error occurred: ", e);
            }
        }

        // Direct check for interstitial ad and cooldown
        return AdManager.getInstance().interstitialAd != null &&
                AdManager.getInstance().isCooldownOver();
    }


    /**
     * Builds at most one banner for this activity. Each guard returns early, and an existing
     * bannerAdView stops any rebuild.
     */
    public final void loadBannerAd() {
        try {
            if (!AppUtils.isAdsEnabled(this) || !NetworkUtils.isNetworkAvailable(this)) {
                return;
            }
            RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
            boolean allowBannerAds;
            // Here an uninitialized config defaults to allowing banners, the opposite of the
            // native-ad default in onCreate. This lets the onCreate fallback still show a banner
            // before config has been fetched.
            if (!remoteConfig.initialized) {
                Log.w("RemoteConfigManager",
                        "RemoteConfig not initialized, returning default value for allowBannerAds.");
                allowBannerAds = true;
            } else {
                allowBannerAds = remoteConfig.allowBannerAds;
            }
            // BannerAdSessionManager can block banners even when remote config allows them.
            if (!allowBannerAds || !BannerAdSessionManager.getInstance().isBannerAllowed()) {
                return;
            }

            if (adViewContainer == null || bannerAdView != null) return;

            bannerAdView = new AdView(this);
            // An empty remote ad unit id falls back to the banner id stored in string resources.
            String adUnitId = RemoteConfigManager.getInstance().getBannerDashboardId();
            if (adUnitId.isEmpty()) {
                bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
            } else {
                bannerAdView.setAdUnitId(adUnitId);
            }
            bannerAdView.setAdSize(getAdSize());

            CurrencyPrefs.prepareAdContainer(this, adViewContainer);
            // Clearing the container first means the new AdView is its only child.
            adViewContainer.removeAllViews();
            adViewContainer.addView(bannerAdView);
            // The banner starts hidden. The request is sent, and then DashboardAdLoadListener with
            // code 1 is attached to receive the load events.
            bannerAdView.setVisibility(View.GONE);

            AdRequest adRequest = buildAdRequest();
            bannerAdView.loadAd(adRequest);

            bannerAdView.setAdListener(new DashboardAdLoadListener(this, 1));
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Puts the fragment into fragment_container as a back-stack transaction. currentFragment is
     * updated only after commit, so if an exception is thrown the previous value stays in place.
     */
    public final void showFragment(DashboardFragment fragment) {
        try {
            // Replace operation (2) added to the back stack
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            // When the transaction cannot join the back stack, the exception is caught and logged
            // below, and the fragment is not shown.
            if (!fragmentTransaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException(
                        "This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.addToBackStack(null);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The pop is queued before the commit, so the entry left by the previous showFragment
            // call is removed and the new one takes its place; the back stack does not grow by one
            // per call.
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
            currentFragment = fragment;
        } catch (Exception exception) {
            Log.e(TAG, "Error occurred: ", exception);
        }
    }

    /**
     * Shows the full-screen backup dialog, which cannot be cancelled. BackupClickListener receives
     * the name field, the reminder flag and the dialog. AnswerTextWatcher with code 2 watches
     * edits to the same field.
     */
    public final void showBackupDialog(boolean isBackupReminder) {
        try {
            Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
            dialog.setContentView(R.layout.dialog_backup);
            dialog.setCancelable(false);

            TextInputEditText backupNameField = dialog.findViewById(R.id.ed_backup);
            dialog.show();

            View buttonBackup = dialog.findViewById(R.id.btn_backup);
            buttonBackup.setOnClickListener(new BackupClickListener( this,
                    backupNameField, isBackupReminder, dialog));

            // In reminder mode the cancel button is hidden, although the dismiss listener below is
            // still attached to it.
            if (isBackupReminder) {
                dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            }

            dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                    new DialogDismissListener(dialog, 3));

            backupNameField.addTextChangedListener(new AnswerTextWatcher(this, backupNameField, 2));
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), TAG);
        }
    }


    /**
     * Reads three values from the accountManager preferences. While settingbackup is false, the
     * user is asked about the reminder setting through DashboardOptionsListener codes 2 and 3.
     * Otherwise, a reminder dialog opens once the chosen interval has passed, and the current time
     * is saved before it shows so the next reminder waits a full interval.
     */
    public final void checkBackupReminder() {
        try {
            boolean isBackupReminder = getSharedPreferences("accountManager", Activity.MODE_PRIVATE)
                    .getBoolean("settingbackup", false);
            if (!isBackupReminder) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.backup_reminder_setting)
                        .setMessage(R.string.backup_reminder_hint_messange)
                        .setCancelable(false).setPositiveButton(R.string.lbl_enable,
                                new DashboardOptionsListener(this, 2))
                        .setNegativeButton(R.string.lbl_no_thanks,
                                new DashboardOptionsListener(this, 3))
                        .show();
            } else {
                boolean everyFifteenDays = getSharedPreferences("accountManager", Activity.MODE_PRIVATE)
                        .getBoolean("backupreminder", false);
                if (everyFifteenDays) {
                    long lastReminder = getSharedPreferences("accountManager", Activity.MODE_PRIVATE)
                            .getLong("lastbackupreminder", 0);
                    // Whole hours since the last reminder, truncated by integer division. A
                    // missing key reads as 0, which counts from the epoch, so the first check
                    // after enabling shows the dialog at once. With backupreminder true the limit
                    // is 360 hours, that is 15 days.
                    long hoursElapsed = (System.currentTimeMillis() - lastReminder) / (1000 * 3600);

                    if (hoursElapsed > 360) {
                        AppUtils.setLastBackupReminder(this, System.currentTimeMillis());
                        showBackupDialog(true);
                    }
                } else {
                    long lastReminder = getSharedPreferences("accountManager", Activity.MODE_PRIVATE)
                            .getLong("lastbackupreminder", 0);
                    // Without the 15-day choice the limit is 720 hours, or 30 days. For example, a
                    // reminder saved 721 hours ago passes 721 > 720 and shows the dialog, while
                    // one saved exactly 720 hours ago does not.
                    long hoursElapsed = (System.currentTimeMillis() - lastReminder) / (1000 * 3600);

                    if (hoursElapsed > 720) {
                        AppUtils.setLastBackupReminder(this, System.currentTimeMillis());
                        showBackupDialog(true);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Shows a permission explanation with the given title and message. The dialog's only button
     * opens settings through DashboardOptionsListener code 4, and it cannot be closed by the back
     * key or by touching outside it.
     */
    public final void showPermissionDialog(String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.full_screen_dialog);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_permissions, null);
            builder.setView(view);

            AppCompatTextView textTitle = view.findViewById(R.id.txt_title);
            AppCompatTextView textMessage = view.findViewById(R.id.txt_message);

            textTitle.setText(title);
            textMessage.setText(message);

            // Passing null text and a null listener adds no negative button.
            builder.setNegativeButton(null, null);
            builder.setPositiveButton(getString(R.string.lbl_open_setting),
                    new DashboardOptionsListener(this, 4));

            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Offers the fingerprint lock only when biometric authentication is available, and only while
     * the fingerprint_dialog flag is unset. DashboardOptionsListener codes 0 and 1 handle enable
     * and decline.
     */
    public final void showFingerprintPrompt() {
        try {
            int bioResult;
            try {
                // If the capability check throws, the method returns with nothing shown and the
                // flag unchanged, so the offer can appear on a later launch.
                bioResult = BiometricManager.from(this).canAuthenticate();
            } catch (Exception e) {
                Log.e(TAG, "Error checking biometric hardware support", e);
                return;
            }

            // 0: biometric authentication is available
            if (bioResult == BiometricManager.BIOMETRIC_SUCCESS) {
                boolean dialogShown = getSharedPreferences("accountManager", Activity.MODE_PRIVATE)
                        .getBoolean("fingerprint_dialog", false);

                // The flag is saved before the dialog shows, so the offer is not repeated even if
                // the activity is recreated before the user answers.
                if (!dialogShown) {
                    SharedPreferences.Editor editor = getSharedPreferences("accountManager", Activity.MODE_PRIVATE).edit();
                    editor.putBoolean("fingerprint_dialog", true);
                    editor.apply();

                    new AlertDialog.Builder(this)
                            .setTitle(R.string.lbl_unlock_with_fingerprint)
                            .setMessage(R.string.lbl_when_enabled_you_ll_need_to_use_fingerprint_to_open_account_manager)
                            .setCancelable(false).setPositiveButton(R.string.lbl_enable,
                                    new DashboardOptionsListener(this, 0))
                            .setNegativeButton(R.string.lbl_no_thanks,
                                    new DashboardOptionsListener(this, 1))
                            .show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    public final void showRestoreDialog() {
        try {
            // From Android 11 the info dialog replaces the file list; earlier versions list
            // backups from an Account_Manager folder in external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showRestoreInfoDialog();
            } else {
                File directory = Environment.getExternalStorageDirectory();
                File folder = new File(directory, "Account_Manager");

                ArrayList<String> itemList = new ArrayList<>();
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        for (File backupFile : files) {
                            // Any name that contains .db is listed, and every .db is removed from
                            // the shown name; for example, ledger.db becomes ledger and
                            // notes.db.bak becomes notes.bak.
                            if (backupFile.getName().contains(".db")) {
                                itemList.add(backupFile.getName().replace(".db", ""));
                            }
                        }
                    } else {
                        // listFiles returns null when the folder cannot be read. A toast is shown
                        // here, but the dialog below still opens with an empty list. A missing
                        // folder also gives an empty list, without a toast.
                        showToast(getString(R.string.lbl_failed_to_restore));
                    }
                }

                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_restore);
                dialog.setCancelable(false);

                RecyclerView fileList = dialog.findViewById(R.id.rcl_restore_file);
                fileList.setLayoutManager(new LinearLayoutManager(this));

                // The selection is kept only in restoreFileName; the adapter starts with
                // selectedPosition -1, which is below any valid index.
                SelectionCallback restoreListener = name -> restoreFileName = name;
                SearchState itemListAdapter = new SearchState();
                itemListAdapter.selectedPosition = -1;
                itemListAdapter.items = itemList;
                itemListAdapter.listener = restoreListener;
                fileList.setAdapter(itemListAdapter);

                View buttonRestore = dialog.findViewById(R.id.btn_restore);
                // DashboardDialogListener codes 2 and 3 are attached to the restore and cancel
                // buttons, and each receives this dialog.
                buttonRestore.setOnClickListener(new DashboardDialogListener(
                        this, dialog, 2));

                dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                        new DashboardDialogListener(this, dialog, 3));
                dialog.show();
            }
        } catch (Exception exception) {

            Log.e(TAG, "Error occurred: ", exception);
        }
    }

    /**
     * Used from Android 11 on: continue goes to DashboardDialogListener code 6 and cancel to a
     * DialogDismissListener, both with this dialog.
     */
    public final void showRestoreInfoDialog() {
        try {
            Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
            dialog.setContentView(R.layout.dialog_restore_info);
            dialog.setCancelable(false);
            dialog.show();

            View btnContinue = dialog.findViewById(R.id.btn_continue);
            btnContinue.setOnClickListener(new DashboardDialogListener(
                    this, dialog, 6));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                    new DialogDismissListener(dialog, 6));
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), TAG);
        }
    }

    /**
     * Replaces the private ledger file with the bytes of the picked document, then reloads the
     * dashboard.
     */
    public final void restoreDatabase(Uri uri) {
        try {
            String fileName = getFileName(uri);
            // The suffix check is case-sensitive, so backup.DB is rejected with the format toast,
            // and so is a null name.
            if (fileName != null && fileName.endsWith(".db")) {
                // From API 28 the current database's -shm and -wal companion files are deleted
                // first; they belong to the old file and would otherwise remain beside the
                // restored copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String shmFileName = this.getApplicationContext().getFilesDir().getPath()
                            + "/acmanager.db-shm";
                    File shmFile = new File(shmFileName);
                    String walFileName = this.getApplicationContext().getFilesDir().getPath()
                            + "/acmanager.db-wal";
                    File walFile = new File(walFileName);

                    if (shmFile.exists()) {
                        Log.d("Path->", shmFile.delete() + "");
                    }

                    if (walFile.exists()) {
                        Log.d("Path->", walFile.delete() + "");
                    }
                }

                String databaseName = this.getApplicationContext().getFilesDir().getPath()
                        + "/acmanager.db";
                File dbFile = new File(databaseName);

                // The picked document is opened first, so one that can't be opened leaves the
                // ledger as it is.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                // The copy runs only when an existing ledger file was deleted. If no ledger file
                // exists, or the delete fails, the input is closed and the failure toast is shown.
                if (dbFile.exists() && dbFile.delete()) {
                    OutputStream output = new FileOutputStream(databaseName);
                    byte[] buffer = new byte[1024];
                    int length;

                    // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    while (inputStream != null && (length = inputStream.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }

                    output.flush();
                    output.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    // Opening the restored file through a fresh helper and replacing the fragment
                    // makes the screen show the restored data.
                    LedgerDatabaseHelper ledgerDB = openAccountDb();
                    ledgerDB.openDatabase();
                    showFragment(new DashboardFragment());
                    showToast(getString(R.string.restore_successfully));
                } else {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    showToast(getString(R.string.failed_to_restore_data));
                }
            } else {
                showToast(getString(R.string.file_format_is_not_proper));
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
            showToast(getString(R.string.failed_to_restore_data));
        }
    }

    /**
     * Starts the system create-document picker with a suggested name, and the chosen URI returns
     * through onActivityResult.
     */
    public final void launchExportIntent(int type) {
        try {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // A 12-digit stamp: two digits each for day, month, year, hour, minute and second.
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            String timeStamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime());

            // Type 0 suggests SummaryReports_ plus the stamp plus .pdf, and type 1 suggests
            // SummaryReports__ plus the stamp plus .xls. Any other type starts nothing.
            if (type == 0) {
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_TITLE, "SummaryReports_" + timeStamp + ".pdf");
                this.startActivityForResult(intent, CREATE_PDF_FILE);
            } else if (type == 1) {
                intent.setType("application/x-excel");
                intent.putExtra(Intent.EXTRA_TITLE, "SummaryReports__" + timeStamp + ".xls");
                this.startActivityForResult(intent, CREATE_EXCEL_FILE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }


    /**
     * Actions 1 to 3 open the backup dialog, the PDF export and the Excel export.
     */
    public final void runExportAction(int action) {
        try {
            // Below Android 11 the storage permissions are requested first, and the action travels
            // inside PermissionCallback with code 11. From Android 11 the action runs directly,
            // and any value outside 0 to 3 does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback(action, 11, this));
            } else {
                if (action == 0) { // action 0 restores a backup
                    showRestoreDialog();
                } else if (action == 1) {
                    showBackupDialog(false);
                } else if (action == 2) {
                    startPdfExport();
                } else if (action == 3) {
                    startExcelExport();
                }
            }
        } catch (Exception exception) {
            ErrorLogger.logException(exception, new StringBuilder("Exception: "), TAG);
        }
    }


    /**
     * Long-duration toast built on the application context.
     */
    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Goes straight to the picker once export_report_dialog is true in the accountManager
     * preferences. Otherwise it shows the info dialog, whose continue button passes the same type
     * to MultiActionClickListener with code 0. This method only reads the flag and never sets it.
     */
    public final void showExportReportDialog(int type) {
        try {
            boolean infoDialogShown =
                    this.getApplicationContext().getSharedPreferences("accountManager",
                                    Activity.MODE_PRIVATE)
                            .getBoolean("export_report_dialog", false);
            if (infoDialogShown) {
                launchExportIntent(type);
            } else {
                Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_export_report_info);
                dialog.setCancelable(false);
                dialog.show();

                View buttonContinue = dialog.findViewById(R.id.btn_continue);
                buttonContinue.setOnClickListener(new MultiActionClickListener(
                        this, type, dialog, 0));

                dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                        new DialogDismissListener(dialog, 4));
            }
        } catch (Exception exception) {
            ErrorLogger.logException(exception, new StringBuilder("Exception: "), TAG);
        }
    }

    /**
     * Copies acmanager.db byte for byte into the picked document and then offers a share action.
     * If the source file is missing, nothing is written and no dialog appears, but the descriptor
     * is still closed. Only IOException is caught here; other exceptions go up to
     * onActivityResult's handler.
     */
    public final void backupDatabase(Uri uri) {
        try {
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            if (fileDescriptor != null) {
                InputStream in;
                OutputStream output;
                byte[] buffer;

                String databaseName = getFilesDir().getPath() + "/acmanager.db";
                boolean isFileExist = false;
                try {
                    File srcFile = new File(databaseName);
                    isFileExist = srcFile.exists();
                } catch (Exception exception) {
                    Log.e(TAG, "Error occurred: ", exception);
                }

                // The destination stream writes through the picker's descriptor, which was opened
                // in w mode.
                if (isFileExist) {
                    in = new FileInputStream(databaseName);
                    output = new FileOutputStream(fileDescriptor.getFileDescriptor());
                    buffer = new byte[1024];
                    int length;

                    while ((length = in.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    output.close();
                    output.flush();
                    in.close();

                    // The success dialog gives the same URI to ShareOptionsListener with code 2
                    // and closes through DialogButtonListener code 1.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.backup_successfully)
                            .setMessage(getString(R.string.backup_mail_msg))
                            .setPositiveButton(R.string.save_to_drive, new ShareOptionsListener(
                                    this, uri, 2))
                            .setNegativeButton(getString(R.string.lbl_cancel), new DialogButtonListener(1))
                            .show();
                }
                fileDescriptor.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Builds an XLS sheet of account summaries in the order given by AppUtils.getSortOption. With
     * three accounts the rows are: header at 0, data at 1 to 3, total at 4 with columns 0 and 1
     * merged, balance at 5 with columns 0 to 3 merged, row 6 left empty, and the created-by line
     * at 7 with columns 0 to 4 merged.
     */
    public final void writeExcelReport(Uri uri) {
        try {
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            if (fileDescriptor != null) {
                FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());

                HSSFWorkbook workbook = new HSSFWorkbook();
                HSSFSheet sheet = workbook.createSheet("All accounts summery report sheet");

                // Header row
                HSSFRow headerRow = sheet.createRow(0);
                headerRow.createCell(0).setCellValue("#");
                headerRow.createCell(1).setCellValue("Account Name");
                headerRow.createCell(2).setCellValue("Credit");
                headerRow.createCell(3).setCellValue("Debit");
                headerRow.createCell(4).setCellValue("Balance");

                LedgerDatabaseHelper ledgerDB = openAccountDb();
                Cursor cursor = ledgerDB.QueryAccountSummaries(AppUtils.getSortOption(this));

                int i = 1;
                double totalCredit = 0.0;
                double totalDebit = 0.0;

                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        HSSFRow row = sheet.createRow(i);

                        // Column 0 holds the 1-based number as text, which equals the sheet row
                        // index because the header takes row 0.
                        row.createCell(0).setCellValue(String.valueOf(i));
                        @SuppressLint("Range") String accountName = cursor.getString(cursor.getColumnIndex("Accounts"));
                        row.createCell(1).setCellValue(accountName);

                        // Each amount is rounded to two decimals through a string and parsed back,
                        // so cells and totals both use the rounded values; for example, 12.3456 is
                        // stored as 12.35 and adds 12.35 to totalCredit. Locale.ENGLISH keeps the
                        // decimal point that parseDouble requires.
                        @SuppressLint("Range") String creditStr = String.format(Locale.ENGLISH, "%.2f",
                                cursor.getDouble(cursor.getColumnIndex("Credit")));
                        row.createCell(2).setCellValue(Double.parseDouble(creditStr));
                        totalCredit += Double.parseDouble(creditStr);
                        @SuppressLint("Range") String debitStr = String.format(Locale.ENGLISH, "%.2f",
                                cursor.getDouble(cursor.getColumnIndex("Debit")));
                        row.createCell(3).setCellValue(Double.parseDouble(debitStr));
                        totalDebit += Double.parseDouble(debitStr);
                        @SuppressLint("Range") String balanceStr = String.format(Locale.ENGLISH, "%.2f",
                                cursor.getDouble(cursor.getColumnIndex("Balance")));
                        row.createCell(4).setCellValue(Double.parseDouble(balanceStr));

                        i++;
                    }

                    // Style for the Total row
                    HSSFCellStyle totalStyle = workbook.createCellStyle();
                    totalStyle.setFillForegroundColor(IndexedColors.DARK_YELLOW.getIndex());
                    totalStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

                    // Total row
                    HSSFRow totalRow = sheet.createRow(i);
                    // The merge joins the number and name columns, so the Total label written into
                    // column 0 covers both.
                    sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 1));
                    totalRow.createCell(0).setCellValue("Total");
                    totalRow.createCell(2).setCellValue(totalCredit);
                    totalRow.createCell(3).setCellValue(totalDebit);
                    // The total row and the balance row both show summed credit minus summed
                    // debit; the Balance column itself is never summed.
                    totalRow.createCell(4).setCellValue(totalCredit - totalDebit);

                    // Apply style to total row
                    totalRow.setRowStyle(totalStyle);

                    // Balance row
                    i++;
                    HSSFRow balanceRow = sheet.createRow(i);
                    sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 3));
                    balanceRow.createCell(0).setCellValue("Balance");
                    balanceRow.createCell(4).setCellValue(totalCredit - totalDebit);

                    // Created by row
                    i += 2; // Leave 1 empty row
                    HSSFRow createdByRow = sheet.createRow(i);
                    sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 4));
                    createdByRow.createCell(0).setCellValue("Created by - " + getString(R.string.app_name) +
                            " (https://play.google.com/store/apps/details?id=YOUR_APP_ID)");

                    workbook.write(fileOutputStream);

                    cursor.close();
                    fileOutputStream.close();
                    fileDescriptor.close();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.lbl_successfully)
                            .setMessage(getString(R.string.lbl_file_save_path) + uri.getPath())
                            .setPositiveButton(R.string.lbl_share,
                                    new ShareOptionsListener(this, uri, 1))
                            .setNegativeButton(getString(R.string.lbl_cancel),
                                    new DialogButtonListener(1))
                            .show();
                } else {
                    // With no accounts the workbook is never written and no dialog appears; only
                    // the cursor, stream and descriptor are closed.
                    cursor.close();
                    fileOutputStream.close();
                    fileDescriptor.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Writes a PDF with a single table: a title row, a header row, one row per account, and a
     * total row read from QueryTotal. The Excel export instead sums its own rows.
     */
    public final void writePdfReport(Uri uri) {
        try {
            ParcelFileDescriptor fileDescriptor = getContentResolver().openFileDescriptor(uri, "w");
            if (fileDescriptor == null) return;

            FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, fileOutputStream);

            // Footer
            writer.setPageEvent(new CreatedByFooterEvent(this, 0));

            // The footer event was registered before this open call, so it is in place from the
            // first page onward.
            document.open();

            // Fonts
            Font tableFont = new Font(BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true,false));

            // tableFont is built from the bundled SHRUTI.TTF with Identity-H encoding and
            // embedding on, so glyphs outside single-byte encodings can be drawn and stored in the
            // file. The Font copy constructor gives the title and header fonts their own bold
            // style and size without changing tableFont.
            Font titleFont = new Font(tableFont);
            titleFont.setStyle(Font.BOLD);
            titleFont.setSize(16f);
            Font headerFont = new Font(tableFont);
            headerFont.setStyle(Font.BOLD);
            headerFont.setSize(14f);

            // Table
            PdfPTable table = new PdfPTable(5);
            // The relative widths add up to 100, so at full page width the columns take 10, 30,
            // 20, 20 and 20 percent.
            table.setWidthPercentage(100);
            table.setWidths(new float[]{10, 30, 20, 20, 20});

            // Title row
            PdfPCell titleCell = createTotalCell(getString(R.string.all_account_summery_report), titleFont);
            // createTotalCell spans all five columns, so the title fills the first row by itself.
            table.addCell(titleCell);

            // Header row
            String[] headers = {"#", "Account Name", "Credit", "Debit", "Balance"};
            for (String header : headers) {
                table.addCell(createTitleCell(header, headerFont));
            }

            Color rowColorEven = WebColors.getRGBColor("#FAFAFA");
            Color rowColorOdd = WebColors.getRGBColor("#E8E8E8");

            // Data rows
            Cursor cursor = openAccountDb().QueryAccountSummaries(AppUtils.getSortOption(this));
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Even indexes, starting with the first account, get #E8E8E8, and odd ones get
                    // #FAFAFA, which produces alternating bands.
                    Color rowColor = (i % 2 == 0) ? rowColorOdd : rowColorEven;
                    // Alignment 0 is left and 2 is right in the library's Element constants, so
                    // numbers and names sit left and amounts sit right.
                    table.addCell(createCell(String.valueOf(i+1), tableFont, 0, rowColor));
                    table.addCell(createCell(cursor.getString(cursor.getColumnIndex("Accounts")), tableFont, 0, rowColor));
                    table.addCell(createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Credit")))), tableFont, 2, rowColor));
                    table.addCell(createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Debit")))), tableFont, 2, rowColor));
                    table.addCell(createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Balance")))), tableFont, 2, rowColor));
                }
                cursor.close();
            }

            // Total row
            Cursor totalCursor = openAccountDb().QueryTotal();
            // If QueryTotal returns null, the table ends after the data rows with no total row.
            if (totalCursor != null) {
                totalCursor.moveToFirst();

                // Total label spanning the # and Account Name columns
                PdfPCell totalCell = createRoundedCell("Total", headerFont, 0, headerColor);
                // The label spans two columns so the three totals line up under Credit, Debit and
                // Balance.
                totalCell.setColspan(2);
                table.addCell(totalCell);

                // Credit total in its own cell
                PdfPCell creditCell = createRoundedCell(AppUtils.formatAmount(String.valueOf(totalCursor.getDouble(totalCursor.getColumnIndex("Credit")))),headerFont, 2, headerColor);
                table.addCell(creditCell);

                // Debit total
                PdfPCell debitCell = createRoundedCell(AppUtils.formatAmount(String.valueOf(totalCursor.getDouble(totalCursor.getColumnIndex("Debit")))), headerFont, 2, headerColor);
                table.addCell(debitCell);

                // Balance total
                PdfPCell balanceCell = createRoundedCell(AppUtils.formatAmount(String.valueOf(totalCursor.getDouble(totalCursor.getColumnIndex("Balance")))), headerFont, 2, headerColor);
                table.addCell(balanceCell);

                totalCursor.close();
            }

            document.add(table);
            document.close();

            fileOutputStream.close();
            fileDescriptor.close();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.lbl_successfully)
                    .setMessage(getString(R.string.lbl_file_save_path) + uri.getPath())
                    .setPositiveButton(R.string.lbl_share, new ShareOptionsListener(this, uri, 0))
                    .setNegativeButton(getString(R.string.lbl_cancel), null)
                    .show();

        } catch (Exception e) {
            Log.e(TAG, "Error occurred while writing PDF: ", e);
        }
    }
    // --- Helper methods ---
    public static PdfPCell createCell(String text, Font font, int align, Color bgColor) {
        // Plain data cell; bgColor is applied as given.
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setHorizontalAlignment(align);
        cell.setBackgroundColor(bgColor);
        return cell;
    }

    /**
     * Same as createCell, plus 8 pt of bottom padding, and it leaves the background unset when
     * bgColor is null.
     */
    public static PdfPCell createRoundedCell(String text, Font font, int align, Color bgColor) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setHorizontalAlignment(align);
        cell.setPaddingBottom(8f);
        if (bgColor != null) cell.setBackgroundColor(bgColor);
        return cell;
    }

    /**
     * Centered header cell on headerColor, with its text colored textColor through the phrase's
     * font.
     */
    public final PdfPCell createTitleCell(String text, Font font) {
        Phrase phrase = new Phrase(text, font);
        phrase.getFont().setColor(textColor);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setBackgroundColor(headerColor);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingBottom(8f);
        return cell;
    }

    /**
     * Spans all five table columns and is centered on headerColor.
     */
    public final PdfPCell createTotalCell(String text, Font font) {
        Phrase phrase = new Phrase(text, font);
        phrase.getFont().setColor(textColor);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setColspan(5);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(4f);
        // This comes after setPadding, so the bottom side ends at 8 pt while the other sides keep
        // 4 pt.
        cell.setPaddingBottom(8f);
        cell.setBackgroundColor(headerColor);
        return cell;
    }

    /**
     * Routes picker and detail results by request code. File requests check only that data is
     * non-null, so a result without data skips its step quietly.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
                Log.e("AccountManager","onActivityResult : "+ requestCode);
            } else if (requestCode == REQUEST_CODE_PICK_DATABASE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.e("AccountManager","onActivityResult : "+ requestCode);
            }
            // A non-OK account-detail result falls through to the chain below, where no branch
            // matches it.
            if (requestCode == REQUEST_ACCOUNT_DETAIL ) {
                if (resultCode == Activity.RESULT_OK) {
                    // Missing data or a missing extra both give position -1.
                    int position = (data != null) ? data.getIntExtra("accountPosition", -1) : -1;
                    if (currentFragment != null) {
                        currentFragment.onAccountResult(position);
                    }
                    return;
                }
            }
            if (requestCode == CREATE_DATABASE_FILE) {
                if (data != null) {
                    backupDatabase(data.getData()); // Backup database
                }
            } else if (requestCode == RESTORE_DATABASE_FILE) {
                if (data != null) {
                    restoreDatabase(data.getData()); // Restore database
                }
            } else if (requestCode == CREATE_PDF_FILE) {
                if (data != null) {
                    writePdfReport(data.getData()); // Create PDF report
                }
            } else if (requestCode == CREATE_EXCEL_FILE) {
                if (data != null) {
                    writeExcelReport(data.getData()); // Create Excel report
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), TAG);
        }
    }

    /**
     * Each back press has three states. An open drawer closes. A visible exit popup starts its
     * dismiss animation. Otherwise the popup is shown. super.onBackPressed is not called here.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (findViewById(R.id.exit_popup).getVisibility() == View.VISIBLE) {
                dismissExitCard();
            } else {
                findViewById(R.id.exit_popup).setVisibility(View.VISIBLE);
                AdView adView = findViewById(R.id.adViewExit);
                // Each time the popup opens, a fresh exit banner is requested if ads and network
                // allow; otherwise the ad view is hidden. The cancel (code 0) and exit (code 1)
                // listeners are attached again on each opening.
                if(AppUtils.isAdsEnabled(this) && NetworkUtils.isNetworkAvailable(this)) {
                    AdRequest adRequest = buildAdRequest();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new BannerAdListener(adView, 0));

                } else {
                    adView.setVisibility(View.GONE);
                }
                findViewById(R.id.btn_cancel).setOnClickListener(
                        new DashboardButtonListener(this, 0));

                View exitButton = findViewById(R.id.btn_exit);
                exitButton.setOnClickListener(new DashboardButtonListener(this, 1));
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    /**
     * Returns true for every item, including items not matched below.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            LedgerDatabaseHelper ledgerDB = openAccountDb();
            Cursor cursor = ledgerDB.QueryAccountSummaries(AppUtils.getSortOption(this));

            if (cursor != null && cursor.getCount() > 0) {
                try {
                    // Collects every account name in the summary cursor's sort order; the same
                    // list feeds both the adapter and SearchSource.
                    ArrayList<String> accountNames = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        accountNames.add(cursor.getString(cursor.getColumnIndex("Accounts")));
                    }

                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_account_list);
                    dialog.setCancelable(false);

                    // RecyclerView setup
                    RecyclerView accountList = dialog.findViewById(R.id.rcl_accounts);
                    accountList.setLayoutManager(new LinearLayoutManager(this));
                    SearchView searchView = dialog.findViewById(R.id.search_view);
                    searchView.setIconified(false); // expanded
                    searchView.setQueryHint(getString(R.string.key_search_account));
                    // Search query listener
                    SearchSource searchSource = new SearchSource();
                    // SearchSource is registered as the query listener and receives this activity,
                    // the search view, the full name list and the RecyclerView.
                    searchSource.activity = this;
                    searchSource.searchView = searchView;
                    searchSource.items = accountNames;
                    searchSource.recyclerView = accountList;
                    searchView.setOnQueryTextListener(searchSource);

                    // Set adapter
                    SearchState accountAdapter = new SearchState(accountNames, new ActivityRunnable(17, this, searchView));
                    accountList.setAdapter(accountAdapter);

                    // View detail button
                    View viewDetailButton = dialog.findViewById(R.id.btn_view_detail);
                    viewDetailButton.setOnClickListener(new DashboardDialogListener(this, dialog, 4));

                    // Cancel button
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DashboardDialogListener(this, dialog, 5));

                    dialog.show();
                } catch (Exception exception) {
                    Log.e(TAG, "Error occurred: ", exception);
                }
            } else {
                showToast(getString(R.string.lbl_no_any_account_added));
            }
        } else if (item.getItemId() == R.id.action_create_pdf) {
            LedgerDatabaseHelper ledgerDB = openAccountDb();
            Cursor cursor = ledgerDB.QueryAccountSummaries(AppUtils.getSortOption(this));

            // Export starts only when at least one account exists; the PDF and Excel branches show
            // the same no-data toast.
            if (cursor == null || cursor.getCount() <= 0) {
                showToast(getString(R.string.lbl_no_transaction_for_pdf));
            } else {
                runExportAction(2);
            }

        } else if (item.getItemId() == R.id.action_create_excel) {
            LedgerDatabaseHelper ledgerDB = openAccountDb();
            Cursor cursor = ledgerDB.QueryAccountSummaries(AppUtils.getSortOption(this));
            if (cursor == null || cursor.getCount() <= 0) {
                showToast(getString(R.string.lbl_no_transaction_for_pdf));
            } else {
                runExportAction(3);
            }
        }
        return true;
    }

    /**
     * Handles only the notification request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            // Only a grant shows a toast; a denial or an empty result does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Notification permission granted
                Toast.makeText(this, getString(R.string.msg_notification_permission_granted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs the force-update check on every resume and empties the banner container when ads are
     * disabled.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            RemoteConfigManager.getInstance().checkForceUpdate(this);
            try {
                if (interstitialAdManager != null) {
                    // A new DashboardAdListener for this activity replaces the callback on the
                    // shared AdManager at each resume.
                    interstitialAdManager.callback = new DashboardAdListener(this);
                }
            } catch (Exception e) {
                Log.e("DashboardActivity", "Exception: " + e.getMessage());
            }

            if (!AppUtils.isAdsEnabled(this)) {
                CurrencyPrefs.prepareAdContainer(this, adViewContainer);
                adViewContainer.removeAllViews();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * From Android 11 the export goes through the info dialog and picker with type 1; earlier
     * versions run SummaryReportTask with code 0 instead. The picker types and task codes are
     * separate numberings: Excel is type 1 but task 0, and PDF is the reverse.
     */
    public final void startExcelExport() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showExportReportDialog(1);
            } else {
                SummaryReportTask summaryReportTask = new SummaryReportTask(this,
                        this, 0);
                summaryReportTask.execute();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred: ", e);
        }
    }

    /**
     * Counterpart of startExcelExport: picker type 0 from Android 11, and SummaryReportTask code 1
     * before it.
     */
    public final void startPdfExport() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showExportReportDialog(0);
            } else {
                SummaryReportTask summaryReportTask = new SummaryReportTask(this,
                        this, 1);
                summaryReportTask.execute();
            }
        } catch (Exception exception) {
            Log.e(TAG, "Error occurred: ", exception);
        }
    }

    /** The drawer items are handled by NavigationDrawerListener.k, which closes the drawer. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new listener is created for each selection and receives this activity.
        return new NavigationDrawerListener(this).k(null, item);
    }

    /**
     * DashboardHost entry point, identical to showFragment.
     */
    public final void loadFragment(DashboardFragment fragment) {
        showFragment(fragment);
    }

    /**
     * DashboardHost entry point; it may start an interstitial load as a side effect through
     * prepareInterstitialAd.
     */
    public final boolean canShowInterstitial() {
        return prepareInterstitialAd();
    }

    /** Cancel of the exit popup. */
    public final void onNegativeButtonClick() {
        // Same animated dismissal that a second back press triggers.
        dismissExitCard();
    }

    /** Continue of the export info dialog: 0 picks a PDF, 1 an Excel file. */
    public final void onOptionSelected(int type) {
        launchExportIntent(type);
    }
}
