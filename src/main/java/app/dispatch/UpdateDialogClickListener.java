/*
 * Opens the app's store listing from an update dialog button. It tries the store app first and
 * falls back to the browser.
 */
package app.dispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The "Update" button of the forced-update dialog: opens the app's store page, in the store app
 * when there is one, else on the web.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Appended unchanged to both the store-app and web addresses.
     */
    public final String packageName;
    public final Activity activity;

    public UpdateDialogClickListener(String packageName, Activity activity) {
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // With no app for the market scheme, startActivity throws ActivityNotFoundException,
            // and the catch turns that into the web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
