/*
 * Handles a dialog button according to the mode given at construction. Mode 0 deletes an account
 * from the dashboard, and any other mode opens the transaction update dialog. The id and payload
 * carry the record to act on, typed per mode: an account name for 0, a TransactionItem otherwise.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import app.drawer.LedgerDatabaseHelper;
import model.TransactionItem;

public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final int id;
    public final Object payload;

    public DialogActionListener(Object target, int id, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.id = id;
        this.payload = payload;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) this.target;
                String name = (String) this.payload;
                try {
                    LedgerDatabaseHelper db = fragment.openDatabase();
                    // Deletes by both id and name, then reloads the list so the removed account
                    // disappears from it.
                    db.DeleteAccount(this.id, name);

                    fragment.reloadAccounts();
                    String msg = name + " " + fragment.getString(R.string.lbl_account_deleted);
                    Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    String errorMsg = fragment.getString(R.string.message_something_wrong);
                    Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_LONG).show();
                }
                // Dismissed on success and failure alike.
                dialog.dismiss();
                return;
            default:
                TransactionActivity activity = (TransactionActivity) this.target;
                TransactionItem item = (TransactionItem) this.payload;
                int value = TransactionActivity.FLAG_NONE;
                // Hands the id and item to the activity; this dialog itself is not dismissed here.
                activity.showUpdateDialog(this.id, item);
        }
    }
}
