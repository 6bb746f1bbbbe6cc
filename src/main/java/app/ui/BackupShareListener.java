/*
 * Shares a finished backup when the user presses a dialog button. The file gives the subject text
 * and the URI gives the attached content. The activity then opens a chooser so the user can pick
 * the receiving app.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import java.io.File;

import logging.ErrorLogger;

public final class BackupShareListener implements DialogInterface.OnClickListener {

    public final DashboardActivity activity;
    public final File backupFile;
    public final Uri backupUri;

    public BackupShareListener(DashboardActivity activity, File backupFile, Uri backupUri) {
        this.activity = activity;
        this.backupFile = backupFile;
        this.backupUri = backupUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("application/*");
            // For a file named accounts.db, the subject becomes Backup_accounts.db.
            intent.putExtra("android.intent.extra.SUBJECT", "Backup_" + backupFile.getName());
            intent.putExtra("android.intent.extra.STREAM", backupUri);
            // The receiving app reads the backup through the stream URI, and this flag grants it
            // read access to that URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        } catch (Exception e) {
            // A failure here is only logged, so the button click never throws out of the dialog.
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
        }
    }
}
