/*
 * Tests the splash screen's storage-permission gate on both of its paths. From API 30 it opens the
 * all-files access settings screen for a result. Below API 30 it asks for the READ and WRITE
 * storage runtime permissions. Each helper launches Splash, checks what it asked for, then clears
 * the started activities so that started() later sees only what Splash does after the answer. It
 * then sets the answer, delivers it and idles. The app must then either open the login and finish
 * Splash, or show a dialog that cannot be dismissed and that leads to the app's details page in
 * settings.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    /** Splash started as the launcher starts it. */
    private static SplashActivity launch() {
        // Using the manifest's launcher intent also checks that Splash is the activity the
        // launcher opens.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return start(SplashActivity.class, launcher);
    }

    /** Sets whether the app has all-files access (API 30 and up). */
    private static void allFilesAccess(int mode) {
        AppOpsManager ops = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this uid and package; Splash's access check
        // reads this op.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app().getPackageName(), mode);
    }

    /** A new install: the all-files access screen Splash opens, left after the user did or didn't allow it. */
    private static SplashActivity launchAndAnswerAllFilesAccess(int mode) {
        // Starting from MODE_ERRORED makes Splash see no access, so it must ask.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        SplashActivity splash = launch();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + app().getPackageName(), asked.intent.getDataString());
        assertFalse(splash.isFinishing());
        // Clears the settings-screen intent so that started() after the answer cannot return it by
        // mistake.
        shadowOf(app()).clearNextStartedActivities();
        // The new mode is set before the result is delivered. Both outcomes pass RESULT_OK, so
        // Splash decides by checking the op again, not by the result code.
        allFilesAccess(mode);
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        return splash;
    }

    /** Splash below API 30, answered for READ and WRITE storage as the user answered. */
    private static SplashActivity launchAndAnswerStorage(int result) {
        SplashActivity splash = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Splash must ask for WRITE first and READ second, in one request.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(app()).clearNextStartedActivities();
        // Calls the permission callback directly with the same answer for both permissions.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result, result});
        idle();
        return splash;
    }

    private static void assertOpens(Class<?> screen, Activity from) {
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opening the next screen must also finish Splash, so Back does not return to it.
        assertTrue(from.isFinishing());
    }

    /** Job 1: from API 30 Splash asks for all-files access, and once it is given opens the login. */
    @Test
    public void launchOpensLoginOnceAllFilesAccessIsGiven() {
        SplashActivity splash = launchAndAnswerAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        assertOpens(LoginActivity.class, splash);
    }

    /** Job 1 below API 30: Splash asks for READ and WRITE storage, and given them opens the login. */
    @Test
    public void belowApi30AsksReadAndWriteThenOpensLogin() {
        // belowApi30() comes from AppTestSupport and switches the run onto the runtime-permission
        // path.
        belowApi30();
        SplashActivity splash = launchAndAnswerStorage(PackageManager.PERMISSION_GRANTED);
        assertOpens(LoginActivity.class, splash);
    }

    /**
     * Refused storage, below API 30 or from it: a dialog that can't be dismissed tells so and opens
     * the app's settings page; the login does not open.
     */
    @Test
    public void refusalShowsADialogThatOpensTheAppSettings() {
        assertRefusalDialog(launchAndAnswerAllFilesAccess(AppOpsManager.MODE_ERRORED));
    }

    @Test
    public void belowApi30RefusalShowsTheSameDialog() {
        belowApi30();
        assertRefusalDialog(launchAndAnswerStorage(PackageManager.PERMISSION_DENIED));
    }

    private static void assertRefusalDialog(SplashActivity splash) {
        // A null here means nothing was launched after the refusal, so the login did not open.
        assertNull(started());
        assertFalse(splash.isFinishing());
        assertTrue(dialog().isShowing());
        assertEquals(splash.getString(R.string.lbl_permission_required), ((TextView) inDialog(R.id.txt_title)).getText().toString());
        assertEquals(splash.getString(R.string.storage_permission_message), ((TextView) inDialog(R.id.txt_message)).getText().toString());
        // The dialog is still showing after Back, which proves it cannot be cancelled.
        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = started();
        // The settings intent targets this package's details page, where the user can grant the
        // permission by hand.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }
}
