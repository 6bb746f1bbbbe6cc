/*
 * Shows questions with collapsible answers, one row for each index of the two parallel arrays.
 * Only the row equal to expandedPosition shows its answer and a minus icon; every other row hides
 * its answer and shows a plus. Taps on a question area go to PositionClickListener along with this
 * adapter and the holder.
 */
package app.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.FAQsActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.PositionClickListener;

public final class FaqAdapter extends RecyclerView.Adapter {

    /**
     * -1 means every answer is collapsed; because this is a single index, at most one answer is
     * open at a time.
     */
    public int expandedPosition = -1;
    public final FAQsActivity activity;
    public final String[] questions;
    public final String[] answers;

    /**
     * The answers array must be at least as long as questions, since the row count comes from
     * questions alone.
     */
    public FaqAdapter(FAQsActivity activity, String[] questions, String[] answers) {
        this.activity = activity;
        this.questions = questions;
        this.answers = answers;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_faq, parent, false);
        final FaqViewHolder holder = new FaqViewHolder(view);

        holder.questionContainer = view.findViewById(R.id.question_container);
        holder.questionText = view.findViewById(R.id.txt_faq_question);
        holder.answerText = view.findViewById(R.id.txt_faq_answer);
        holder.expandButton = view.findViewById(R.id.btn_expand);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FaqViewHolder faqHolder = (FaqViewHolder) holder;

        faqHolder.questionText.setText(questions[position]);
        faqHolder.answerText.setText(answers[position]);

        final boolean isExpanded = position == expandedPosition;
        final int iconResource = isExpanded ? R.drawable.ic_minus : R.drawable.ic_plus;

        {
            // The icon is loaded from the activity's drawables.
            faqHolder.expandButton.setBackgroundDrawable(activity.getDrawable(iconResource));
        }

        // GONE rather than INVISIBLE, so a collapsed row takes no space for its answer.
        faqHolder.answerText.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        faqHolder.questionContainer.setOnClickListener(new PositionClickListener(2, this, faqHolder));
    }

    @Override
    public final int getItemCount() {
        return (questions != null) ? questions.length : 0;
    }
}
