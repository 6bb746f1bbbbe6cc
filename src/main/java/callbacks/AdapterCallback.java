/*
 * A TransactionActionListener that ignores every row action, for lists that only display
 * transactions.
 */
package callbacks;

import android.view.View;

import app.accounts.TransactionActionListener;
import model.TransactionItem;

/**
 * The row handler of a transaction list whose rows offer no actions. Kind 11: search results,
 * which are read-only.
 */
public final class AdapterCallback implements TransactionActionListener {
    public final int kind;

    public AdapterCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Empty body, so taps and long taps on these rows have no effect.
     */
    @Override
    public void showActionMenu(View anchorView, int transactionId, TransactionItem transactionItem) {
    }
}
