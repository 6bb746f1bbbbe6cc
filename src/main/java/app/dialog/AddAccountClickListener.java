/*
 * Handles the save button of the add-account dialog. It re-validates the name as the watcher does
 * and checks the ledger for an account with the same trimmed name. It then inserts a new row with
 * a zero balance, reloads the fragment's list and closes the dialog. Any failed check leaves the
 * dialog open with an error on the field.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;

import app.drawer.LedgerDatabaseHelper;
import logging.ErrorLogger;
import validation.FieldValidator;

public final class AddAccountClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final TextInputEditText editText;
    public final Dialog dialog;

    public AddAccountClickListener(DashboardFragment fragment, TextInputEditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Null/empty check
        TextInputEditText field = this.editText;
        Editable text = field.getText();
        DashboardFragment owner = this.fragment;
        if (text != null ? FieldValidator.isBlank(field) : false) {
            field.requestFocus();
            field.setError(owner.getString(R.string.lbl_account_name));
            return;
        }

        // Double quote check
        text = field.getText();
        String value = text != null ? text.toString() : null;
        if (value != null ? value.contains("\"") : false) {
            field.requestFocus();
            field.setError(owner.getString(R.string.lbl_double_quote_is_not_allowed));
            return;
        }

        // Duplicate account check and save
        LedgerDatabaseHelper db = owner.openDatabase();
        Editable editable = field.getText();
        // ExistAccount returning 0 is taken to mean the name is free; any other result shows the
        // duplicate-account error. The name is trimmed, so " Cash " is tested and stored as
        // "Cash".
        if (editable != null && db.ExistAccount(editable.toString().trim()) == 0) {
            String accountName = field.getText().toString().trim();
            try {
                // The name is checked again inside the try, so the insert runs only when this
                // second lookup also reports no match.
                if (db.ExistAccount(accountName) == 0) {
                    // The name is bound as a parameter rather than spliced into the SQL text, and
                    // the balance starts as '0'.
                    String sql = "INSERT INTO AccountsName (Accounts, Balance) VALUES (?, '0') ";
                    db.openDatabase().execSQL(sql, new Object[]{accountName});
                }
            } catch (Exception e) {
                ErrorLogger.logError("Exception: ", "DatabaseHelper", e);
                Toast.makeText(owner.context, owner.getString(R.string.message_something_wrong), Toast.LENGTH_LONG).show();
                // On a database failure the dialog stays open and the list is not reloaded.
                return;
            }
            String message = field.getText().toString().trim() + " " + owner.getString(R.string.lbl_account_added);
            Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
            owner.reloadAccounts();
            this.dialog.dismiss();
        } else {
            field.setError(owner.getString(R.string.lbl_duplicate_account));
        }
    }
}
