/*
 * Dispatches a dialog's positive button by type. Type 1 stores the chosen language and restarts
 * the app at its launcher, and type 3 opens this app's system settings page. Any other type does
 * nothing.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cydania.accountmanager.activity.LanguageChangeActivity;
import com.cydania.accountmanager.activity.SplashActivity;

import app.ads.AppLanguageManager;

/**
 * A dialog-button listener shared by several screens; the type selects the branch. Type 1: "Yes"
 * of the language change (LanguageChangeActivity). Type 3: "Open setting" of a permission dialog
 * (any activity).
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    /**
     * Must match type: a LanguageChangeActivity for 1 and any Activity for 3, or the cast in
     * onClick throws.
     */
    public final Object target;
    public final int type;

    public PositiveButtonListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1: {
                // The app starts over from its first screen, so every screen is built again in
                // the chosen language.
                LanguageChangeActivity activity = (LanguageChangeActivity) target;
                // The language is saved before the restart, so the new task already reads the new
                // value.
                AppLanguageManager.getInstance().setLanguage(activity, activity.selectedLanguage);
                Intent intent = new Intent(activity, SplashActivity.class);
                // CLEAR_TASK removes every old activity, so Back cannot reach a screen still in
                // the old language; it only takes effect together with NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                // The app's own details page, where the user can grant the refused permission.
                Activity activity = (Activity) target;
                // The "package" scheme with the package name is the form the details-settings
                // action expects.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            }
            default:
        }
    }
}
