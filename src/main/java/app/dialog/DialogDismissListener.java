/*
 * View click listener that dismisses its dialog in every mode. The mode only selects which
 * activity constant is read first, and mode 8 also ends the whole process. The add-account
 * dialog's cancel button uses it with mode 1.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.LoginActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Any int is accepted; unlisted values behave like the plain dismissing modes.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> {
                this.dialog.dismiss();
                return;
            }
            case 1 -> {
                this.dialog.dismiss();
                return;
            }
            case 2 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 3 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 4 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 5 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 6 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 7 -> {
                int value = DashboardActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 8 -> {
                int value = LoginActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                // Runs after dismiss, so the dialog is closed first. System.exit(0) then stops the
                // process, and the return below is not reached.
                System.exit(0);
                return;
            }
            case 9 -> {
                int value = LoginActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 10 -> {
                int value = LoginActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 11 -> {
                int value = SearchActivity.INITIAL_VALUE;
                this.dialog.dismiss();
                return;
            }
            case 12 -> {
                int value = TransactionActivity.FLAG_NONE;
                this.dialog.dismiss();
                return;
            }
            case 13 -> {
                int value = TransactionActivity.FLAG_NONE;
                this.dialog.dismiss();
                return;
            }
            default -> {
                int value = TransactionActivity.FLAG_NONE;
                this.dialog.dismiss();
            }
        }
    }
}
