/*
 * Holds the views of one account summary row: the color strip, the name and amount texts, and the
 * edit and delete buttons. All of them stay null until MixedListAdapter assigns them after
 * inflating the row.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountSummaryViewHolder extends RecyclerView.ViewHolder {
    public View stripView;
    public AppCompatTextView accountText;
    public AppCompatTextView creditText;
    public AppCompatTextView debitText;
    public AppCompatTextView balanceText;
    public AppCompatImageView editButton;
    public AppCompatImageView deleteButton;

    public AccountSummaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
