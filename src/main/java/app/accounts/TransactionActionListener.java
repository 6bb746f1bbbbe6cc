/*
 * One callback for the row actions of a transaction list, shared by the tap and long-tap listeners
 * so both open the same menu.
 */
package app.accounts;

import android.view.View;

import model.TransactionItem;

/**
 * Offers the actions of one transaction row. The transaction-mode MixedListAdapter holds it as
 * items, and its row listeners call it with the row's _id.
 */
public interface TransactionActionListener {
    /**
     * Both shown callers pass the row's item.id as transactionId and anchor the menu at the view
     * that was touched.
     */
    void showActionMenu(View anchorView, int transactionId, TransactionItem transactionItem);
}
