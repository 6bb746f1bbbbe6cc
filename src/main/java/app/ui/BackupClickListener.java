/*
 * Handles the confirm button of the backup-name dialog. It checks the typed name, turns it into a
 * file name ending in ".db", and stores that on activity.tempDbName. On Android R and later it
 * shows a full-screen info dialog whose continue button is a DashboardDialogListener, and that
 * listener then launches a create-document request titled with tempDbName. On older versions it
 * copies the app's acmanager.db straight into an Account_Manager folder on external storage and
 * offers to share the copy. In both cases the name dialog is dismissed once a name has been
 * accepted.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.DialogButtonListener;
import app.dialog.DialogDismissListener;
import logging.ErrorLogger;
import validation.FieldValidator;

public final class BackupClickListener implements View.OnClickListener {
    /**
     * When true, the info dialog shown on R and later hides its cancel button, so the user can
     * only continue.
     */
    public final boolean hideCancel;
    public final DashboardActivity activity;
    /**
     * The name-entry dialog that owns the input field; it is dismissed after any accepted name,
     * whatever the backup outcome.
     */
    public final Dialog dialog;
    public final TextInputEditText fileNameInput;

    public BackupClickListener(DashboardActivity activity, TextInputEditText fileNameInput, boolean hideCancel, Dialog dialog) {
        this.activity = activity;
        this.fileNameInput = fileNameInput;
        this.hideCancel = hideCancel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty name only puts an error on the field and leaves the dialog open. If getText()
        // returns null, neither branch does anything.
        if (fileNameInput.getText() != null && FieldValidator.isEmpty(fileNameInput)) {
            fileNameInput.setError(activity.getString(R.string.lbl_backup_hint));
        } else {
            if (fileNameInput.getText() != null) {
                // The regex strips listed punctuation before ".db" is appended. For example, "
                // my.backup! " trims to "my.backup!" and becomes "mybackup.db". Backslashes,
                // spaces, hyphens and brackets are not in the class and survive here.
                activity.tempDbName = fileNameInput.getText().toString().trim()
                        .replaceAll("[,./?><'\":;~`!@#$%^&*()+={}|]", "") + ".db";
                // On R and later nothing is copied in this method; the file is written through the
                // document flow started from the info dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        final Dialog infoDialog = new Dialog(activity, R.style.full_screen_dialog);
                        infoDialog.setContentView(R.layout.dialog_backup_info);
                        infoDialog.setCancelable(false);
                        infoDialog.show();
                        // Kind 7 has no explicit case in DashboardDialogListener, so its default
                        // create-document branch runs.
                        infoDialog.findViewById(R.id.btn_continue).setOnClickListener(new DashboardDialogListener(activity, infoDialog, 7));
                        if (hideCancel) {
                            infoDialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                        }

                        // The cancel listener is attached even when the button is hidden.
                        infoDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(infoDialog, 7));
                    } catch (Exception e) {
                        ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
                    }
                } else {
                    try {
                        // mkdir creates only the last folder level, and its result is only logged,
                        // not checked.
                        File backupDir = new File(Environment.getExternalStorageDirectory(), "Account_Manager");
                        if (!backupDir.exists()) {
                            Log.d("Path->", "status" + backupDir.mkdir());
                        }
                        // Backslashes, which the earlier regex kept, are removed from the name
                        // only on this path.
                        File dbFile = new File(backupDir, activity.tempDbName.replace("\\", ""));
                        // createNewFile returns false when the file already exists; the
                        // FileOutputStream below truncates it either way.
                        Log.d("Path->", "Created - " + dbFile.createNewFile());
                        String dbPath = dbFile.getPath();

                        String inputPath = activity.getFilesDir().getPath() + "/acmanager.db";
                        // exist stays false if the existence check throws. Then nothing is copied
                        // and no dialog or toast appears, although the empty target file may
                        // already have been created.
                        boolean exist = false;
                        try {
                            File localDbFile = new File(inputPath);
                            exist = localDbFile.exists();
                        } catch (Exception e) {
                            Log.e("DashboardActivity", "Error occurred: ", e);
                        }
                        if (exist) {
                            InputStream localDB = new FileInputStream(inputPath);
                            OutputStream backupDB = new FileOutputStream(dbPath);

                            byte[] buffer = new byte[1024];
                            int length;
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((length = localDB.read(buffer)) > 0) {
                                backupDB.write(buffer, 0, length);
                            }
                            backupDB.close();
                            backupDB.flush();
                            localDB.close();
                            // The FileProvider authority is the package name itself. getUriForFile
                            // throws if the file is outside the provider's configured paths, which
                            // the catch below reports as a failed backup.
                            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), dbFile);
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.backup_successfully)
                                    .setMessage(activity.getString(R.string.backup_mail_msg))
                                    .setPositiveButton(R.string.save_to_drive, new BackupShareListener(activity, dbFile, uri))
                                    .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(1))
                                    .show();
                        }
                    } catch (Exception e) {
                        // Any exception on the pre-R path ends in the failed-backup toast rather
                        // than a crash.
                        Log.e("DashboardActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.failed_to_backup));
                    }
                }
                // Reached on both version paths, including after caught failures, so the name
                // dialog never stays open once a name was accepted.
                dialog.dismiss();
            }
        }
    }
}
