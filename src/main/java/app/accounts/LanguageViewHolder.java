/*
 * Holds the icon text, the name text and the radio button of one language row, assigned by
 * MixedListAdapter after the view is inflated.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView iconText;
    public AppCompatTextView nameText;
    public AppCompatRadioButton radioButton;

    public LanguageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
