/*
 * Serves the transaction screen as both its ad-close callback and its row-action callback. When an
 * interstitial closes, it may preload the next one, as remote config allows, and then starts the
 * activity's pending search intent if one is set. For a row, it shows a popup menu whose clicks go
 * to TransactionMenuItemListener. If building or showing the popup throws, it falls back to a
 * dialog offering the same edit and delete choices plus cancel.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatTextView;

import app.accounts.TransactionActionListener;
import app.ads.RemoteConfigManager;
import app.ads.ActionListener;
import app.dialog.DialogActionListener;
import app.dialog.DialogButtonListener;

import model.TransactionItem;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

public final class TransactionActionHandler implements TransactionActionListener, ActionListener {

    public final TransactionActivity activity;

    public TransactionActionHandler(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        int value = TransactionActivity.FLAG_NONE;
        // Preloading happens before the intent is started, and only when the remote config flag
        // allows it; with the flag off, nothing is requested here.
        if (RemoteConfigManager.getInstance().isAllowPreloadAds()) {
            TransactionActivity transactionActivity = activity;
            transactionActivity.interstitialManager.loadAd(transactionActivity, transactionActivity.getResources().getString(R.string.admob_interstitial_id), false);
        }
        // This method only reads searchIntent and leaves it in place; a null value starts nothing.
        Intent intent = activity.searchIntent;
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void showActionMenu(View anchorView, int transactionId, TransactionItem transactionItem) {
        TransactionActivity activity = this.activity;
        int value = TransactionActivity.FLAG_NONE;

        try {
            PopupMenu menu = new PopupMenu(activity, anchorView);
            // The listener receives the id and item captured now, before the menu is inflated and
            // shown.
            menu.setOnMenuItemClickListener(new TransactionMenuItemListener(activity, transactionId, transactionItem));
            menu.inflate(R.menu.menu_transaction);
            menu.show();
        } catch (Exception e) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.full_screen_dialog);
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dialog_permissions, null);
                builder.setView(dialogView);

                AppCompatTextView textTitle = dialogView.findViewById(R.id.txt_title);
                textTitle.setText(activity.getString(R.string.lbl_edit_transaction));

                AppCompatTextView textMessage = dialogView.findViewById(R.id.txt_message);
                textMessage.setText(activity.getString(R.string.lbl_transaction_action));

                builder.setNeutralButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(7));
                // Edit receives both the id and the item, while delete receives only the id,
                // matching the popup menu's handlers.
                builder.setPositiveButton(activity.getString(R.string.lbl_edit), new DialogActionListener(activity, transactionId, transactionItem, 1));
                builder.setNegativeButton(activity.getString(R.string.lbl_delete), new TransactionDeleteListener(activity, transactionId, 0));

                Dialog dialog = builder.create();
                // Neither back nor a touch outside dismisses the dialog, so the user must choose
                // one of the three buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e1) {
                Log.e("TransactionActivity", "Error occurred: ", e1);
            }
            // The popup's exception is logged after the fallback attempt, whether or not the
            // fallback itself succeeded.
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

}
