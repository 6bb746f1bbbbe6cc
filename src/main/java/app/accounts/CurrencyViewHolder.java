/*
 * Holds the radio button and the two text views of one currency row; CurrencyAdapter fills the
 * fields after construction, so they start out null.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
    public AppCompatRadioButton radioButton;
    public AppCompatTextView countryName;
    public AppCompatTextView currencyText;

    public CurrencyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
