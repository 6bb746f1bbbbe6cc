/*
 * Handles the share button of the export dialog by sending the exported file through the system
 * share chooser. The type field decides the MIME type: 0 and 1 share the file as application/pdf,
 * and 2 and any other value share it as application/x-excel. Apart from that, the four branches
 * are identical. Each builds an ACTION_SEND intent with a subject, a text made of the share
 * message followed by the app's package name, and the file's content URI as the stream. It then
 * starts a chooser titled with the share_via string.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.SearchActivity;

import logging.ErrorLogger;

public final class ShareClickListener implements DialogInterface.OnClickListener {

    /**
     * Content URI of the exported file, as produced by FileProvider in ReportExportTask. It is
     * attached as EXTRA_STREAM.
     */
    public final Uri fileUri;
    public final SearchActivity activity;
    /**
     * ReportExportTask passes 1 for PDFs and 3 for spreadsheets, and 3 reaches the default branch.
     */
    public final int type;

    public ShareClickListener(SearchActivity activity, Uri fileUri, int type) {
        this.type = type;
        this.activity = activity;
        this.fileUri = fileUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                int i2 = SearchActivity.REQUEST_NONE;
                try {
                    SearchActivity searchActivity = this.activity;
                    // The package name is appended directly to the message, with no separator
                    // added between them.
                    String shareText = searchActivity.getString(R.string.share_app_msg) + searchActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.SUBJECT", searchActivity.getString(R.string.lbl_subject_title));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", this.fileUri);
                    // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                    // receiving app read the content URI. Without it, the target could not open
                    // the FileProvider file.
                    intent.addFlags(1);
                    // The chooser lets the user pick the target app each time instead of using a
                    // remembered default.
                    searchActivity.startActivity(Intent.createChooser(intent, searchActivity.getString(R.string.share_via)));
                    return;
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("Exception: "), "SearchActivity");
                    return;
                }
            case 1:
                int i3 = SearchActivity.REQUEST_NONE;
                try {
                    SearchActivity searchActivity = this.activity;
                    String shareText = searchActivity.getString(R.string.share_app_msg) + searchActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.SUBJECT", searchActivity.getString(R.string.lbl_subject_title));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", this.fileUri);
                    intent.addFlags(1);
                    searchActivity.startActivity(Intent.createChooser(intent, searchActivity.getString(R.string.share_via)));
                    return;
                } catch (Exception e2) {
                    ErrorLogger.log(e2, new StringBuilder("Exception: "), "SearchActivity");
                    return;
                }
            case 2:
                int i4 = SearchActivity.REQUEST_NONE;
                try {
                    SearchActivity searchActivity = this.activity;
                    String shareText = searchActivity.getString(R.string.share_app_msg) + searchActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Same as the PDF branches except for the spreadsheet MIME type.
                    intent.setType("application/x-excel");
                    intent.putExtra("android.intent.extra.SUBJECT", searchActivity.getString(R.string.lbl_subject_title));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", this.fileUri);
                    intent.addFlags(1);
                    searchActivity.startActivity(Intent.createChooser(intent, searchActivity.getString(R.string.share_via)));
                    return;
                } catch (Exception e3) {
                    ErrorLogger.log(e3, new StringBuilder("Exception: "), "SearchActivity");
                    return;
                }
            default:
                int i5 = SearchActivity.REQUEST_NONE;
                try {
                    SearchActivity searchActivity = this.activity;
                    String shareText = searchActivity.getString(R.string.share_app_msg) + searchActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/x-excel");
                    intent.putExtra("android.intent.extra.SUBJECT", searchActivity.getString(R.string.lbl_subject_title));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", this.fileUri);
                    intent.addFlags(1);
                    searchActivity.startActivity(Intent.createChooser(intent, searchActivity.getString(R.string.share_via)));
                    return;
                } catch (Exception e4) {
                    ErrorLogger.log(e4, new StringBuilder("Exception: "), "SearchActivity");
                    return;
                }
        }
    }
}
