/*
 * Loads the FAQ questions and answers from string resources into static arrays. Both stay null
 * until load is called, and they keep the language they were loaded in until load runs again.
 */
package search;

import android.content.Context;

import com.cydania.accountmanager.R;

/**
 * The FAQ list: questions and their answers, parallel, in the app's language.
 */
public final class SearchData {
    public static String[] questions;
    public static String[] answers;

    private SearchData() {
    }

    public static void load(Context context) {
        questions = context.getResources().getStringArray(R.array.settings_faq_questions);
        answers = context.getResources().getStringArray(R.array.settings_faq_answers);
    }
}
