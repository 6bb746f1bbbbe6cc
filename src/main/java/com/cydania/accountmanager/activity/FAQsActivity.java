/*
 * Screen that lists frequently asked questions and offers a way to contact support from its menu.
 * onCreate loads the question and answer lists and hands them to FaqAdapter in a vertical
 * RecyclerView. In the menu, the home item goes back and the contact item opens an email chooser.
 */
package com.cydania.accountmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.FaqAdapter;
import app.ads.AppLanguageManager;

import backup.BackupUtils;

import base.BaseActivity;

import com.cydania.accountmanager.R;

import search.SearchData;

import androidx.appcompat.app.ActionBar;

public class FAQsActivity extends BaseActivity {

    public RecyclerView recyclerView;

    /**
     * Wrapping the base context with the language manager makes this screen's resources follow the
     * app's chosen language.
     */
    @Override
    public final void attachBaseContext(Context base) {
        AppLanguageManager languageManager = AppLanguageManager.getInstance();
        super.attachBaseContext(languageManager.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_faqs);
            recyclerView = findViewById(R.id.rcl_faqs);

            // Handle Toolbar back button
            ActionBar actionBar = getSupportActionBar();
            // The support action bar can be absent, depending on the theme, so it is null-checked
            // before the home button is enabled.
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
            }

            // Set up RecyclerView
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // This inner try keeps a failure to load or bind the FAQ data from skipping the screen
            // log below; in that case the list stays empty.
            try {
                // Loading runs before the adapter is built, because the adapter is handed
                // SearchData's static question and answer lists.
                SearchData.load(this);
                FaqAdapter adapter = new FaqAdapter(this, SearchData.questions, SearchData.answers);
                recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                Log.e("FAQsActivity", "Error occurred: ", e);
            }

            BackupUtils.logScreen(this, "FAQsActivity");
        } catch (Exception e) {
            Log.e("FAQsActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.faq_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up button, and it behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_contact_us) {
            try {
                String emailAddress = "support@help.example";
                String emailSubject = getString(R.string.lbl_mail_title_feedback);
                String emailBody = "";

                // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email
                // addresses.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + emailAddress));

                // Add the subject and body
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                // The body is empty, so the user types the whole message.
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

                // Wrapping the intent in a chooser lets the user pick the mail app each time.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.lbl_send_mail)));
            } catch (Exception e) {
                Log.e("FAQsActivity", "Error occurred: ", e);
            }
            // The item counts as handled even when starting the mail app failed.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
