package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import validation.FieldValidator;

/**
 * Checks a password field after each edit and ties the layout's end icon to the result. Mode 0
 * uses the current-password message, and any other mode uses the new-password message.
 */
public final class PasswordTextWatcher implements TextWatcher {

    public final int mode;
    public final DashboardActivity activity;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;

    public PasswordTextWatcher(DashboardActivity addAccountActivity, TextInputEditText textInputEditText, TextInputLayout textInputLayout, int i) {
        this.mode = i;
        this.activity = addAccountActivity;
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    private void ignoreChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                TextInputLayout textInputLayout = this.inputLayout;
                TextInputEditText textInputEditText = this.editText;
                // Null text counts as acceptable, so the icon is activated and no error is set.
                if (textInputEditText.getText() == null || !FieldValidator.isInvalid(textInputEditText)) {
                    textInputLayout.setEndIconActivated(true);
                    return;
                }
                // Invalid input both sets the error and deactivates the end icon, so the icon
                // state always follows the latest check.
                textInputEditText.setError(this.activity.getString(R.string.lbl_current_password));
                textInputLayout.setEndIconActivated(false);
                return;
            default:
                TextInputLayout textInputLayout2 = this.inputLayout;
                TextInputEditText textInputEditText2 = this.editText;
                if (textInputEditText2.getText() == null || !FieldValidator.isInvalid(textInputEditText2)) {
                    textInputLayout2.setEndIconActivated(true);
                    return;
                }
                textInputEditText2.setError(this.activity.getString(R.string.lbl_new_password));
                textInputLayout2.setEndIconActivated(false);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing happens before or during an edit in any mode. All checking is done in
        // afterTextChanged.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
