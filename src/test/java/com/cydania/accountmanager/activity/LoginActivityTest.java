/*
 * Drives LoginActivity through its keypad, its first-run setup dialog, the forgot-PIN dialogs, the
 * currency picker and the biometric prompt. It then checks the values stored in the "ac_manager"
 * preferences, the toasts, the field errors, the vibration time and the intent to the Dashboard.
 * The keypad is pressed through KEYS, and login() enters digits followed by OK. Tests that need an
 * existing user call signUp() first; that user's PIN is PIN and the answers "Paris" and "Rex" are
 * accepted. Settings that change behaviour, such as loginvibrate and enable_fingerprint, go into
 * the "accountManager" preferences before the activity starts.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /**
     * Indexed by digit value, so digit - '0' selects the button: '7' gives 7, which is btn_seven.
     * Any character that is not a digit falls outside the array.
     */
    private static final int[] KEYS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three,
            R.id.btn_four, R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is absent, which the tests use to show that nothing was saved.
     */
    private static String saved(String key) {
        return prefs("ac_manager").getString(key, null);
    }

    private static void keys(LoginActivity login, String digits) {
        for (char digit : digits.toCharArray()) {
            click(login, KEYS[digit - '0']);
        }
    }

    /** Presses the keypad's digits, then OK. */
    private static void login(LoginActivity login, String pin) {
        keys(login, pin);
        click(login, R.id.btn_ok);
    }

    private static CharSequence error(int id) {
        return ((EditText) inDialog(id)).getError();
    }

    /**
     * The duration of the last vibration in milliseconds; 0 when the device never vibrated.
     */
    private static long vibrated(LoginActivity login) {
        return shadowOf((Vibrator) login.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /**
     * Passes only if the last started intent targets DashboardActivity and the login screen is
     * finishing.
     */
    private static void assertOpensDashboard(LoginActivity login) {
        Intent next = started();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** Fills the first-run setup dialog and presses "set". */
    private static void setUp(String pin, int question1, int question2, String answer1, String answer2) {
        // Spinner index 0 counts as no question chosen and is refused (see setupFieldChecks).
        type(R.id.ed_password, pin);
        ((Spinner) inDialog(R.id.spinnerQuestion1)).setSelection(question1);
        ((Spinner) inDialog(R.id.spinnerQuestion2)).setSelection(question2);
        type(R.id.ed_answer1, answer1);
        type(R.id.ed_answer2, answer2);
        click(inDialog(R.id.btn_setpassword));
    }

    /** Forgot PIN with these answers; true when the new-PIN dialog follows. */
    private static boolean answer(LoginActivity login, String answer1, String answer2) {
        click(login, R.id.btn_forgot_pwd);
        type(R.id.ed_answer1, answer1);
        type(R.id.ed_answer2, answer2);
        click(inDialog(R.id.btn_verify));
        // The new-PIN field exists only in the dialog that follows correct answers, so a null
        // lookup means the answers were refused.
        return inDialog(R.id.ed_new_password) != null;
    }

    /** Job 2: the ledger copied, PIN and questions set, the currency picked from a search; then the Dashboard. */
    @Test
    public void firstRunSetsPinQuestionsAndCurrencyThenOpensDashboard() throws Exception {
        // Starting the activity copies the ledger shipped in assets into the files directory; the
        // bytes must match exactly.
        LoginActivity login = start(LoginActivity.class);
        File db = new File(app().getFilesDir(), "acmanager.db");
        try (InputStream shipped = app().getAssets().open("acmanager.db")) {
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(db.toPath()));
        }

        setUp("2580", 2, 1, "Paris", "Rex");
        assertEquals("2580", saved("key_password1"));
        // The saved question is the option's text at the chosen index, not the index itself.
        assertEquals(login.question1Options[2], saved("question1"));
        assertEquals("Paris", saved("answer1"));
        assertEquals(login.question2Options[1], saved("question2"));
        assertEquals("Rex", saved("answer2"));

        ((SearchView) inDialog(R.id.search_view)).setQuery("india", false);
        RecyclerView list = inDialog(R.id.rcl_currency);
        // Measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        // The query "india" narrows the currency list to a single row, whose radio button selects
        // that row's symbol.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_country));
        click(inDialog(R.id.btn_set));
        assertEquals("₹", saved("key_currency"));
        assertOpensDashboard(login);
    }

    /** Job 3: a wrong PIN is refused with an error and a vibration; the right one opens the Dashboard. */
    @Test
    public void pinLoginOpensDashboardOnTheRightPin() {
        signUp();
        LoginActivity login = start(LoginActivity.class);
        login(login, "4321");
        assertEquals(login.getString(R.string.error_incorrect_password), toast());
        // With loginvibrate unset, a wrong PIN vibrates for 300 ms.
        assertEquals(300, vibrated(login));
        // The refused PIN starts nothing.
        assertNull(started());
        login(login, PIN);
        assertOpensDashboard(login);
    }

    /** Job 4: with fingerprint login on, the biometric prompt shows at start and its success opens the Dashboard. */
    @Test
    public void fingerprintLoginOpensDashboard() {
        signUp();
        // The flag is stored before the start because the prompt is shown as the activity starts.
        prefs("accountManager").edit().putBoolean("enable_fingerprint", true).commit();
        ShadowBiometricManager biometrics = Shadow.extract(app().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        LoginActivity login = start(LoginActivity.class);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Idling runs the success callback, which starts the Dashboard.
        idle();
        assertOpensDashboard(login);
    }

    /** Job 5: the right answers lead to a new PIN, which is saved. */
    @Test
    public void forgotPinSetsANewPinAfterTheRightAnswers() {
        signUp();
        LoginActivity login = start(LoginActivity.class);
        assertTrue(answer(login, "Paris", "Rex"));
        type(R.id.ed_new_password, "5678");
        click(inDialog(R.id.btn_set));
        assertEquals("5678", saved("key_password1"));
        assertEquals(login.getString(R.string.success_reset_password), toast());
        // Saving the new PIN closes the dialog.
        assertFalse(dialog().isShowing());
    }

    /**
     * The keypad: fewer than 4 digits or a wrong PIN are refused (vibrating only when the setting
     * is on), a fifth digit is ignored, delete takes the last one back, and a wrong PIN clears the
     * digits. A new PIN after Forgot PIN must have 4 digits, and the keypad then takes it.
     */
    @Test
    public void pinChecks() {
        signUp();
        // With vibration off, a wrong PIN still shows its toast but vibrates for 0 ms.
        prefs("accountManager").edit().putBoolean("loginvibrate", false).commit();
        LoginActivity login = start(LoginActivity.class);
        login(login, "9999");
        assertEquals(login.getString(R.string.error_incorrect_password), toast());
        assertEquals(0, vibrated(login));

        prefs("accountManager").edit().putBoolean("loginvibrate", true).commit();
        // Two digits are too short; this gives the empty-password toast, not the wrong-PIN one.
        login(login, "12");
        assertEquals(login.getString(R.string.error_empty_password), toast());
        assertEquals(300, vibrated(login));
        // Delete removes the last digit, "2", leaving "1". Of the four digits then typed, the 9
        // would be the fifth and is dropped.
        click(login, R.id.btn_delete);
        keys(login, "2569");
        assertEquals(Arrays.asList("1", "2", "5", "6"), login.passwordDigits);
        click(login, R.id.btn_ok);
        assertEquals(login.getString(R.string.error_incorrect_password), toast());
        // A wrong PIN clears every entered digit.
        assertTrue(login.passwordDigits.isEmpty());

        assertTrue(answer(login, "Paris", "Rex"));
        // An empty new PIN is marked on the field; three digits get the length warning.
        click(inDialog(R.id.btn_set));
        assertEquals(login.getString(R.string.lbl_new_password), error(R.id.ed_new_password));
        type(R.id.ed_new_password, "123");
        click(inDialog(R.id.btn_set));
        assertEquals(login.getString(R.string.warning_required_password_length), error(R.id.ed_new_password));
        // The field keeps only four digits, so "98765" is saved as "9876", and the keypad then
        // accepts it.
        type(R.id.ed_new_password, "98765");
        click(inDialog(R.id.btn_set));
        assertEquals("9876", saved("key_password1"));
        login(login, "9876");
        assertOpensDashboard(login);
    }

    /** Forgot PIN: empty answers are marked, wrong ones refused; answers are taken as set up (trimmed). */
    @Test
    public void answerChecks() {
        signUp();
        LoginActivity login = start(LoginActivity.class);
        // An empty answer is marked on its field and shows no toast.
        assertFalse(answer(login, "Paris", ""));
        assertEquals(login.getString(R.string.lbl_answer), error(R.id.ed_answer2));
        assertNull(ShadowToast.getLatestToast());

        // Wrong answers show a toast and the dialog stays open with the questions from setup.
        assertFalse(answer(login, "Paris", "Max"));
        assertEquals(login.getString(R.string.lbl_incorrect_answer), toast());
        assertTrue(dialog().isShowing());
        assertEquals("In which city were you born?", ((TextView) inDialog(R.id.question1)).getText().toString());

        // Spaces around the answers are ignored. The saved PIN is unchanged because no new one has
        // been set yet.
        assertTrue(answer(login, "Paris ", " Rex"));
        assertEquals(PIN, saved("key_password1"));
    }

    /**
     * First-run setup: an empty or short PIN, an unchosen question and empty answers save nothing;
     * the PIN field takes 4 digits at most, as the keypad does.
     */
    @Test
    public void setupFieldChecks() {
        LoginActivity login = start(LoginActivity.class);
        setUp("", 0, 0, "", " ");
        assertEquals(login.getString(R.string.error_empty_password), error(R.id.ed_password));
        assertEquals(login.getString(R.string.lbl_question_hint), toast());
        assertEquals(login.getString(R.string.lbl_answer), error(R.id.ed_answer1));
        assertEquals(login.getString(R.string.lbl_answer), error(R.id.ed_answer2));

        setUp("123", 1, 1, "Paris", "Rex");
        assertEquals(login.getString(R.string.warning_required_password_length), error(R.id.ed_password));
        // Clears earlier toasts, so the next toast check sees only the one this attempt produces.
        ShadowToast.reset();
        setUp("1234", 1, 0, "Paris", "Rex");
        assertEquals(login.getString(R.string.lbl_question_hint), toast());
        // A second question left at index 0 saves nothing and keeps the dialog open.
        assertNull(saved("key_password1"));
        assertTrue(dialog().isShowing());

        setUp("12345", 1, 1, "Paris", "Rex");
        // Five typed digits are cut to four, as on the keypad.
        assertEquals("1234", saved("key_password1"));
    }

    /** The currency must be chosen: at a start with the PIN set but no currency, "Set" alone is refused. */
    @Test
    public void currencyMustBeChosen() {
        signUp();
        // With the PIN set but no currency, the start goes straight to the currency dialog.
        prefs("ac_manager").edit().remove("key_currency").commit();
        LoginActivity login = start(LoginActivity.class);
        click(inDialog(R.id.btn_set));
        assertEquals(login.getString(R.string.warning_select_currency), toast());
        assertNull(saved("key_currency"));
        assertTrue(dialog().isShowing());
        // The refusal neither saves a currency nor opens the Dashboard.
        assertNull(started());
    }
}
