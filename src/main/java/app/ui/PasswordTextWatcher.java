/*
 * Checks a password field after each edit and keeps the end icon of its TextInputLayout in step
 * with the result. Mode 0 labels errors as the current password, and any other mode labels them as
 * the new password. When the field's text is null or FieldValidator.isInvalid returns false, the
 * end icon is activated. Otherwise an error is set on the field and the icon is deactivated. The
 * other two TextWatcher callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import validation.FieldValidator;

public final class PasswordTextWatcher implements TextWatcher {

    public final int mode;
    public final DashboardActivity activity;
    public final TextInputEditText editText;
    /**
     * The layout that wraps editText. Only the activated state of its end icon is changed here.
     */
    public final TextInputLayout inputLayout;

    public PasswordTextWatcher(DashboardActivity activity, TextInputEditText editText, TextInputLayout inputLayout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.editText = editText;
        this.inputLayout = inputLayout;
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
                TextInputLayout currentLayout = this.inputLayout;
                TextInputEditText currentField = this.editText;
                // A null text counts as acceptable, so the icon is activated without calling the
                // validator, and no error is set on this path.
                if (currentField.getText() == null || !FieldValidator.isInvalid(currentField)) {
                    currentLayout.setEndIconActivated(true);
                    return;
                }
                currentField.setError(this.activity.getString(R.string.lbl_current_password));
                currentLayout.setEndIconActivated(false);
                return;
            default:
                TextInputLayout newLayout = this.inputLayout;
                TextInputEditText newField = this.editText;
                // The same rule as mode 0; only the error label differs.
                if (newField.getText() == null || !FieldValidator.isInvalid(newField)) {
                    newLayout.setEndIconActivated(true);
                    return;
                }
                newField.setError(this.activity.getString(R.string.lbl_new_password));
                newLayout.setEndIconActivated(false);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Returns immediately in both modes, so only afterTextChanged reacts to edits.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
