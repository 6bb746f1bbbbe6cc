/*
 * Drives the deletion of one transaction from TransactionActivity. The confirming button removes
 * the transaction's row from the ledger database, then makes the activity reload its list and
 * report the change.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import app.drawer.LedgerDatabaseHelper;

/**
 * Mode 0 asks to confirm the delete. Any other mode deletes its AccountDescription row
 * outright.
 */
public final class TransactionDeleteListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final TransactionActivity activity;
    public final int transactionId;

    public TransactionDeleteListener(TransactionActivity activity, int transactionId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.showDeleteDialog(transactionId);
                // The current dialog is closed once the confirmation dialog has been requested, so
                // only the confirmation stays open.
                dialog.dismiss();
                return;
            default: {
                LedgerDatabaseHelper database = activity.getDatabase();
                try {
                    // The id is an int, so the built where clause holds only digits and matches
                    // rows whose _id equals it.
                    database.openDatabase().delete("AccountDescription", "_id = " + transactionId, null);
                } catch (Exception e) {
                    Log.d("DatabaseHelper", "Exception: " + e);
                    Log.d("DatabaseHelper", "Exception: " + e);
                }
                // These steps run even if the delete threw. resultChanged tells the activity that
                // the data changed, and loadTransactions rereads the list.
                activity.resultChanged = true;
                activity.loadTransactions();
                activity.showToast(activity.getString(R.string.lbl_transaction_deleted_success));
                return;
            }
        }
    }
}
