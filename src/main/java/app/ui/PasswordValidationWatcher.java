/*
 * Checks a password field after every edit and mirrors the result on its TextInputLayout. Text
 * that FieldValidator rejects gets an error message and a deactivated end icon; any other text
 * gets an activated end icon. The mode only picks which error string appears, and the before and
 * on-change callbacks do nothing in any mode.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import validation.FieldValidator;

public final class PasswordValidationWatcher implements TextWatcher {
    public final int mode;
    public final LoginActivity activity;
    public final TextInputEditText input;
    /**
     * The layout whose end icon is switched off while the text is invalid and switched back on
     * otherwise.
     */
    public final TextInputLayout layout;

    public PasswordValidationWatcher(LoginActivity activity, TextInputEditText input, TextInputLayout layout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
        this.layout = layout;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing happens before or during a change, whatever the mode; all checking is in
        // afterTextChanged.
        switch (mode) {
            case 0: break;
            case 1: break;
            default: break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    // Mode 0 checks the password field, any other mode the new-password field.
    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // With null text the validator is not called and the else branch activates the
                // icon, so null text is treated as valid.
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_password_hint));
                    layout.setEndIconActivated(false);
                } else {
                    layout.setEndIconActivated(true);
                }
                break;
            default:
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_new_password));
                    layout.setEndIconActivated(false);
                } else {
                    layout.setEndIconActivated(true);
                }
                break;
        }
    }
}
