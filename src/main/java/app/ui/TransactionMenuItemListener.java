package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import model.TransactionItem;

/**
 * Handles the popup menu of one transaction row. The position and item are captured when the menu
 * is built and are not refreshed afterwards.
 */
public final class TransactionMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final TransactionActivity activity;
    public final int position;
    public final TransactionItem listener;

    public TransactionMenuItemListener(TransactionActivity activity, int position, TransactionItem listener) {

        this.activity = activity;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = TransactionActivity.FLAG_NONE;
        int itemId = menuItem.getItemId();
        TransactionActivity transactionActivity = this.activity;
        int actionPosition = this.position;

        if (itemId == R.id.action_edit) {
            // Edit receives both the position and the item, while delete receives only the
            // position.
            transactionActivity.showUpdateDialog(actionPosition, listener);
            return true;
        } else if (itemId == R.id.action_delete) {
            transactionActivity.showDeleteDialog(actionPosition);
            return true;
        }
        // Any other menu item is reported as not handled.
        return false;
    }

}
