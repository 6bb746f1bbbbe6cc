package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import model.TransactionItem;

/**
 * Handles the popup menu of one transaction row. The id and item are captured when the menu
 * is built and are not refreshed afterwards.
 */
public final class TransactionMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final TransactionActivity activity;
    public final int transactionId;
    public final TransactionItem transactionItem;

    public TransactionMenuItemListener(TransactionActivity activity, int transactionId, TransactionItem transactionItem) {

        this.activity = activity;
        this.transactionId = transactionId;
        this.transactionItem = transactionItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int value = TransactionActivity.FLAG_NONE;
        int itemId = menuItem.getItemId();
        TransactionActivity transactionActivity = this.activity;
        int transactionId = this.transactionId;

        if (itemId == R.id.action_edit) {
            // Edit receives both the id and the item, while delete receives only
            // the id.
            transactionActivity.showUpdateDialog(transactionId, transactionItem);
            return true;
        } else if (itemId == R.id.action_delete) {
            transactionActivity.showDeleteDialog(transactionId);
            return true;
        }
        // Any other menu item is reported as not handled.
        return false;
    }

}
