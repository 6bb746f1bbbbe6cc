/*
 * Lists currencies with a radio button on each row, taking three parallel arrays indexed by row
 * and checking only the row whose position equals selectedPosition. Radio clicks go to
 * MultiActionClickListener along with this adapter, the holder and the position.
 */
package app.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cydania.accountmanager.R;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.MultiActionClickListener;

public final class CurrencyAdapter extends RecyclerView.Adapter {

    /**
     * -1 checks no row; a radio is checked only at bind time, so a change to this value shows only
     * after the rows are rebound.
     */
    public int selectedPosition = -1;
    public final String[] countryNames;
    public final String[] currencyCodes;
    public final String[] currencySymbols;
    public final SelectionCallback listener;

    /**
     * All three arrays share one index; the count comes from countryNames, so the other two must
     * be at least as long.
     */
    public CurrencyAdapter(String[] countryNames, String[] currencyCodes, 
                          String[] currencySymbols, SelectionCallback listener) {
        this.countryNames = countryNames;
        this.currencyCodes = currencyCodes;
        this.currencySymbols = currencySymbols;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_currency, parent, false);
        final CurrencyViewHolder holder = new CurrencyViewHolder(view);

        holder.radioButton = view.findViewById(R.id.rb_country);
        holder.countryName = view.findViewById(R.id.txt_country_name);
        holder.currencyText = view.findViewById(R.id.txt_currency);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CurrencyViewHolder currencyHolder = (CurrencyViewHolder) holder;

        currencyHolder.countryName.setText(countryNames[position]);
        // Shows the code followed by the symbol in parentheses, e.g. "EUR" and "€" give "EUR(€)".
        currencyHolder.currencyText.setText(currencyCodes[position] + "(" + currencySymbols[position] + ")");
        currencyHolder.radioButton.setChecked(selectedPosition == position);

        currencyHolder.radioButton.setOnClickListener(new MultiActionClickListener(this, currencyHolder, position, 3));
    }

    @Override
    public final int getItemCount() {
        // A null country array gives an empty list.
        return (countryNames != null) ? countryNames.length : 0;
    }
}
