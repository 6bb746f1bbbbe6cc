/*
 * Handles the save button of two dialogs, chosen by mode. Mode 0 renames a dashboard account after
 * the same blank, quote and duplicate checks used when adding one. Any other mode stores a new
 * login password in shared preferences. host and extra are cast per mode: to DashboardFragment and
 * the old account name for 0, or to LoginActivity and the password's TextInputLayout otherwise. A
 * successful save dismisses the dialog; a failed check keeps it open with an error on the field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import app.drawer.LedgerDatabaseHelper;
import validation.FieldValidator;

public final class UpdateAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final TextInputEditText editText;
    public final Object extra;
    public final Dialog dialog;

    public UpdateAccountClickListener(Object host, TextInputEditText editText, Object extra, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.editText = editText;
        this.extra = extra;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DashboardFragment fragment = (DashboardFragment) this.host;
                String oldName = (String) this.extra;

                try {
                    TextInputEditText field = this.editText;
                    // Whitespace-only text counts as empty here, e.g. "   " trims to "".
                    if (field.getText() != null && field.getText().toString().trim().isEmpty()) {
                        field.requestFocus();
                        field.setError(fragment.getString(R.string.lbl_account_name));
                    } else if (field.getText() != null && field.getText().toString().contains("\"")) {
                        field.requestFocus();
                        field.setError(fragment.getString(R.string.lbl_double_quote_is_not_allowed));
                    } else {
                        LedgerDatabaseHelper db = fragment.openDatabase();
                        // A new name for which ExistAccount returns non-zero is refused with the
                        // duplicate error, so RenameAccount runs only for a name the lookup
                        // reports as free.
                        if (field.getText() != null && db.ExistAccount(field.getText().toString().trim()) == 0) {
                            db.RenameAccount(oldName, field.getText().toString().trim());
                            String successMsg = field.getText().toString().trim() + " " + fragment.getString(R.string.lbl_account_updated);
                            Toast.makeText(fragment.context, successMsg, Toast.LENGTH_LONG).show();
                            fragment.reloadAccounts();
                            this.dialog.dismiss();
                        } else {
                            field.setError(fragment.getString(R.string.lbl_duplicate_account));
                        }
                    }
                } catch (Exception e) {
                    // Any exception is only logged: no toast is shown and the dialog stays open.
                    Log.e("DashboardFragment", "Exception: " + e);
                }
                return;
            }
            default: {
                LoginActivity activity = (LoginActivity) this.host;
                TextInputLayout inputLayout = (TextInputLayout) this.extra;
                int value = LoginActivity.INITIAL_VALUE;
                // Starts at 1 (valid) and drops to 0 on a failed check. The checks are exclusive,
                // so only one error is shown.
                int isSuccess = 1;
                TextInputEditText field = this.editText;
                if (field.getText() != null && FieldValidator.isBlank(field)) {
                    // Deactivates the layout's end icon alongside the error.
                    inputLayout.setEndIconActivated(false);
                    field.setError(activity.getString(R.string.lbl_new_password));
                    isSuccess = 0;
                } else if (field.getText() != null && field.getText().toString().trim().length() < 4) {
                    inputLayout.setEndIconActivated(false);
                    field.setError(activity.getString(R.string.warning_required_password_length));
                    isSuccess = 0;
                }

                SharedPreferences pref = activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE);
                if (isSuccess != 0) {
                    SharedPreferences.Editor editor = pref.edit();
                    String password = field.getText().toString().trim();
                    // Stores the trimmed password under key_password1 in the private ac_manager
                    // preferences; apply writes it asynchronously.
                    editor.putString("key_password1", password);
                    editor.apply();
                    this.dialog.dismiss();
                    activity.showToast(activity.getString(R.string.success_reset_password));
                }
            }
        }
    }

}
