/*
 * Validates a new password, two security question choices and their answers. It then stores them
 * in the ac_manager preferences and moves on to the currency dialog. Every check runs even after
 * an earlier one fails, so all problems are flagged on one click. Only when every check passes are
 * the values written, the dialog closed and the next step shown.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import validation.FieldValidator;

public final class SecurityQuestionSaveListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText answer1Field;
    public final TextInputEditText answer2Field;
    public final Dialog dialog;
    public final Spinner question1Spinner;
    public final Spinner question2Spinner;

    public SecurityQuestionSaveListener(LoginActivity activity, TextInputEditText passwordField, TextInputLayout passwordLayout, Spinner question1Spinner, Spinner question2Spinner, TextInputEditText answer1Field, TextInputEditText answer2Field, Dialog dialog) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.question1Spinner = question1Spinner;
        this.question2Spinner = question2Spinner;
        this.answer1Field = answer1Field;
        this.answer2Field = answer2Field;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        boolean valid = true;
        // The password must be non-empty and at least 4 characters after trimming. For example,
        // "abc" fails, while "  abcd " passes and is saved as "abcd".
        if (passwordField.getText() != null) {
            if (FieldValidator.isEmpty(passwordField)) {
                passwordField.setError(activity.getString(R.string.error_empty_password));
                passwordLayout.setEndIconActivated(false);
                valid = false;
            } else if (passwordField.getText() != null) {
                if (passwordField.getText().toString().trim().length() < 4) {
                    passwordField.setError(activity.getString(R.string.warning_required_password_length));
                    passwordLayout.setEndIconActivated(false);
                    valid = false;
                }
            }
        }

        // Spinner position 0 counts as no question chosen. Either spinner left there blocks
        // saving, shown as a toast rather than a field error.
        if (question1Spinner.getSelectedItemPosition() == 0 || question2Spinner.getSelectedItemPosition() == 0) {
            activity.showToast(activity.getString(R.string.lbl_question_hint));
            valid = false;
        }

        if (answer1Field.getText() != null) {
            if (FieldValidator.isEmpty(answer1Field)) {
                answer1Field.setError(activity.getString(R.string.lbl_answer));
                valid = false;
            }
        }

        if (answer2Field.getText() != null) {
            if (FieldValidator.isEmpty(answer2Field)) {
                answer2Field.setError(activity.getString(R.string.lbl_answer));
                valid = false;
            }
        }

        if (valid) {
            // The answers written here under answer1 and answer2 are the ones
            // ResetAnswerVerifyListener later compares against.
            final SharedPreferences preferences = activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString("key_password1", passwordField.getText().toString().trim());
            // Stores the question text rather than its index by looking up the spinner position in
            // the activity's option array. Each array must therefore be ordered like its spinner's
            // items; position 2 saves element 2.
            editor.putString("question1", activity.question1Options[question1Spinner.getSelectedItemPosition()]);
            editor.putString("answer1", this.answer1Field.getText().toString().trim());
            editor.putString("question2", activity.question2Options[question2Spinner.getSelectedItemPosition()]);
            editor.putString("answer2", answer2Field.getText().toString().trim());
            // apply writes asynchronously and reports no failure, so the currency dialog opens
            // without waiting for the write to finish.
            editor.apply();
            dialog.dismiss();
            activity.showCurrencyDialog();
        }
    }
}
