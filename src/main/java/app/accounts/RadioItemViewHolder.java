/*
 * Holds a radio button and a text view for one row; the constructor leaves both fields null for
 * the creating adapter to assign.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioItemViewHolder extends RecyclerView.ViewHolder {
    public AppCompatRadioButton radioButton;
    public AppCompatTextView textView;

    public RadioItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
