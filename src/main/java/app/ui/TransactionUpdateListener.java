/*
 * Saves edits to one stored transaction from a dialog. onClick checks date, amount, description
 * and the credit/debit choice, collects every error, and writes only when all checks pass. The
 * saved date comes from the DatePickerField's calendar, and the amount goes to credit or debit
 * depending on whether the first radio button is checked. After a successful update the activity
 * is marked changed, its list is reloaded and the dialog is closed; a database failure leaves the
 * dialog open.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import java.util.Calendar;

import app.drawer.LedgerDatabaseHelper;
import validation.FieldValidator;

/**
 * Validates the edit-transaction dialog and writes the changes to the existing entry identified by
 * transactionId.
 */
public final class TransactionUpdateListener implements View.OnClickListener {

    public final TransactionActivity activity;
    public final TextInputEditText dateField;
    public final TextInputEditText amountField;
    public final TextInputEditText descriptionField;
    public final RadioGroup radioGroup;
    public final Dialog dialog;
    /**
     * Its calendar is the source of the saved date, so the picker must hold the chosen day before
     * Save is tapped.
     */
    public final DatePickerField dateHolder;
    /**
     * The _id of the row being updated, fixed when the dialog is built.
     */
    public final int transactionId;

    public TransactionUpdateListener(TransactionActivity activity, TextInputEditText dateField,
                             TextInputEditText amountField, TextInputEditText descriptionField,
                             RadioGroup radioGroup, Dialog dialog,
                             DatePickerField dateHolder, int transactionId) {
        this.activity = activity;
        this.dateField = dateField;
        this.amountField = amountField;
        this.descriptionField = descriptionField;
        this.radioGroup = radioGroup;
        this.dialog = dialog;
        this.dateHolder = dateHolder;
        this.transactionId = transactionId;
    }

    @Override
    public final void onClick(View view) {
        final int transactionId = this.transactionId;
        boolean allOk;
        // Every check runs even after one fails, so all invalid fields show their error together
        // and focus ends on the last failing one. A field whose getText() is null counts as
        // filled.
        if (dateField.getText() != null && FieldValidator.isEmpty(dateField)) {
            dateField.requestFocus();
            // The field's own label is the error text, so the message names the field that is
            // empty.
            dateField.setError(activity.getString(R.string.lbl_trans_date));
            allOk = false;
        } else {
            allOk = true;
        }
        if (amountField.getText() != null && FieldValidator.isEmpty(amountField)) {
            amountField.requestFocus();
            amountField.setError(activity.getString(R.string.lbl_amount));
            allOk = false;
        }
        if (descriptionField.getText() != null && FieldValidator.isEmpty(descriptionField)) {
            descriptionField.requestFocus();
            descriptionField.setError(activity.getString(R.string.lbl_description));
            allOk = false;
        } else if (descriptionField.getText() != null && descriptionField.getText().toString().contains("\"")) {
            descriptionField.requestFocus();
            descriptionField.setError(activity.getString(R.string.lbl_double_quote_is_not_allowed));
            allOk = false;
        }

        int selectedId = radioGroup.getCheckedRadioButtonId();
        // -1 means the checked view is not a child of this group, which includes nothing being
        // checked.
        int checkedIndex = radioGroup.indexOfChild(dialog.findViewById(selectedId));
        if (checkedIndex == -1) {
            activity.showToast(activity.getString(R.string.warning_credit_debit));
            allOk = false;
        }

        if (allOk) {
            Calendar calendar = dateHolder.calendar;
            // The date comes from dateHolder's calendar, not from dateField's text.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based: March gives 2, stored as 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            String creditAmount = "0";
            String debitAmount;
            int isCredit;
            // The first radio button puts the amount in the credit column with isCredit 1. Any
            // other button puts it in the debit column with isCredit 0. The unused side is stored as "0".
            if (checkedIndex == 0) {
                // Amounts stay trimmed strings. Nothing here parses them as numbers.
                creditAmount = amountField.getText().toString().trim();
                debitAmount = "0";
                isCredit = 1;
            } else {
                // Example: amount " 250 " with the second button checked stores debit "250",
                // credit "0" and isCredit 0. With the first button checked it stores credit "250",
                // debit "0" and isCredit 1.
                debitAmount = amountField.getText().toString().trim();
                isCredit = 0;
            }
            String description = descriptionField.getText().toString().trim();
            try {
                // Inside the try, so a failure to get the database also ends in the error toast.
                LedgerDatabaseHelper database = activity.getDatabase();
                // Arguments in order: id, description, credit, debit, day, month, year, isCredit;
                // the amounts are passed as strings.
                database.EditAccountDescription(
                        transactionId,
                        description,

                        creditAmount,
                        debitAmount,
                        day,
                        month,
                        year,
                        isCredit
                );

                // Set before reloading, so anything that later reads resultChanged sees the ledger
                // as modified.
                activity.resultChanged = true;
                activity.showToast(activity.getString(R.string.successfully_transaction_updated));
                activity.loadTransactions();
                // Dismissed last, and only after the update and the reload return without
                // throwing.
                dialog.dismiss();

            } catch (Exception e) {
                // On failure the dialog stays open with its input, so the user can retry.
                activity.showToast(activity.getString(R.string.message_something_wrong));
            }
        }
    }
}
