/*
 * Handles the save button of two security dialogs, chosen by which constructor was used. One
 * dialog stores two security questions with their answers; the other changes the stored password
 * after checking the current one. Every field is checked before the decision is made, so all
 * errors appear at once. Both paths write to the "ac_manager" preferences file. The shared view
 * fields are typed generically and cast back in onClick according to kind.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import validation.FieldValidator;

public final class SecurityDialogListener implements View.OnClickListener {

    /**
     * kind is fixed by the constructor: 0 for the spinner constructor and 1 for the password
     * constructor. onClick casts firstView and secondView to match it, so the kind and the view
     * types must always go together.
     */
    public final int kind;
    public final TextInputEditText firstInput;
    public final ViewGroup secondView;
    public final ViewGroup firstView;
    public final DashboardActivity activity;
    public final Dialog dialog;
    public final TextInputEditText secondInput;

    public SecurityDialogListener(DashboardActivity activity, Spinner firstSpinner, Spinner secondSpinner,
                                  TextInputEditText firstAnswer, TextInputEditText secondAnswer, Dialog dialog) {
        kind = 0;
        this.activity = activity;
        this.firstView = firstSpinner;
        this.secondView = secondSpinner;
        this.firstInput = firstAnswer;
        this.secondInput = secondAnswer;
        this.dialog = dialog;
    }

    public SecurityDialogListener(DashboardActivity activity, TextInputEditText currentPwd, TextInputLayout currentLayout,
                                  TextInputEditText newPwd, TextInputLayout newLayout, Dialog dialog) {
        kind = 1;
        this.activity = activity;
        this.firstInput = currentPwd;
        this.firstView = currentLayout;
        this.secondInput = newPwd;
        this.secondView = newLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean valid = true;
        switch (kind) {
            case 0: {
                // Save the security questions and answers
                Spinner firstSpinner = (Spinner) firstView;
                Spinner secondSpinner = (Spinner) secondView;
                // Position 0 of either spinner counts as no choice, so only positions 1 and above
                // can be saved.
                if (firstSpinner.getSelectedItemPosition() == 0 || secondSpinner.getSelectedItemPosition() == 0) {
                    activity.showToast(activity.getString(R.string.lbl_question_hint));
                    valid = false;
                }
                // The checks do not return early, so the toast and both answer errors can appear
                // together.
                if (firstInput.getText() != null && FieldValidator.isEmpty(firstInput)) {
                    firstInput.setError(activity.getString(R.string.lbl_answer));
                    valid = false;
                }
                if (secondInput.getText() != null && FieldValidator.isEmpty(secondInput)) {
                    secondInput.setError(activity.getString(R.string.lbl_answer));
                    valid = false;
                }
                if (valid) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE).edit();
                    // The saved question text is looked up in activity.question1 and question2 by
                    // spinner position, so those arrays must line up with the spinner entries.
                    editor.putString("question1", activity.question1[firstSpinner.getSelectedItemPosition()]);
                    editor.putString("answer1", firstInput.getText().toString().trim());
                    editor.putString("question2", activity.question2[secondSpinner.getSelectedItemPosition()]);
                    editor.putString("answer2", secondInput.getText().toString().trim());
                    editor.apply();
                    dialog.dismiss();
                    activity.showToast(activity.getString(R.string.success_change_question));
                }
                break;
            }
            default: {
                // Change the password after checking the current one
                TextInputLayout currentLayout = (TextInputLayout) firstView;
                TextInputLayout newLayout = (TextInputLayout) secondView;
                // Each password must be non-empty and, after trimming, at least 4 characters long.
                // For example, " 12 " trims to "12" and fails the length check.
                if (firstInput.getText() != null && FieldValidator.isEmpty(firstInput)) {
                    currentLayout.setEndIconActivated(false);
                    firstInput.setError(activity.getString(R.string.lbl_current_password));
                    valid = false;
                } else if (firstInput.getText() != null && firstInput.getText().toString().trim().length() < 4) {
                    currentLayout.setEndIconActivated(false);
                    firstInput.setError(activity.getString(R.string.warning_required_password_length));
                    valid = false;
                }
                if (secondInput.getText() != null && FieldValidator.isEmpty(secondInput)) {
                    newLayout.setEndIconActivated(false);
                    secondInput.setError(activity.getString(R.string.lbl_new_password));
                    valid = false;
                } else if (secondInput.getText() != null && secondInput.getText().toString().trim().length() < 4) {
                    newLayout.setEndIconActivated(false);
                    secondInput.setError(activity.getString(R.string.warning_required_password_length));
                    valid = false;
                }
                SharedPreferences preferences = activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE);
                if (valid) {
                    // The typed current password is trimmed and compared, ignoring case, with
                    // "key_password1". When no password is stored, the literal default "pwd" is
                    // used.
                    if (preferences.getString("key_password1", "pwd")
                            .equalsIgnoreCase(firstInput.getText().toString().trim())) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // The new password is stored trimmed, so surrounding spaces typed by the
                        // user are not part of it.
                        editor.putString("key_password1", secondInput.getText().toString().trim());
                        editor.apply();
                        dialog.dismiss();
                        activity.showToast(activity.getString(R.string.success_change_password));
                    } else {
                        // On a mismatch nothing is written, the dialog stays open, and focus moves
                        // to the current-password field with an error.
                        currentLayout.setEndIconActivated(false);
                        firstInput.requestFocus();
                        firstInput.setError(activity.getString(R.string.invalid_current_password));
                    }
                }
                break;
            }
        }
    }
}
