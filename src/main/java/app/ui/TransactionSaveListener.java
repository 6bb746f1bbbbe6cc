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

        View v = dialog.findViewById(typeGroup.getCheckedRadioButtonId());
        int radioId = typeGroup.indexOfChild(v);
        if (radioId == -1) {
            activity.showToast(activity.getString(R.string.warning_credit_debit));
            valid = false;
        }
        if (valid) {
            Calendar c = dateHolder.calendar;
            int day = c.get(Calendar.DATE);
            int month = c.get(Calendar.MONTH) + 1;
            int year = c.get(Calendar.YEAR);

            String amount1 = null;
            String amount2;
            int tempIsCr = 0;
            if (radioId == 0) {
                amount2 = amountInput.getText().toString().trim();
                amount1 = "0";
                tempIsCr = 1;
            } else {
                amount1 = amountInput.getText().toString().trim();
                amount2 = "0";
            }

            String description = descriptionInput.getText().toString().trim();
            try {
                activity.getDatabase().AddAccountDescription(activity.accountName, description, amount2, amount1, day, month, year, tempIsCr);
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
