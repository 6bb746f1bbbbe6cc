/*
 * Reacts to the dashboard's settings and prompt dialogs, with the mode fixed at construction
 * choosing the action. Modes 0 and 1 turn fingerprint login on or off, and modes 2 and 3 record
 * the backup-reminder choice. Mode 4 opens the system app-details screen, and any other mode opens
 * the privacy policy page. Settings are written through AppUtils and the shared preferences file
 * named accountManager, both tied to the activity.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import androidx.biometric.BiometricManager;
import app.dialog.DialogButtonListener;
import utils.AppUtils;

public final class DashboardOptionsListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final DashboardActivity activity;

    public DashboardOptionsListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (mode) {
            case 0: {
                // 11: no fingerprint enrolled on the device
                boolean needsSetup;
                try {
                    needsSetup = BiometricManager.from(activity).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
                } catch (Exception e) {
                    Log.e("DashboardActivity", "Error checking fingerprint enrollment", e);
                    // A failed check is treated like having no enrolled fingerprint, so the
                    // setting is left off and the setup prompt is shown instead.
                    needsSetup = true;
                }
                if (!needsSetup) {
                    // Any other result from canAuthenticate enables fingerprint login at once and
                    // skips the prompt.
                    AppUtils.setFingerprintEnabled(activity, true);
                    return;
                }
                try {
                    new AlertDialog.Builder(activity).setTitle(R.string.lbl_set_up_fingerprint)
                            .setMessage(R.string.lbl_set_up_fingerprint_description)
                            .setPositiveButton(R.string.lbl_ok, new DialogButtonListener(1)).show();
                } catch (Exception e) {
                    Log.e("DashboardActivity", "Error occurred: ", e);
                }
                return;
            }
            case 1:
                AppUtils.setFingerprintEnabled(activity, false);
                return;
            case 2: {
                SharedPreferences.Editor editor = activity.getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit();
                // Marks the backup question as answered. Modes 2 and 3 both set this flag and both
                // restart the reminder clock from now; they differ only in whether reminders stay
                // on.
                editor.putBoolean("settingbackup", true);
                editor.apply();
                AppUtils.setLastBackupReminder(activity, System.currentTimeMillis());
                AppUtils.setBackupReminderEnabled(activity, true);
                return;
            }
            case 3: {
                SharedPreferences.Editor editor = activity.getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit();
                editor.putBoolean("settingbackup", true);
                editor.apply();
                AppUtils.setLastBackupReminder(activity, System.currentTimeMillis());
                AppUtils.setBackupReminderEnabled(activity, false);
                return;
            }
            case 4: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Request code 1001 lets the activity recognise the return from the settings
                // screen in its result callback.
                activity.startActivityForResult(intent, 1001);
                return;
            }
            default:
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://app-vendor.example/privacy_policy.html")));
                } catch (Exception e) {
                    Log.e("DashboardActivity", "Error occurred: ", e);
                    activity.showToast(activity.getString(R.string.lbl_try_again_later));
                }
                // The dialog is dismissed whether or not the browser opened, and on failure the
                // user also sees a try-again toast.
                dialog.dismiss();
                return;
        }
    }
}
