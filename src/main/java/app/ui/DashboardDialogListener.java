/*
 * One click-listener class serves several dashboard dialogs and picks its behaviour from the kind
 * given at construction. Kinds come in confirm/cancel pairs: 0/1 for currency, 2/3 for restoring a
 * backup, and 4/5 for opening an account's transactions. Kind 6 launches an open-document picker,
 * and any other kind launches a create-document picker named after activity.tempDbName. Data
 * passes through shared fields on DashboardActivity: selectedCurrency, restoreFileName,
 * selectedAccountName, pendingIntent and pendingRequestCode. Other code fills these before the
 * click, and these branches clear them afterwards.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import app.dialog.DashboardFragment;
import logging.ErrorLogger;
import utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class DashboardDialogListener implements View.OnClickListener {

    public final Dialog dialog;
    public final DashboardActivity activity;
    /**
     * Values 0 to 6 select explicit branches; every other value, such as the 7 used by
     * BackupClickListener, runs the default branch.
     */
    public final int kind;

    public DashboardDialogListener(DashboardActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Save the selected currency
                if (activity.selectedCurrency != null) {
                    // The currency is stored in the "ac_manager" preferences file, the same file
                    // SecurityDialogListener writes. apply() saves asynchronously.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE).edit();
                    editor.putString("key_currency", activity.selectedCurrency.trim());
                    editor.apply();
                    // The selection is cleared so the next currency dialog starts empty. The
                    // dashboard fragment is then reloaded so it shows the new currency.
                    activity.selectedCurrency = null;
                    activity.loadFragment(new DashboardFragment());
                    dialog.dismiss();
                } else {
                    activity.showToast(activity.getString(R.string.warning_select_currency));
                }
                break;
            case 1:
                activity.selectedCurrency = null;
                dialog.dismiss();
                break;
            case 2:
                // Restore the database from the selected backup file
                if (activity.restoreFileName.trim().isEmpty()) {
                    activity.showToast(activity.getString(R.string.warning_select_restore_file));
                } else {
                    try {
                        // Leftover SQLite side files from the old database are deleted before it
                        // is replaced, so they are not paired with the restored file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Remove the journal files of the current database
                            String currentDbPath = activity.getApplicationContext().getFilesDir().getPath() + "/acmanager.db";
                            File shmFile = new File(currentDbPath.concat("-shm"));
                            File walFile = new File(currentDbPath.concat("-wal"));
                            if (shmFile.exists()) {
                                Log.d("Path->", "" + shmFile.delete());
                            }
                            if (walFile.exists()) {
                                Log.d("Path->", "" + walFile.delete());
                            }
                        }
                        File backupDir = new File(Environment.getExternalStorageDirectory(), "Account_Manager");
                        if (!backupDir.exists()) {
                            Log.d("File", "Status : " + backupDir.mkdir());
                        }
                        // ".db" is appended to the chosen name, so "mybackup" maps to
                        // Account_Manager/mybackup.db, the folder BackupClickListener writes to
                        // before R.
                        File backupFile = new File(backupDir, activity.restoreFileName + ".db");
                        String dbPath = activity.getApplicationContext().getFilesDir().getPath() + "/acmanager.db";
                        File dbFile = new File(dbPath);
                        if (backupFile.exists()) {
                            // The copy runs only if the current database exists and is deleted
                            // successfully. Otherwise the same failure toast as for a missing
                            // backup is shown.
                            if (dbFile.exists() && dbFile.delete()) {
                                InputStream input = new FileInputStream(backupFile);
                                OutputStream output = new FileOutputStream(dbPath);
                                byte[] buffer = new byte[1024];
                                int length;
                                while ((length = input.read(buffer)) > 0) {
                                    output.write(buffer, 0, length);
                                }
                                output.flush();
                                output.close();
                                input.close();
                                // The database is reopened through openAccountDb() and the
                                // fragment reloaded, so the dashboard reads the restored data.
                                activity.openAccountDb().openDatabase();
                                activity.loadFragment(new DashboardFragment());
                                activity.showToast(activity.getString(R.string.restore_successfully));
                            } else {
                                activity.showToast(activity.getString(R.string.failed_to_restore_data));
                            }
                        } else {
                            activity.showToast(activity.getString(R.string.failed_to_restore_data));
                        }
                    } catch (Exception e) {
                        Log.e("DashboardActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.failed_to_restore_data));
                    } finally {
                        // The finally block clears the name on every outcome, including
                        // exceptions, so a retry needs a fresh selection.
                        activity.restoreFileName = "";
                    }
                    // The dialog is dismissed after any restore attempt; only the blank-name
                    // branch keeps it open.
                    dialog.dismiss();
                }
                break;
            case 3:
                activity.restoreFileName = "";
                dialog.dismiss();
                break;
            case 4:
                // Open the transactions of the selected account
                if (!activity.selectedAccountName.isEmpty()) {
                    (activity.pendingIntent = new Intent(activity, TransactionActivity.class))
                            .putExtra("accountName", activity.selectedAccountName);
                    // If the ad manager exists, the network is connected and canShowInterstitial()
                    // agrees, the ad is shown first. DashboardAdListener.onAdClosed then starts
                    // the stored intent with the stored request code.
                    if (activity.interstitialAdManager != null && AppUtils.isNetworkConnected(activity)
                            && activity.canShowInterstitial()) {
                        activity.pendingRequestCode = DashboardActivity.REQUEST_ACCOUNT_DETAIL;
                        InterstitialAd interstitialAd = activity.interstitialAdManager.interstitialAd;
                        // When interstitialAd is null, no ad is shown and this branch starts no
                        // activity itself.
                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                        }
                    } else {
                        activity.startActivityForResult(activity.pendingIntent, DashboardActivity.REQUEST_ACCOUNT_DETAIL);
                    }
                    // The account name is cleared on both the ad path and the direct path.
                    activity.selectedAccountName = "";
                    dialog.dismiss();
                } else {
                    activity.showToast(activity.getString(R.string.select_account_for_view_detail));
                }
                break;
            case 5:
                activity.selectedAccountName = "";
                dialog.dismiss();
                break;
            case 6: {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/octet-stream");
                // The picker offers openable application/octet-stream documents, and its result
                // returns to the activity under request code 43.
                activity.startActivityForResult(intent, 43);
                dialog.dismiss();
                break;
            }
            default:
                try {
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("application/octet-stream");
                    // The suggested file name is tempDbName, which BackupClickListener sets before
                    // this branch runs. The result returns under request code 42.
                    intent.putExtra("android.intent.extra.TITLE", activity.tempDbName);
                    activity.startActivityForResult(intent, 42);
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
                }
                break;
        }
    }
}
