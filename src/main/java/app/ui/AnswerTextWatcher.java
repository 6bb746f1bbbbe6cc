/*
 * Checks one text field each time its text changes and sets an error message on it when
 * FieldValidator.isInvalid flags it. Each instance is tied to a single field. The mode picks the
 * message: 0 and 1 use the answer label, and any other value uses the backup hint label. Only
 * afterTextChanged acts, because the other two TextWatcher callbacks return without doing anything
 * in every mode.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import validation.FieldValidator;

public final class AnswerTextWatcher implements TextWatcher {
    public final DashboardActivity activity;
    /**
     * The field being watched. The error is set on this same field, so each field needs its own
     * watcher.
     */
    public final TextInputEditText editText;
    /**
     * Chooses the error text in afterTextChanged: 0 or 1 gives the answer label, and anything else
     * gives the backup hint label.
     */
    public final int mode;

    public AnswerTextWatcher(DashboardActivity activity, TextInputEditText editText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.editText = editText;
    }

    private void ignoreChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void ignoreChangeF(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Every branch runs the same check. An error is set only when getText() is non-null and
        // the validator reports the field invalid. A null text or a valid field leaves the field
        // exactly as it was, so any earlier error stays in place.
        switch (this.mode) {
            case 0:
                TextInputEditText firstAnswerField = this.editText;
                if (!(firstAnswerField.getText() == null || !FieldValidator.isInvalid(firstAnswerField))) {
                    firstAnswerField.setError(this.activity.getString(R.string.lbl_answer));
                    return;
                }
                return;
            case 1:
                TextInputEditText secondAnswerField = this.editText;
                if (!(secondAnswerField.getText() == null || !FieldValidator.isInvalid(secondAnswerField))) {
                    secondAnswerField.setError(this.activity.getString(R.string.lbl_answer));
                    return;
                }
                return;
            default:
                TextInputEditText backupNameField = this.editText;
                if (!(backupNameField.getText() == null || !FieldValidator.isInvalid(backupNameField))) {
                    DashboardActivity dashboardActivity = this.activity;
                    backupNameField.setError(dashboardActivity.getString(R.string.lbl_backup_hint));
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every mode returns immediately, so this callback has no effect.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
