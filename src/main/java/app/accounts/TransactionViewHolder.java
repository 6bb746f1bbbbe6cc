/*
 * A plain view holder with no binding logic of its own; the adapter both fills and reads its
 * fields.
 */
package app.accounts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one transaction row. MixedListAdapter.onCreateViewHolder fills these fields after
 * construction, so they are null before that.
 */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public View rowContainer;
    public TextView dateText;
    public TextView descriptionText;
    public TextView creditText;
    public TextView debitText;

    /**
     * Only hands itemView to RecyclerView; no view lookup happens here.
     */
    public TransactionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
