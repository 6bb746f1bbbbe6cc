/*
 * Dispatches a click to one of several unrelated actions, chosen by the mode given at
 * construction. The target object is cast to the type that mode expects. Mode 0 opens the
 * add-account dialog for the dashboard, the middle modes forward to methods on their targets, and
 * the default mode closes or confirms the language screen. A target of the wrong type for its mode
 * fails with a ClassCastException at click time, so callers must pair mode and target correctly.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.o_2;
import com.google.android.material.textfield.TextInputEditText;
import com.inmobi.media.C3;
import com.inmobi.media.Em;
import com.inmobi.media.Fm;
import com.inmobi.media.O3;
import com.vungle.ads.internal.ui.view.p_2;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LanguageChangeActivity;

import app.ads.AppLanguageManager;
import i7.d_2;
import i7.j_2;
import i7.w_2;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value above 8 takes the default branch.
     */
    public final int mode;
    /**
     * Cast per mode: DashboardFragment for 0, LanguageChangeActivity for the default branch, and
     * the type named in each case otherwise.
     */
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> {
                DashboardFragment fragment = (DashboardFragment) this.target;

                // Create the Dialog
                Dialog dialog = new Dialog(fragment.context, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_add_new_account);
                // Not cancelable, so back presses and outside taps do nothing. The dialog closes
                // only through the save listener's success path or the cancel button.
                dialog.setCancelable(false);

                // Reference dialog layout views
                TextInputEditText editText = dialog.findViewById(R.id.ed_account);

                // Attach TextWatcher
                AccountNameWatcher watcher = new AccountNameWatcher(fragment, editText, 1);
                editText.addTextChangedListener(watcher);

                // Set click listeners
                dialog.findViewById(R.id.btn_save).setOnClickListener(new AddAccountClickListener(fragment, editText, dialog));
                // Mode 1 of DialogDismissListener only dismisses.
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 1));

                dialog.show();
                return;
            }
            case 1 -> {
                ((o_2) this.target).h();
                throw null;
            }
            case 2 -> {
                p_2.a((p_2)this.target, view);
                return;
            }
            case 3 -> {
                d_2 target3 = (d_2)this.target;
                EditText edit = target3.i;
                // When the target's EditText is present, its text is cleared before p runs;
                // otherwise the click does nothing.
                if (edit != null) {
                    Editable text = edit.getText();
                    if (text != null) {
                        text.clear();
                    }

                    target3.p();
                    return;
                }

                return;
            }
            case 4 -> {
                ((j_2)this.target).t();
                return;
            }
            case 5 -> {
                w_2 target5 = (w_2)this.target;
                TextView textView = target5.f;
                if (textView != null) {
                    // The cursor position is captured before the transformation changes and
                    // restored afterwards. A negative value (no selection) is not restored.
                    int cursor = textView.getSelectionEnd();
                    boolean isPasswordHidden;
                    TextView field;
                    if ((field = target5.f) != null) {
                        isPasswordHidden = field.getTransformationMethod() instanceof PasswordTransformationMethod;
                    } else {
                        isPasswordHidden = false;
                    }

                    field = target5.f;
                    // Toggles visibility: an existing password mask is removed, and any other
                    // transformation (or none) is replaced by the mask.
                    if (isPasswordHidden) {
                        field.setTransformationMethod(null);
                    } else {
                        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (cursor >= 0) {
                        target5.f.setSelection(cursor);
                    }

                    target5.p();
                    return;
                }

                return;
            }
            case 6 -> {
                C3.a((C3)this.target, view);
                return;
            }
            case 7 -> {
                Em.a((Fm)this.target, view);
                return;
            }
            case 8 -> {
                O3.a((O3)this.target, view);
                return;
            }
            default -> {
                LanguageChangeActivity activity = (LanguageChangeActivity)this.target;
                int code = LanguageChangeActivity.defaultCode;

                try {
                    String selectedLang = activity.selectedLanguage;
                    if (selectedLang != null) {
                        String currentAppLanguage = AppLanguageManager.getInstance().language;

                        // A null current language is treated as "en". With nothing set, choosing
                        // "en" just closes the screen and any other choice asks for confirmation.
                        if (currentAppLanguage == null) {
                            currentAppLanguage = "en";
                        }

                        if (!selectedLang.equals(currentAppLanguage)) {
                            activity.showConfirmDialog();
                            return;
                        }
                    }
                    // Reached when nothing is selected or the selection equals the current
                    // language.
                    activity.finish();

                } catch (Exception e) {
                    Log.e("LanguageChangeActivity",
                            "Error setting language: " + e.getMessage(), e);
                    return;
                }

            }
        }
    }
}
