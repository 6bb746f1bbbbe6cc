/*
 * Re-checks one transaction form field after every edit and marks it with an error message when
 * the check fails. The mode fixed at construction picks which rule set runs, and the activity is
 * used only to look up the error strings. The two hooks that run before and during a change do
 * nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import validation.FieldValidator;

/**
 * Validates live after each edit. Modes 0 and 2 check an amount field, and modes 1 and 3 a
 * description field. Only modes 0 and 1 also pull focus to the field.
 */
public final class TransactionFieldWatcher implements TextWatcher {

    /**
     * Only 0, 1 and 2 have their own cases, so every other value, negative ones included, runs the
     * default branch.
     */
    public final int mode;

    public final TransactionActivity activity;
    public final TextInputEditText field;

    public TransactionFieldWatcher(TransactionActivity activity, TextInputEditText field, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // The check runs after the edit lands, so it sees the field's final text for that
        // keystroke.
        switch (mode) {
            case 0:
                {
                    // A null getText() skips the check and leaves the field without an error.
                    if (field.getText() != null && FieldValidator.isEmpty(field)) {
                        field.requestFocus();
                        field.setError(activity.getString(R.string.lbl_amount));
                    }
                    return;
                }
            case 1:
                {
                    // The empty check comes first, so an empty field gets only the description
                    // error, never both.
                    if (field.getText() != null && FieldValidator.isEmpty(field)) {
                        field.requestFocus();
                        field.setError(activity.getString(R.string.lbl_description));
                    } else if (field.getText() != null && field.getText().toString().contains("\"")) {
                        field.requestFocus();
                        field.setError(activity.getString(R.string.lbl_double_quote_is_not_allowed));
                    }
                    return;
                }
            case 2:
                {
                    // Mode 2 marks the field but leaves focus where it is.
                    if (field.getText() != null && FieldValidator.isEmpty(field)) {
                        field.setError(activity.getString(R.string.lbl_amount));
                    }
                    return;
                }
            // Applies the same rules as mode 1, but without moving focus.
            default:
                {
                    if (field.getText() != null && FieldValidator.isEmpty(field)) {
                        field.setError(activity.getString(R.string.lbl_description));
                    } else if (field.getText() != null && field.getText().toString().contains("\"")) {
                        field.setError(activity.getString(R.string.lbl_double_quote_is_not_allowed));
                    }
                    return;
                }
        }
    }
}
