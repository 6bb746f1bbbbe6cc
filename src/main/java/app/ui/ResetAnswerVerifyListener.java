/*
 * Handles the verify button of the answer-check dialog. It first checks that both answer fields
 * are filled. It then compares the trimmed entries with the answers saved under answer1 and
 * answer2 in the given preferences. On a match it replaces the verification dialog with a
 * full-screen dialog where a new password is entered; a wrong answer only shows a toast and leaves
 * the dialog open for another try.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.dialog.DialogDismissListener;
import app.dialog.UpdateAccountClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import validation.FieldValidator;

public final class ResetAnswerVerifyListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final TextInputEditText answer1Field;
    public final TextInputEditText answer2Field;
    public final SharedPreferences prefs;
    public final Dialog dialog;

    public ResetAnswerVerifyListener(LoginActivity activity, TextInputEditText answer1Field, TextInputEditText answer2Field, SharedPreferences prefs, Dialog dialog) {
        this.activity = activity;
        this.answer1Field = answer1Field;
        this.answer2Field = answer2Field;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both fields are checked before the result is used, so each empty field shows its own
        // error on the same click.
        boolean valid = true;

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

        String answer1 = prefs.getString("answer1", "");
        String answer2 = prefs.getString("answer2", "");

        if (valid) {
            // The comparison is exact and case-sensitive, and only the typed text is trimmed. For
            // example, a stored "blue" matches " blue " but not "Blue";
            // SecurityQuestionSaveListener saves the answers already trimmed.
            if (answer1.equals(answer1Field.getText().toString().trim()) && answer2.equals(answer2Field.getText().toString().trim())) {
                // This dismisses the verification dialog held in the field; the local declared
                // below with the same name shadows it for the new-password dialog.
                dialog.dismiss();

                try {
                    final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
                    dialog.setContentView(R.layout.dialog_reset_new_password);
                    // Not cancelable, so it closes only through its own set or cancel buttons.
                    dialog.setCancelable(false);
                    final TextInputEditText passwordEd = dialog.findViewById(R.id.ed_new_password);
                    final TextInputLayout passwordLayout = dialog.findViewById(R.id.input_new_password);
                    // The watcher and the set button's listener both get mode 1 together with the
                    // same field and layout, and the set listener also receives this new dialog.
                    passwordEd.addTextChangedListener(new PasswordValidationWatcher(activity, passwordEd, passwordLayout, 1));
                    dialog.findViewById(R.id.btn_set).setOnClickListener(new UpdateAccountClickListener(activity, passwordEd, passwordLayout, dialog, 1));
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 9));
                    dialog.show();
                } catch (Exception e) {
                    // A failure while building the dialog is only logged, and by then the
                    // verification dialog is already closed.
                    Log.e(LoginActivity.class.getSimpleName(), "Error occurred: ", e);
                }

            } else {
                activity.showToast(activity.getString(R.string.lbl_incorrect_answer));
            }
        }
    }
}
