/*
 * Dialog button listener whose mode decides whether the click dismisses the dialog. Modes 0, 2 and
 * 3, and any value above 6, call dismiss. Modes 1, 4, 5 and 6 only read a constant from an
 * activity and return without calling dismiss.
 */
package app.dialog;

import android.content.DialogInterface;

import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.LanguageChangeActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.SettingsActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Compared as an exact value with no range check, so unlisted values take the dismissing
     * default branch.
     */
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0 -> {
                dialog.dismiss();
                return;
            }
            case 1 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                return;
            }
            case 2 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                dialog.dismiss();
                return;
            }
            case 3 -> {
                int value = LanguageChangeActivity.defaultCode;
                dialog.dismiss();
                return;
            }
            case 4 -> {
                int value = SearchActivity.INITIAL_VALUE;
                return;
            }
            case 5 -> {
                int value = SettingsActivity.INITIAL_VALUE;
                return;
            }
            case 6 -> {
                int value = TransactionActivity.FLAG_NONE;
                return;
            }
            default -> {
                int value = TransactionActivity.FLAG_NONE;
                dialog.dismiss();
            }
        }
    }
}
