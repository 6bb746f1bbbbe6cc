/*
 * Validates an account-name field after every edit. When the text is blank or contains a double
 * quote, it moves focus to the field and sets an error on it. The host fragment only supplies the
 * localized error strings. Both branches of afterTextChanged run the same checks, and the before-
 * and on-change callbacks do nothing, so the mode has no visible effect. The watcher never alters
 * the typed text, so AddAccountClickListener repeats these checks on save.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;

import validation.FieldValidator;

public final class AccountNameWatcher implements TextWatcher {
    /**
     * Branch selector; ClickHandler passes 1, which takes the default branch.
     */
    public final int mode;
    public final DashboardFragment fragment;
    public final TextInputEditText editText;

    public AccountNameWatcher(DashboardFragment fragment, TextInputEditText editText, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.editText = editText;
    }

    private final void ignoreEditD(int start, int before, int count, CharSequence s) {
    }

    private final void ignoreEditB(int start, int before, int count, CharSequence s) {
    }

    private final void ignoreEditC(int start, int before, int count, CharSequence s) {
    }

    private final void ignoreEditA(int start, int before, int count, CharSequence s) {
    }

    public void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                TextInputEditText field = this.editText;
                Editable text = field.getText();
                DashboardFragment owner = this.fragment;
                // The blank check comes first, so whitespace-only text gets the account-name
                // message rather than the quote message. A null Editable counts as not blank, and
                // its null value then counts as quote-free, so nothing is flagged.
                if (!(text != null ? FieldValidator.isBlank(field) : false)) {
                    text = field.getText();
                    String value = text != null ? text.toString() : null;
                    // A double quote anywhere, e.g. My "Cash", triggers the error. Text without
                    // one returns without touching the field.
                    if (!(value != null ? value.contains("\"") : false)) {
                        return;
                    }

                    field.requestFocus();
                    field.setError(owner.getString(R.string.lbl_double_quote_is_not_allowed));
                    return;
                }

                field.requestFocus();
                field.setError(owner.getString(R.string.lbl_account_name));
                return;
            default:
                field = this.editText;
                text = field.getText();
                owner = this.fragment;
                if (!(text != null ? FieldValidator.isBlank(field) : false)) {
                    text = field.getText();
                    String value = text != null ? text.toString() : null;
                    if (!(value != null ? value.contains("\"") : false)) {
                        return;
                    }

                    field.requestFocus();
                    field.setError(owner.getString(R.string.lbl_double_quote_is_not_allowed));
                    return;
                }

                field.requestFocus();
                field.setError(owner.getString(R.string.lbl_account_name));
                return;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            default:
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            default:
        }
    }
}
