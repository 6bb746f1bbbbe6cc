/*
 * Shares a file from the transaction screen when a dialog button is pressed: it wraps the stored
 * content Uri in an ACTION_SEND intent and shows the system chooser. The type given at
 * construction only picks the MIME type. Types 1 and 2 send the file as a spreadsheet; type 0 and
 * any other value send it as a PDF. The subject, text, stream and read grant are the same in every
 * branch. The dialog and the button pressed are ignored, and failures are logged rather than
 * shown.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import logging.ErrorLogger;

public final class ShareFileListener implements DialogInterface.OnClickListener {

    public final int type;
    public final TransactionActivity activity;
    /**
     * Sent as EXTRA_STREAM; the flag added in each branch grants the chosen app read access to it.
     */
    public final Uri fileUri;

    public ShareFileListener(TransactionActivity activity, Uri fileUri, int type) {
        this.type = type;
        this.activity = activity;
        this.fileUri = fileUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = this.fileUri;
        TransactionActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = TransactionActivity.FLAG_NONE;
                try {
                    // The text is share_app_msg with the package name appended directly; no
                    // separator is added here.
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The MIME type decides which apps the chooser lists; application/pdf lists
                    // targets that accept PDFs.
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Without this read grant, the receiving app could not open a content Uri that
                    // belongs to this app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // createChooser shows the picker titled share_via on every share, even if the
                    // user has set a default app for the type.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e) {
                    // ActivityNotFoundException or any other failure is logged under the tag
                    // TransactionActivity; nothing is shown to the user.
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
                    return;
                }
                return;
            case 1:
                int i2 = TransactionActivity.FLAG_NONE;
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
                    ErrorLogger.logException(e2, new StringBuilder("Exception: "), "TransactionActivity");
                    return;
                }
                return;
            // Identical to type 1, including the spreadsheet MIME type.
            case 2:
                int i3 = TransactionActivity.FLAG_NONE;
                try {
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/x-excel");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e3) {
                    ErrorLogger.logException(e3, new StringBuilder("Exception: "), "TransactionActivity");
                    return;
                }
                return;
            // Any type not matched above shares the file as a PDF, the same as type 0.
            default:
                int i4 = TransactionActivity.FLAG_NONE;
                try {
                    String message = activity.getString(R.string.share_app_msg) + activity.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.lbl_subject_title));
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e4) {
                    ErrorLogger.logException(e4, new StringBuilder("Exception: "), "TransactionActivity");
                    return;
                }
                return;
        }
    }
}
