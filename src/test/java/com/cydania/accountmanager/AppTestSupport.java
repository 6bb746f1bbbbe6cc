/*
 * Test base that prepares a Robolectric host the way a device would be set up and holds the
 * shortcuts the app's tests share. Before each test it clears the shared storage roots and the
 * app's singletons. After each test it puts the API level back in case belowApi30 changed it.
 * signUp and ledger seed the two stores the screens read: the ac_manager preferences and the
 * copied database. start builds an activity and drains the main looper, while dialog, press, toast
 * and started read whatever was shown last, so they must come after the action they check.
 */
package com.cydania.accountmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.cydania.accountmanager.activity.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import app.ads.AppLanguageManager;
import app.ads.BannerAdSessionManager;
import app.ads.RemoteConfigManager;
import app.ads.AdManager;
import app.drawer.LedgerDatabaseHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app's tests share: the host set up as a device would be, a signed-up user, the shipped
 * ledger, starting screens as the app does, and reading what they show.
 */
public abstract class AppTestSupport {

    /**
     * The PIN that signUp stores as key_password1; tests type it wherever the right current PIN is
     * needed.
     */
    public static final String PIN = "1234";

    /**
     * A device has shared storage, and each test starts with the app's singletons unset.
     * FileProvider keeps the storage roots it read in a static map, which would outlive this
     * test's storage in the same sandbox; a device's storage root never moves.
     */
    @Before
    public void prepareHost() throws Exception {
        ShadowEnvironment.addExternalDir(Files.createTempDirectory("sdcard").toString());
        // sCache is a private static field of FileProvider, reached by reflection; once it is
        // cleared, the next FileProvider lookup reads this test's new temporary directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Setting these static instances to null makes each singleton build again inside the
        // current test's application instead of carrying over from an earlier test.
        AppLanguageManager.instance = null;
        RemoteConfigManager.instance = null;
        AdManager.instance = null;
        BannerAdSessionManager.instance = null;
    }

    /**
     * The app takes its below-API-30 branches (legacy storage): it reads API 29, while the host
     * stays on SDK 35, the one SDK that runs whole on every machine.
     */
    public static void belowApi30() {
        // Only the static field changes; RuntimeEnvironment's own API level stays as it was, and
        // restoreApiLevel reads that level back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
    }

    @After
    public void restoreApiLevel() {
        // Runs after every test, so a test that called belowApi30 does not leave later tests
        // reading API 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
    }

    /** The app's settings file. */
    public static SharedPreferences settings() {
        // A separate file from ac_manager, which signUp and the PIN and question checks use.
        return app().getSharedPreferences("accountManager", Context.MODE_PRIVATE);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who has set the PIN, both security questions and the currency. */
    public static void signUp() {
        // commit writes synchronously, so the values are on disk before the next activity reads
        // them.
        app().getSharedPreferences("ac_manager", Context.MODE_PRIVATE).edit()
                .putString("key_password1", PIN)
                .putString("question1", "In which city were you born?").putString("answer1", "Paris")
                .putString("question2", "What was the name of your first pet?").putString("answer2", "Rex")
                .putString("key_currency", "$").commit();
    }

    /** The shipped ledger, copied as LoginActivity copies it on first run. */
    public static LedgerDatabaseHelper ledger() throws Exception {
        File db = new File(app().getFilesDir(), "acmanager.db");
        // The asset is copied only when the file is missing, so rows added earlier in the same
        // test survive later ledger() calls; each call still returns a new helper on the same
        // file.
        if (!db.exists()) {
            try (InputStream in = app().getAssets().open("acmanager.db")) {
                Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new LedgerDatabaseHelper(db.getPath());
    }

    public static void addAccount(String name) throws Exception {
        // The new account starts with a balance stored as the text '0' and no entries in
        // AccountDescription.
        ledger().openDatabase().execSQL("INSERT INTO AccountsName (Accounts, Balance) VALUES (?, '0')", new Object[]{name});
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and making it
        // visible; the idle afterwards runs work the activity posted while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task queued on the paused main looper, such as posted list updates and dialog
        // actions, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Runs a drawer item as the NavigationView does, with the real item of the drawer menu. */
    public static void drawer(DashboardActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(id));
        idle();
    }

    /** The dialog shown last, and a view in it. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static <V extends View> V inDialog(int id) {
        return dialog().findViewById(id);
    }

    public static void type(int id, String text) {
        ((TextView) inDialog(id)).setText(text);
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the AlertDialog shown last. */
    public static void press(int which) {
        Dialog shown = dialog();
        // The latest dialog is cast to whichever AlertDialog class it is, androidx or framework,
        // to fetch the button; any other kind of dialog fails the cast.
        click(shown instanceof AlertDialog ? ((AlertDialog) shown).getButton(which)
                : ((android.app.AlertDialog) shown).getButton(which));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        // Each call removes the intent it returns, so a second call gives the start after it.
        return shadowOf(app()).getNextStartedActivity();
    }
}
