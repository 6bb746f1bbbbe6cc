/*
 * Holds the question container, the question and answer texts, and the expand button of one FAQ
 * row; FaqAdapter assigns them right after construction.
 */
package app.accounts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public AppCompatButton expandButton;
    public AppCompatTextView questionText;
    public AppCompatTextView answerText;
    public RelativeLayout questionContainer;

    public FaqViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
