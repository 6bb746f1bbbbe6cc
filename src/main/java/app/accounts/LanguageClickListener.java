/*
 * Applies a language pick from the language list. When the clicked code differs from the adapter's
 * current one, it stores the new code, redraws the list so the radio checks move, and writes the
 * code to the LanguageChangeActivity behind the adapter's callback. Both modes take the same
 * steps; the adapter uses 0 for the row and 1 for its radio button.
 */
package app.accounts;

import android.util.Log;
import android.view.View;

import com.cydania.accountmanager.activity.LanguageChangeActivity;

import app.ui.CallbackAdapter;

public final class LanguageClickListener implements View.OnClickListener {
    public final int mode;
    
    public final MixedListAdapter adapter;
    
    public final LanguageItem language;
    
    public LanguageClickListener(MixedListAdapter adapter, LanguageItem language, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LanguageItem selectedLanguage = this.language;
                
                // Clicking the language that is already selected does nothing, so no redraw and no
                // activity update take place.
                if (!selectedLanguage.code.equals((String) this.adapter.language)) {
                    this.adapter.language = selectedLanguage.code;
                    // A full refresh rebinds the rows, which unchecks the old radio button and
                    // checks the new one.
                    this.adapter.notifyDataSetChanged();
                    
                    CallbackAdapter callback = (CallbackAdapter) this.adapter.dataSource;
                    // With no callback the list still updates, but the activity is not told.
                    if (callback != null) {
                        String languageCode = selectedLanguage.code;
                        LanguageChangeActivity activity = (LanguageChangeActivity) callback.target;
                        activity.selectedLanguage = languageCode;
                        Log.d("LanguageChangeActivity", "Language selected: " + languageCode);
                    }
                }
                break;
                
            default:
                LanguageItem language = this.language;
                
                if (!language.code.equals((String) this.adapter.language)) {
                    this.adapter.language = language.code;
                    this.adapter.notifyDataSetChanged();
                    
                    CallbackAdapter callback = (CallbackAdapter) this.adapter.dataSource;
                    if (callback != null) {
                        String languageCode = language.code;
                        LanguageChangeActivity activity = (LanguageChangeActivity) callback.target;
                        activity.selectedLanguage = languageCode;
                        Log.d("LanguageChangeActivity", "Language selected: " + languageCode);
                    }
                }
                break;
        }
    }
}
