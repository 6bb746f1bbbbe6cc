/*
 * Flags an answer field while the user types. After each edit it asks FieldValidator whether the
 * input is invalid and, if so, sets the activity's answer label string as the field's error. Every
 * mode runs the same check in afterTextChanged, and the other two callbacks do nothing in any
 * mode.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import validation.FieldValidator;

public final class AnswerValidationWatcher implements TextWatcher {
    /**
     * Supplied by the caller. In these callbacks it picks a switch branch, but no branch behaves
     * differently from another.
     */
    public final int mode;
    public final LoginActivity activity;
    public final TextInputEditText input;


    public AnswerValidationWatcher(LoginActivity activity, TextInputEditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // Null text skips the validator, so no error is set. This watcher only ever sets
                // an error and never clears one.
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_answer));
                }
                break;
            case 1:
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_answer));
                }
                break;
            case 2:
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_answer));
                }
                break;
            default:
                if (input.getText() != null && FieldValidator.isInvalid(input)) {
                    input.setError(activity.getString(R.string.lbl_answer));
                }
                break;
        }
    }
}
