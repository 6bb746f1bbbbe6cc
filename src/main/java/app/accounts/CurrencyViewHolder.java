package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.list.ListItemHolder;

/**
 * Views of one currency row. CurrencyAdapter sets the fields after construction, so they start
 * null.
 */
public final class CurrencyViewHolder extends ListItemHolder {
    public AppCompatRadioButton radioButton;
    public AppCompatTextView countryName;
    public AppCompatTextView currencyText;

    public CurrencyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
