/*
 * Screen for picking the app language. onCreate reads the current language into selectedLanguage,
 * defaulting to "en". It fills a RecyclerView through a MixedListAdapter built on a
 * CallbackAdapter and wires the continue button to a ClickHandler. showConfirmDialog asks for
 * confirmation in a dialog whose Yes listener receives this activity.
 */
package com.cydania.accountmanager.activity;

import app.dialog.ClickHandler;
import app.dialog.DialogButtonListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.MixedListAdapter;
import app.ads.AppLanguageManager;

import app.ui.CallbackAdapter;

import backup.BackupUtils;

import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;

import app.dialog.PositiveButtonListener;
import com.cydania.accountmanager.R;

import androidx.appcompat.app.ActionBar;

public class LanguageChangeActivity extends BaseActivity {

    public RecyclerView languageList;
    public Button continueButton;
    /**
     * Starts as the manager's current language or "en"; it is public, so it can be read and
     * changed from outside the class.
     */
    public String selectedLanguage;
    public static final int defaultCode = 0;

    @Override
    public final void attachBaseContext(Context base) {
        AppLanguageManager languageManager = AppLanguageManager.getInstance();
        super.attachBaseContext(languageManager.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_language_change);
            // Handle Toolbar back button
            ActionBar actionBar = getSupportActionBar();
            // The action bar can be missing, depending on the theme, hence the null check.
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
            }

            // Separate try blocks mean a failure while finding views or reading the language is
            // logged, and setup still goes on to the adapter.
            try {
                languageList = findViewById(R.id.rcl_languages);
                continueButton = findViewById(R.id.btn_continue);

                AppLanguageManager languageManager = AppLanguageManager.getInstance();
                // Uses the same "en" fallback as application startup, so the preselected language
                // matches the one actually applied.
                selectedLanguage = languageManager.language != null ? languageManager.language : "en";
            } catch (Exception e) {
                Log.e("LanguageChangeActivity", "Error occurred: ", e);
            }

            // If the list view was not found, setLayoutManager throws and is logged here, leaving
            // the list without an adapter.
            try {
                MixedListAdapter languageAdapter = new MixedListAdapter(
                        new CallbackAdapter(this, 7)
                );

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                languageList.setLayoutManager(linearLayoutManager);
                languageList.setAdapter(languageAdapter);
            } catch (Exception e) {
                Log.e("LanguageChangeActivity", "Error occurred: ", e);
            }

            // A missing continue button throws here into the outer catch, which also skips the
            // screen log.
            continueButton.setOnClickListener(new ClickHandler(this, 9));

            BackupUtils.logScreen(this, "LanguageChangeActivity");
        } catch (Exception e) {
            Log.e("LanguageChangeActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Show a dialog to confirm the language change
    public final void showConfirmDialog() {
        try {
            // Yes is handled by a PositiveButtonListener bound to this activity, and No by a
            // DialogButtonListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.lbl_confirm)
                    .setMessage(R.string.lbl_want_continue_to_change_language)
                    .setPositiveButton(R.string.lbl_yes, new PositiveButtonListener(this, 1))
                    .setNegativeButton(R.string.lbl_no, new DialogButtonListener(3));

            Dialog dialog = builder.create();
            // Turning off cancel by back key and by outside touches means the user can close the
            // dialog only with Yes or No.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.e("LanguageChangeActivity", "Error occurred: ", e);
        }
    }
}
