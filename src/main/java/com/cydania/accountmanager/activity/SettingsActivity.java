/*
 * Builds the settings screen. Five switches show their stored values and report changes through
 * SettingsCheckListener with a kind number from 0 to 4. Two text rows go to SettingsClickListener
 * with kinds 0 and 1. The listeners do the storing and acting; this class only reads the initial
 * state.
 */
package com.cydania.accountmanager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import app.ads.AppLanguageManager;
import app.ui.SettingsCheckListener;
import app.ui.SettingsClickListener;

import base.BaseActivity;

import com.cydania.accountmanager.R;

import utils.AppUtils;

/**
 * The settings: sort orders, login vibration, backup-reminder interval and fingerprint unlock as
 * switches, and rows to contact by mail and to change the language.
 */
public class SettingsActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    public SwitchCompat fingerprintSwitch;

    @Override
    public final void attachBaseContext(Context base) {
        // The wrapped context, not base, becomes the activity's base context, so this screen's
        // resources come through AppLanguageManager.
        super.attachBaseContext(AppLanguageManager.getInstance().wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Each switch shows the stored value before its listener is set, so that setting it
        // writes nothing back.
        SharedPreferences settings = getSharedPreferences("accountManager", MODE_PRIVATE);
        bindSwitch(R.id.sw_chronological_sort, settings.getBoolean("chronologicalsort", false), 0);
        bindSwitch(R.id.sw_chronological_sort_dashboard, settings.getBoolean("chronologicalsort_dashboard", false), 1);
        bindSwitch(R.id.sw_login_vibrate, AppUtils.isVibrationEnabled(this), 2);
        bindSwitch(R.id.sw_backup_reminder, settings.getBoolean("backupreminder", false), 3);
        // The only switch kept in a field, where other code can reach it after onCreate.
        fingerprintSwitch = bindSwitch(R.id.sw_fingerprint, AppUtils.isFingerprintEnabled(this), 4);

        findViewById(R.id.txt_contact_us).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.txt_language).setOnClickListener(new SettingsClickListener(this, 1));
    }

    /**
     * Returns the switch so the caller may keep it; kind is passed unchanged to the listener to
     * tell the switches apart.
     */
    private SwitchCompat bindSwitch(int id, boolean checked, int kind) {
        SwitchCompat view = findViewById(id);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(new SettingsCheckListener(this, kind));
        return view;
    }
}
