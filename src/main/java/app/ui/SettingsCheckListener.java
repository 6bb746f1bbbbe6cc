/*
 * Reacts to settings switches in SettingsActivity according to kind. Kinds 0 to 2 store a boolean
 * flag in the "accountManager" preferences file, kind 3 updates the backup reminder through
 * AppUtils, and kind 4 turns fingerprint unlock on or off. Turning fingerprint on first checks
 * that biometrics are enrolled. If they are not, it shows a setup prompt and switches the control
 * back off.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.dialog.DialogButtonListener;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.SettingsActivity;

import androidx.biometric.BiometricManager;
import utils.AppUtils;
import fingerprint.FingerprintUtils;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    /**
     * Declared as KeyEvent.Callback, but every branch casts it to SettingsActivity, so any other
     * target throws ClassCastException on the first change.
     */
    public final KeyEvent.Callback target;

    public SettingsCheckListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                // This file is "accountManager", separate from the "ac_manager" file used by the
                // dashboard listeners.
                SharedPreferences.Editor editor = ((SettingsActivity) target).getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit();
                editor.putBoolean("chronologicalsort", isChecked);
                editor.apply();
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = ((SettingsActivity) target).getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit();
                editor.putBoolean("chronologicalsort_dashboard", isChecked);
                editor.apply();
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = ((SettingsActivity) target).getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit();
                editor.putBoolean("loginvibrate", isChecked);
                editor.apply();
                break;
            }
            case 3:
                AppUtils.setBackupReminderEnabled((SettingsActivity) target, isChecked);
                break;
            case 4: {
                SettingsActivity activity = (SettingsActivity) target;
                if (isChecked) {
                    boolean fingerprintReady = false;
                    try {
                        // Below Q, readiness requires a non-null FingerprintManager that reports
                        // enrolled fingerprints.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            FingerprintManager manager = FingerprintUtils.getFingerprintManager(activity);
                            fingerprintReady = manager != null && FingerprintUtils.hasEnrolledFingerprints(manager);
                        } else {
                            // Status 11 means no biometrics are enrolled
                            fingerprintReady = BiometricManager.from(activity).canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
                        }
                    } catch (Exception e) {
                        // A thrown check leaves fingerprintReady false, so it is treated the same
                        // as having no enrolment.
                        Log.e("SettingsActivity", "Error occurred: ", e);
                    }
                    if (!fingerprintReady) {
                        try {
                            new AlertDialog.Builder(activity).setTitle(R.string.lbl_set_up_fingerprint)
                                    .setMessage(R.string.lbl_set_up_fingerprint_description)
                                    .setPositiveButton(R.string.lbl_ok, new DialogButtonListener(5)).show();
                        } catch (Exception e) {
                            Log.e("SettingsActivity", "Error occurred: ", e);
                        }
                        // If this listener is attached to fingerprintSwitch, unchecking it fires
                        // this method again with isChecked false, which then stores the disabled
                        // state.
                        activity.fingerprintSwitch.setChecked(false);
                        // The break skips setFingerprintEnabled, so the true value is never saved
                        // without enrolment.
                        break;
                    }
                }
                // Turning fingerprint off is never checked and is always saved.
                AppUtils.setFingerprintEnabled(activity, isChecked);
                break;
            }
        }
    }
}
