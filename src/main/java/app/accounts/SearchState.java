/*
 * Backs a RecyclerView of single-choice rows. Each bind rebuilds a row's text and checked state
 * from items and selectedPosition, then wires one MultiActionClickListener to both the row and its
 * radio button. That listener, not this class, changes selectedPosition and handles the tap; it
 * receives this adapter, the holder and the position.
 */
package app.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.R;

import java.util.ArrayList;

import app.ui.MultiActionClickListener;
import search.ActivityRunnable;

/**
 * A single-choice list of names, one radio row each: the accounts of the search dialog and the
 * backups of the restore dialog. A tap selects the row and hands its name to runnable or, when
 * there is none, to listener (MultiActionClickListener's list branch).
 */
public final class SearchState extends RecyclerView.Adapter<RadioItemViewHolder> {

    /** -1 means no row is selected. */
    public int selectedPosition = -1;
    /**
     * May be null, which shows an empty list; the no-argument constructor leaves it null until a
     * caller assigns it.
     */
    public ArrayList<String> items;
    public SelectionCallback listener;
    /**
     * Typed as Object, though the two-argument constructor only ever stores an ActivityRunnable
     * here.
     */
    public Object runnable;

    public SearchState() {
    }

    public SearchState(ArrayList<String> items, ActivityRunnable runnable) {
        this.items = items;
        this.runnable = runnable;
    }

    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_choice, parent, false);
        RadioItemViewHolder holder = new RadioItemViewHolder(view);
        holder.radioButton = view.findViewById(R.id.rb_choice);
        holder.textView = view.findViewById(R.id.txt_choice);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Set on every bind, so a recycled row never keeps the check of the row it showed before.
        holder.radioButton.setChecked(position == selectedPosition);
        // The same listener instance goes to the row and its radio button, so a tap on either acts
        // alike; 4 picks the branch for this list.
        MultiActionClickListener clickListener = new MultiActionClickListener(this, holder, position, 4);
        holder.itemView.setOnClickListener(clickListener);
        holder.radioButton.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
