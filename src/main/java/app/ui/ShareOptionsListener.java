package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import logging.ErrorLogger;

public final class ShareOptionsListener implements DialogInterface.OnClickListener {

    public final int type;
    public final DashboardActivity activity;
    public final Uri fileUri;

    public ShareOptionsListener(DashboardActivity activity, Uri fileUri, int type) {
        this.type = type;
        this.activity = activity;
        this.fileUri = fileUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button pressed are not consulted; the outcome depends only on type
        // and fileUri.
        Uri uri = this.fileUri;
        DashboardActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = DashboardActivity.NO_REQUEST_CODE;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    // Built inline here, but it is the same text as in the other branches:
                    // share_app_msg followed directly by the package name.
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_msg) + activity.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Grants the receiving app read access to the Uri; without it, a content Uri
                    // from this app could not be opened.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e) {
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
                    return;
                }
                return;
            case 1:
                int i2 = DashboardActivity.NO_REQUEST_CODE;
                try {
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/x-excel");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e2) {
                    ErrorLogger.logException(e2, new StringBuilder("Exception: "), "DashboardActivity");
                    return;
                }
                return;
            case 2:
                int i3 = DashboardActivity.NO_REQUEST_CODE;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/*");
                    // tempDbName is read when the button is pressed, not at construction; a null
                    // name gives the subject "Backup_null".
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Backup_" + activity.tempDbName);
                    // No EXTRA_TEXT is added for backups, unlike every other branch.
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // createChooser still shows the picker titled share_via even if the user has a
                    // default app for the type.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e3) {
                    // An exception, such as no app matching the intent, is logged, and the click
                    // then ends quietly.
                    ErrorLogger.logException(e3, new StringBuilder("Exception: "), "DashboardActivity");
                    return;
                }
                return;
            // Same intent as type 1.
            case 3:
                int i4 = DashboardActivity.NO_REQUEST_CODE;
                try {
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/x-excel");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e4) {
                    ErrorLogger.logException(e4, new StringBuilder("Exception: "), "DashboardActivity");
                    return;
                }
                return;
            // Any unmatched type, including a negative one, shares the file as a PDF, like type 0.
            default:
                int i5 = DashboardActivity.NO_REQUEST_CODE;
                try {
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e5) {
                    ErrorLogger.logException(e5, new StringBuilder("Exception: "), "DashboardActivity");
                    return;
                }
                return;
        }
    }
}
