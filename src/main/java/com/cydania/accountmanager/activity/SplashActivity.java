/*
 * The launcher screen, which lets the login screen open only once storage access is settled. Below
 * API 30 it asks for read and write storage through BaseActivity, with a SplashPermissionHandler
 * as the callback. From API 30 it calls that handler's granted path directly. When the all-files
 * settings screen returns with REQUEST_ALL_FILES_ACCESS, access is checked again, and either the
 * login screen opens or a blocking dialog points the user to settings.
 */
package com.cydania.accountmanager.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.cydania.accountmanager.R;

import app.ads.AppLanguageManager;
import app.work.SplashPermissionHandler;

import base.BaseActivity;

/**
 * The launcher. It makes sure of storage access, then opens the login screen.
 */
public class SplashActivity extends BaseActivity {

    /** The all-files access settings screen, opened by SplashPermissionHandler. */
    public static final int REQUEST_ALL_FILES_ACCESS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashPermissionHandler handler = new SplashPermissionHandler(this);
        // From API 30 the legacy storage permissions are not granted any more; the handler asks
        // for all-files access instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, handler);
        } else {
            handler.onPermissionGranted();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // As in the other screens, the context is wrapped before attach so this screen's resources
        // load through AppLanguageManager.
        super.attachBaseContext(AppLanguageManager.getInstance().wrapContext(newBase));
    }

    public void proceedToMain() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the splash from the back stack, so Back from the login screen does not
        // return here.
        finish();
    }

    /** A dialog that cannot be cancelled; its one button opens the app's settings page. */
    public void showPermissionDialog(String title, String message) {
        // Inflated with no parent, because the AlertDialog holds the view.
        View view = getLayoutInflater().inflate(R.layout.dialog_permissions, null);
        ((AppCompatTextView) view.findViewById(R.id.txt_title)).setText(title);
        ((AppCompatTextView) view.findViewById(R.id.txt_message)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.full_screen_dialog).setView(view)
                .setPositiveButton(getString(R.string.lbl_open_setting), (d, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null))))
                .create();
        // Neither Back nor a tap outside closes it, so the settings button is the only way on.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALL_FILES_ACCESS) {
            // Access is queried rather than read from resultCode, because the user returns from
            // settings the same way whether or not access was granted.
            if (Environment.isExternalStorageManager()) {
                proceedToMain();
            } else {
                // On refusal the dialog is shown and the app stays on this screen.
                showPermissionDialog(getString(R.string.lbl_permission_required),
                        getString(R.string.storage_permission_message));
            }
        }
    }
}
