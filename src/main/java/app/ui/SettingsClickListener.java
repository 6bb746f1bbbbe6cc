/*
 * Handles two settings rows by kind. Kind 0 opens an email composer addressed to the mail_id
 * string resource, and any other kind opens LanguageChangeActivity. Launch failures, such as no
 * app accepting the SENDTO intent, are caught and logged instead of crashing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LanguageChangeActivity;
import com.cydania.accountmanager.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // The mailto URI carries only the recipient, and SENDTO limits the choice to
                    // apps that handle that scheme.
                    intent.setData(Uri.parse("mailto:" + activity.getString(R.string.mail_id)));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("SettingsActivity", "Error occurred: ", e);
                }
                break;
            default:
                try {
                    activity.startActivity(new Intent(activity, LanguageChangeActivity.class));
                } catch (Exception e) {
                    Log.e("SettingsActivity", "Error occurred: ", e);
                }
                break;
        }
    }
}
