/*
 * Handles clicks on one account row, doing one of three things chosen by mode: opening the
 * account's transactions, showing a rename dialog, or asking the user to confirm deletion. Each
 * branch takes the controller from the adapter's items field and reads the adapter's cursor at the
 * stored position, so it relies on the adapter being in account mode. Opening transactions goes
 * through the dashboard activity, which holds the prepared intent so an interstitial ad can be
 * shown before it. The other two branches only build dialogs and hand the actual update or delete
 * to their button listeners.
 */
package app.accounts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import app.controller.AccountsController;
import app.dialog.AccountNameWatcher;
import app.dialog.DashboardFragment;
import app.dialog.DialogActionListener;
import app.dialog.DialogButtonListener;
import app.dialog.DialogDismissListener;
import app.dialog.UpdateAccountClickListener;
import utils.AppUtils;

public final class AccountRowClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 opens transactions, 1 edits, and any other value confirms deletion.
     * MixedListAdapter passes 0 for the row, 1 for the edit button and 2 for the delete button.
     */
    public final int mode;
    public final MixedListAdapter adapter;
    /**
     * Row position captured at bind time; each click moves the shared cursor to it before reading
     * any column.
     */
    public final int position;

    public AccountRowClickListener(MixedListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A null controller leaves the adapter with no owner to act on, and the click does
                // nothing.
                AccountsController controller = (AccountsController) adapter.items;
                if (controller != null) {
                    int pos = position;

                    ((Cursor) adapter.dataSource).moveToPosition(pos);
                    Cursor cursor = (Cursor) adapter.dataSource;
                    String accountName = cursor.getString(cursor.getColumnIndex("Accounts"));

                    DashboardFragment fragment = controller.fragment;
                    // A null host skips navigation entirely.
                    if (fragment.host != null) {
                        DashboardActivity activity = (DashboardActivity) fragment.host;
                        try {
                            (activity.pendingIntent = new Intent(activity, TransactionActivity.class))
                                    .putExtra("accountName", accountName);
                            // In the ad branch the intent is not started here. The intent and
                            // pendingRequestCode stay on the activity, and both paths use request
                            // code REQUEST_ACCOUNT_DETAIL.
                            activity.pendingIntent.putExtra("accountPosition", pos);
                            // Show the interstitial first when one is due; otherwise open the transactions directly
                            if (activity.interstitialAdManager != null && AppUtils.canShowAds(activity) && activity.prepareInterstitialAd()) {
                                activity.pendingRequestCode = DashboardActivity.REQUEST_ACCOUNT_DETAIL;
                                InterstitialAd interstitialAd = activity.interstitialAdManager.interstitialAd;
                                // If no ad object is loaded, nothing is shown from this click.
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                }
                            } else {
                                // Without an ad, the transactions screen starts at once, and the
                                // dashboard receives its result under that request code.
                                activity.startActivityForResult(activity.pendingIntent, DashboardActivity.REQUEST_ACCOUNT_DETAIL);
                            }
                        } catch (Exception e) {
                            // Any failure while building the intent or showing the ad is logged,
                            // and the click is dropped.
                            Log.e("DashboardActivity", "Error occurred: ", e);
                        }
                    }
                }
                break;

            case 1:
                AccountsController editController = (AccountsController) adapter.items;
                // A null controller makes the edit button do nothing.
                if (editController != null) {

                    ((Cursor) adapter.dataSource).moveToPosition(position);
                    Cursor cursor = (Cursor) adapter.dataSource;
                    String accountName = cursor.getString(cursor.getColumnIndex("Accounts"));

                    DashboardFragment fragment = editController.fragment;
                    // A new dialog is built on the fragment's context for each click.
                    final Dialog dialog = new Dialog(fragment.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_update_account);
                    // Not cancelable, so the back key leaves it open and it closes only through
                    // its buttons' listeners.
                    dialog.setCancelable(false);

                    final TextInputEditText accountEditText = dialog.findViewById(R.id.ed_account);
                    // Prefilled with the current name so the user edits it rather than retyping
                    // it.
                    accountEditText.setText(accountName);
                    accountEditText.addTextChangedListener(new AccountNameWatcher(fragment, accountEditText, 0));

                    // The update listener receives the edited field, the original name and the
                    // dialog together.
                    dialog.findViewById(R.id.btn_update).setOnClickListener(new UpdateAccountClickListener(
                            fragment, accountEditText, accountName, dialog, 0));

                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 0));

                    dialog.show();
                }
                break;

            default:
                AccountsController deleteController = (AccountsController) adapter.items;
                if (deleteController != null) {
                    ((Cursor) adapter.dataSource).moveToPosition(position);
                    Cursor cursor = (Cursor) adapter.dataSource;
                    // Both the row id and the name are read now, while the cursor is on this row,
                    // because the confirm listener runs later when the cursor may have moved.
                    int accountId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String accountName = cursor.getString(cursor.getColumnIndex("Accounts"));

                    DashboardFragment fragment = deleteController.fragment;

                    try {
                        // A styled AlertDialog wraps an inflated custom layout whose title and
                        // message views are filled with the confirmation strings.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context, R.style.full_screen_dialog);

                        final LayoutInflater inflater = (LayoutInflater) fragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        final View dialogLayout = inflater.inflate(R.layout.dialog_permissions, null);
                        builder.setView(dialogLayout);
                        ((AppCompatTextView) dialogLayout.findViewById(R.id.txt_title)).setText(fragment.context.getString(R.string.lbl_are_you_sure));
                        ((AppCompatTextView) dialogLayout.findViewById(R.id.txt_message)).setText(fragment.context.getString(R.string.lbl_delete_account));

                        // Cancel and Delete are the dialog's own buttons; only the positive one
                        // carries the account id and name.
                        builder.setNegativeButton(fragment.context.getString(R.string.lbl_cancel), new DialogButtonListener(0));
                        builder.setPositiveButton(fragment.getString(R.string.lbl_delete),
                                new DialogActionListener(fragment, accountId, accountName, 0));

                        final Dialog dialog = builder.create();
                        // Together these flags keep the confirmation up until a button is pressed.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                    } catch (Exception e) {
                        // Errors while building or showing the dialog are logged, and no delete
                        // listener is reached.
                        Log.e("DashboardFragment", "Exception: " + e);
                    }
                }
                break;
        }

    }
}
