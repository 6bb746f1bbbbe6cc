/*
 * Long-press handler that forwards a transaction row to the adapter's row handler.
 */
package app.accounts;

import android.view.View;

import model.TransactionItem;

/**
 * A long tap on a transaction row offers the row's actions, as a tap does.
 */
public final class TransactionLongClickListener implements View.OnLongClickListener {
    /**
     * Its items must hold a TransactionActionListener when this listener fires, or the cast in
     * onLongClick throws ClassCastException.
     */
    public final MixedListAdapter adapter;
    public final TransactionItem item;

    public TransactionLongClickListener(MixedListAdapter adapter, TransactionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        ((TransactionActionListener) adapter.items).showActionMenu(view, item.id, item);
        // Returning true consumes the long press, so the row's normal click does not also fire on
        // release.
        return true;
    }
}
