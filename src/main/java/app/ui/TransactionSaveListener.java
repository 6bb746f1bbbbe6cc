/*
 * Checks and saves a new transaction entered in TransactionActivity's add dialog. All checks run
 * before the decision, so every invalid field shows its error. The saved date comes from the
 * DatePickerField's calendar; the date text field only has to be non-empty. A valid entry is
 * written through activity.getDatabase(), then resultChanged is set, the list is reloaded and the
 * dialog closes.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import java.util.Calendar;

import validation.FieldValidator;

public final class TransactionSaveListener implements View.OnClickListener {

    public final TextInputEditText dateInput;
    /**
     * Holds the calendar whose day, month and year are actually saved.
     */
    public final DatePickerField dateHolder;
    public final RadioGroup typeGroup;
    public final TextInputEditText amountInput;
    public final Dialog dialog;
    public final TextInputEditText descriptionInput;
    public final TransactionActivity activity;

    public TransactionSaveListener(TransactionActivity activity, TextInputEditText dateInput,
                                   TextInputEditText amountInput, TextInputEditText descriptionInput,
                                   RadioGroup typeGroup, Dialog dialog, DatePickerField dateHolder) {
        this.activity = activity;
        this.dateInput = dateInput;
        this.amountInput = amountInput;
        this.descriptionInput = descriptionInput;
        this.typeGroup = typeGroup;
        this.dialog = dialog;
        this.dateHolder = dateHolder;
    }

    @Override
    public final void onClick(View view) {
        boolean valid = true;
        if (dateInput.getText() != null && FieldValidator.isEmpty(dateInput)) {
            dateInput.requestFocus();
            dateInput.setError(activity.getString(R.string.lbl_trans_date));
            valid = false;
        }
        // Each failing check calls requestFocus, so the last failing field in order ends up
        // focused.
        if (amountInput.getText() != null && FieldValidator.isEmpty(amountInput)) {
            amountInput.requestFocus();
            amountInput.setError(activity.getString(R.string.lbl_amount));
            valid = false;
        }
        if (descriptionInput.getText() != null && FieldValidator.isEmpty(descriptionInput)) {
            descriptionInput.requestFocus();
            descriptionInput.setError(activity.getString(R.string.lbl_description));
            valid = false;
        } else if (descriptionInput.getText() != null && descriptionInput.getText().toString().contains("\"")) {
            descriptionInput.requestFocus();
            descriptionInput.setError(activity.getString(R.string.lbl_double_quote_is_not_allowed));
            valid = false;
        }

        // With no button checked, getCheckedRadioButtonId() returns -1, the lookup yields null,
        // and indexOfChild gives -1, which triggers the toast below.
        View checkedButton = dialog.findViewById(typeGroup.getCheckedRadioButtonId());
        int checkedIndex = typeGroup.indexOfChild(checkedButton);
        if (checkedIndex == -1) {
            activity.showToast(activity.getString(R.string.warning_credit_debit));
            valid = false;
        }
        if (valid) {
            Calendar calendar = dateHolder.calendar;
            int day = calendar.get(Calendar.DATE);
            // Calendar.MONTH counts from zero, so 1 is added; a March date is stored as month 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);

            String debitAmount = null;
            String creditAmount;
            int isCredit = 0;
            // Index 0 means credit: for an amount of " 250 ", creditAmount becomes "250",
            // debitAmount "0" and isCredit 1. Any other index is saved as a debit with isCredit 0.
            if (checkedIndex == 0) {
                creditAmount = amountInput.getText().toString().trim();
                debitAmount = "0";
                isCredit = 1;
            } else {
                debitAmount = amountInput.getText().toString().trim();
                creditAmount = "0";
            }

            String description = descriptionInput.getText().toString().trim();
            try {
                // The amounts are passed as trimmed strings and are not parsed as numbers here.
                activity.getDatabase().AddAccountDescription(activity.accountName, description, creditAmount, debitAmount, day, month, year, isCredit);
                // resultChanged is set only after the insert succeeds; on an exception a toast is
                // shown and the dialog stays open.
                activity.resultChanged = true;
                activity.showToast(activity.getString(R.string.successfully_transaction_added));
                activity.loadTransactions();
                dialog.dismiss();
            } catch (Exception e) {
                activity.showToast(activity.getString(R.string.message_something_wrong));
            }
        }
    }
}
