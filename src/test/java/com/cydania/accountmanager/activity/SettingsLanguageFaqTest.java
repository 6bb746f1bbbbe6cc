/*
 * Robolectric tests that drive the settings screen, the language picker and the FAQ list through
 * their views. They then read back the stored preferences, the started intents and the shown
 * dialogs through the AppTestSupport helpers. Preferences written early in a test stay for the
 * rest of that test, so a second start of a screen shows what the first one stored. Rows are found
 * by their visible text among the list's attached children, so a row must already be laid out
 * before a test can find it.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;

import app.ads.AppLanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import utils.AppUtils;

/** Jobs 30-32: the settings, the app language and the FAQs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageFaqTest extends AppTestSupport {

    /**
     * Hands back the Robolectric shadow of the app's BiometricManager, so a test can set what the
     * authentication check reports before it taps the fingerprint switch.
     */
    private static ShadowBiometricManager biometrics() {
        return Shadow.extract(app().getSystemService(BiometricManager.class));
    }

    /**
     * Casts the view to CompoundButton, so the id must name a switch or a checkbox, or the cast
     * throws ClassCastException.
     */
    private static boolean checked(SettingsActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** The row of a list whose text view {@code textId} shows {@code text}. */
    private static View row(RecyclerView list, int textId, String text) {
        // Scans only the children the RecyclerView has attached, not every adapter item. If two
        // rows show the same text, the first one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(textId)).getText().toString())) {
                return child;
            }
        }
        // Throwing AssertionError turns a missing row into a test failure instead of a null that
        // would fail later with a less clear error.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void settingsSwitchesPersistAndTakeEffect() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Shown as stored: vibration is on by default, every other switch off.
        assertTrue(checked(settings, R.id.sw_login_vibrate));
        assertFalse(checked(settings, R.id.sw_chronological_sort));
        // Each click toggles one switch once. The two sort switches and the backup reminder go
        // from off to on, and vibration goes from on to off.
        click(settings, R.id.sw_chronological_sort);
        click(settings, R.id.sw_chronological_sort_dashboard);
        click(settings, R.id.sw_login_vibrate);
        click(settings, R.id.sw_backup_reminder);
        // The checks read both the raw preference and the AppUtils accessors, so the stored keys
        // and the values other code reads back must agree.
        assertTrue(settings().getBoolean("chronologicalsort", false));
        assertTrue(AppUtils.getSortOption(app()));
        assertFalse(AppUtils.isVibrationEnabled(app()));
        assertTrue(settings().getBoolean("backupreminder", false));

        // No fingerprint enrolled (the device answers 11): the set-up dialog, and the switch
        // goes back off.
        biometrics().setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        // With no fingerprint enrolled, the tap opens a dialog titled lbl_set_up_fingerprint and
        // the switch is put back off, so nothing is stored.
        click(settings, R.id.sw_fingerprint);
        assertEquals(settings.getString(R.string.lbl_set_up_fingerprint),
                shadowOf((android.app.AlertDialog) dialog()).getTitle().toString());
        assertFalse(settings.fingerprintSwitch.isChecked());
        assertFalse(AppUtils.isFingerprintEnabled(app()));
        // Clearing the error type and allowing authentication is what lets the second tap store
        // the fingerprint setting as on.
        biometrics().setAuthenticatorType(0);
        biometrics().setCanAuthenticate(true);
        click(settings, R.id.sw_fingerprint);
        assertTrue(AppUtils.isFingerprintEnabled(app()));

        // The next start shows what was stored.
        SettingsActivity again = start(SettingsActivity.class);
        assertTrue(checked(again, R.id.sw_chronological_sort));
        assertTrue(checked(again, R.id.sw_chronological_sort_dashboard));
        assertFalse(checked(again, R.id.sw_login_vibrate));
        assertTrue(checked(again, R.id.sw_backup_reminder));
        assertTrue(checked(again, R.id.sw_fingerprint));

        click(again, R.id.txt_contact_us);
        // started() gives the next intent the app started. The contact row must produce a mailto
        // SENDTO built from the mail_id string.
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + again.getString(R.string.mail_id), mail.getDataString());
        click(again, R.id.txt_language);
        assertEquals(LanguageChangeActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Chooses a language on the language screen and confirms the change. */
    private static void chooseLanguage(String name) {
        LanguageChangeActivity picker = start(LanguageChangeActivity.class);
        RecyclerView list = picker.findViewById(R.id.rcl_languages);
        // The picker must offer exactly four languages. A new entry in the list would break this
        // check.
        assertEquals(4, list.getAdapter().getItemCount());
        // Tapping a row selects its radio button. The row is looked up again afterwards so the
        // check reads the view as it stands after the click.
        click(row(list, R.id.tv_language_name, name));
        assertTrue(((CompoundButton) row(list, R.id.tv_language_name, name)
                .findViewById(R.id.rb_language)).isChecked());
        click(picker, R.id.btn_continue);
        // Pressing the positive button of the confirmation dialog is what applies the change; the
        // continue button alone does not.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static String languageRow() {
        // Starting a fresh settings screen reads the language label in whichever language is
        // currently applied.
        return ((TextView) start(SettingsActivity.class).findViewById(R.id.txt_language)).getText().toString();
    }

    @Test
    public void changingTheLanguageRestartsTheAppInIt() {
        chooseLanguage("Español (Spanish)");
        assertEquals("es", settings().getString("app_language", null));
        Intent restart = started();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags ignores any other flags, but requires that NEW_TASK and
        // CLEAR_TASK are both set, so the restart clears the old task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Every screen built from now on, and the next start of the app, is in Spanish.
        assertEquals("Idioma", languageRow());
        // Clearing the singleton makes getInstance build a new one. initialize then reads the
        // stored language as a fresh app start would, and it must come back as es.
        AppLanguageManager.instance = null;
        AppLanguageManager.getInstance().initialize((com.cydania.accountmanager.MyApp) app());
        assertEquals("es", AppLanguageManager.getInstance().language);

        // Switching back proves the change can be undone: the row label returns from Idioma to
        // Language.
        chooseLanguage("English");
        assertEquals("Language", languageRow());
    }

    @Test
    public void tappingAQuestionShowsItsAnswer() {
        FAQsActivity faqs = start(FAQsActivity.class);
        RecyclerView list = faqs.findViewById(R.id.rcl_faqs);
        String[] questions = faqs.getResources().getStringArray(R.array.settings_faq_questions);
        String[] answers = faqs.getResources().getStringArray(R.array.settings_faq_answers);
        // The adapter must have exactly one row per question in the string array.
        assertEquals(questions.length, list.getAdapter().getItemCount());
        View first = row(list, R.id.txt_faq_question, questions[0]);
        TextView answer = first.findViewById(R.id.txt_faq_answer);
        assertEquals(View.GONE, answer.getVisibility());

        click(first.findViewById(R.id.question_container));
        // idle() lets the adapter rebind after the tap. The row is fetched again next because the
        // old view may have been rebound.
        idle();
        first = row(list, R.id.txt_faq_question, questions[0]);
        answer = first.findViewById(R.id.txt_faq_answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(answers[0], answer.getText().toString());
        // Only the tapped question expands, and the second question's answer stays hidden.
        assertEquals(View.GONE, ((TextView) row(list, R.id.txt_faq_question, questions[1])
                .findViewById(R.id.txt_faq_answer)).getVisibility());
        // A second tap closes it again.
        click(first.findViewById(R.id.question_container));
        assertEquals(View.GONE, ((TextView) row(list, R.id.txt_faq_question, questions[0])
                .findViewById(R.id.txt_faq_answer)).getVisibility());
    }
}
