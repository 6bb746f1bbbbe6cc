/*
 * Runs a four-digit PIN lock screen that must be passed before the dashboard opens. onCreate
 * copies the bundled database into internal storage if it is missing, routes every keypad button
 * to onClick, starts ad consent and the ads SDK, and then reads the "ac_manager" preferences to
 * choose a start-up step: the password setup dialog when no password is stored, the currency
 * dialog when no currency is stored, or else the biometric prompt when the "accountManager"
 * preferences enable it. Key presses build up passwordDigits through addDigit and the delete case,
 * and updatePasswordDots shows how many digits are held. OK joins the digits, compares them with
 * the stored password and calls openDashboard on a match. The outcome of each dialog and of the
 * biometric prompt is handled by listener objects that are given this activity.
 */
package com.cydania.accountmanager.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.CurrencyAdapter;
import app.ads.AppLanguageManager;
import app.ads.AdManager;
import app.cue.MediaHolder;
import app.dialog.DialogDismissListener;
import app.dispatch.PositionClickListener;
import app.ui.CallbackAdapter;
import app.ui.AdInitListener;
import app.ui.AnswerValidationWatcher;
import app.ui.LoginTransformationCallback;
import app.ui.PasswordValidationWatcher;
import app.ui.ResetAnswerVerifyListener;
import app.ui.SecurityQuestionSaveListener;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;

import base.BaseActivity;

import utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import fingerprint.FingerprintUtils;

import data.SearchData;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw list of the entered digits as one-character Strings, in press order. addDigit caps it at
     * four entries, delete drops the last entry, and a wrong full entry replaces it with a new
     * empty list.
     */
    public ArrayList passwordDigits;
    /**
     * Zero, used as the loop start when joining digits and as the comparison value when testing
     * the debuggable flag bit.
     */
    public static final int INITIAL_VALUE = 0x00000000;
    /**
     * Set in onCreate. Keypad feedback calls it only when AppUtils.isVibrationEnabled returns
     * true.
     */
    public Vibrator vibrator;
    public String selectedCurrency = null;
    /**
     * Filled from resources in onCreate before showPasswordSetupDialog can run, because that
     * dialog's spinners are built from these arrays.
     */
    public String[] question1Options, question2Options;

    /**
     * Initializes the login activity, sets up UI, vibration, ads, and checks for
     * password/currency setup or fingerprint authentication.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state, or null
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One outer try covers all setup, so an exception logs and leaves the screen with whatever
        // was wired before the failure.
        try {
            setContentView(R.layout.activity_login);

            // Called on every start, but the copy happens only when the database file is missing.
            copyDatabaseFromAssets();
            vibrator = (Vibrator)
                    getSystemService(VIBRATOR_SERVICE);
            // Every keypad and control button shares the single onClick switch, so a new button
            // also needs a case there.
            findViewById(R.id.btn_one).setOnClickListener(this);
            findViewById(R.id.btn_two).setOnClickListener(this);
            findViewById(R.id.btn_three).setOnClickListener(this);
            findViewById(R.id.btn_four).setOnClickListener(this);
            findViewById(R.id.btn_five).setOnClickListener(this);
            findViewById(R.id.btn_six).setOnClickListener(this);
            findViewById(R.id.btn_seven).setOnClickListener(this);
            findViewById(R.id.btn_eight).setOnClickListener(this);
            findViewById(R.id.btn_nine).setOnClickListener(this);
            findViewById(R.id.btn_zero).setOnClickListener(this);
            findViewById(R.id.btn_delete).setOnClickListener(this);
            findViewById(R.id.btn_ok).setOnClickListener(this);
            findViewById(R.id.btn_faqs).setOnClickListener(this);
            findViewById(R.id.btn_forgot_pwd).setOnClickListener(this);

            // Starts each creation with no digits entered.
            passwordDigits = new ArrayList<>();

            question1Options = getResources().getStringArray(R.array.question1);
            question2Options = getResources().getStringArray(R.array.question2);


            // Consent is gathered in its own try so that a failure here still lets initAds run.
            // The callback ignores the consent error.
            try {
                GoogleMobileAdsConsentManager googleMobileAdsConsentManager =
                        GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
                googleMobileAdsConsentManager.gatherConsent(
                        LoginActivity.this,
                        consentError -> {
                        });
            } catch (Exception e) {
                Log.e("LoginActivity", "Error occurred: ", e);
            }

            initAds();

            // First-run data comes from the "ac_manager" file, while the fingerprint flag below
            // comes from the separate "accountManager" file.
            SharedPreferences shared = getSharedPreferences("ac_manager", MODE_PRIVATE);
            String password1 = (shared.getString("key_password1", ""));
            // A missing key also reads as "", so a fresh install always takes the password setup
            // path.
            if (password1.equalsIgnoreCase("")) {
                showPasswordSetupDialog();
            } else {
                // The currency check is reached only once a password exists, so the currency
                // dialog never opens on the same start as the password dialog.
                String currency = (shared.getString("key_currency", ""));
                if (currency.equalsIgnoreCase("")) {
                    showCurrencyDialog();

                } else {
                    try {
                        // The fingerprint flag defaults to false, so the prompt appears only after
                        // it has been enabled.
                        SharedPreferences settings = getSharedPreferences("accountManager", MODE_PRIVATE);
                        boolean isEnabled = settings.getBoolean("enable_fingerprint", false);
                        if (isEnabled) {
                            // Below Android Q, availability is checked through FingerprintManager
                            // via FingerprintUtils. Q and later use androidx BiometricManager.
                            // Both paths show the same BiometricPrompt.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                FingerprintManager fingerprintManager = FingerprintUtils.getFingerprintManager(LoginActivity.this);
                                // Needs a manager and at least one enrolled fingerprint. The
                                // manager is then fetched again and hardware availability is
                                // checked. The return only exits onCreate early, and nothing else
                                // follows it there.
                                if (fingerprintManager != null && FingerprintUtils.hasEnrolledFingerprints(fingerprintManager)) {
                                    fingerprintManager = FingerprintUtils.getFingerprintManager(LoginActivity.this);
                                    if (fingerprintManager == null || !FingerprintUtils.isHardwareAvailable(fingerprintManager)) {
                                        return;
                                    }
                                    showFingerprintPrompt();
                                }

                            } else {
                                // 0 means biometric authentication is available
                                if (BiometricManager.from(LoginActivity.this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                                    // When canAuthenticate reports anything else, no prompt
                                    // appears and the keypad stays the only way in.
                                    showFingerprintPrompt();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("LoginActivity", "Error occurred: ", ex);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a dialog for setting up a password, security questions, and answers.
     * Configures input validation and the save and exit buttons.
     */
    public final void showPasswordSetupDialog() {
        try {
            // Full-screen and not cancelable, so back presses do not close it. Only the save and
            // exit buttons act on it.
            final Dialog dialog = new Dialog(LoginActivity.this, R.style.full_screen_dialog);
            dialog.setContentView(R.layout.dialog_password_setting);
            dialog.setCancelable(false);
            TextInputEditText edPassword = dialog.findViewById(R.id.ed_password);
            TextInputLayout input_password = dialog.findViewById(R.id.input_password);
            Spinner spinnerQues1 = dialog.findViewById(R.id.spinnerQuestion1);
            Spinner spinnerQues2 = dialog.findViewById(R.id.spinnerQuestion2);
            TextInputEditText edAnswer1 = dialog.findViewById(R.id.ed_answer1);
            TextInputEditText edAnswer2 = dialog.findViewById(R.id.ed_answer2);
            // Both spinners show the question arrays loaded in onCreate. A null array throws here
            // and is logged by the catch.
            ArrayAdapter<String> adapt1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, question1Options);
            adapt1.setDropDownViewResource(R.layout.spinner_item);
            spinnerQues1.setAdapter(adapt1);
            ArrayAdapter<String> adapt2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, question2Options);
            adapt2.setDropDownViewResource(R.layout.spinner_item);
            spinnerQues2.setAdapter(adapt2);
            // Each watcher checks its field as the user types. The two answer watchers get 0 and 1
            // as their last argument, while the forgot-password dialog uses 2 and 3.
            edPassword.addTextChangedListener(new PasswordValidationWatcher(LoginActivity.this, edPassword, input_password, 0x00000000));
            edAnswer1.addTextChangedListener(new AnswerValidationWatcher(LoginActivity.this, edAnswer1, 0x00000000));
            edAnswer2.addTextChangedListener(new AnswerValidationWatcher(LoginActivity.this, edAnswer2, 0x00000001));
            // The save listener receives every input, both spinners and the dialog, so it reads
            // the values and handles the dialog itself.
            dialog.findViewById(R.id.btn_setpassword).setOnClickListener(new SecurityQuestionSaveListener(LoginActivity.this, edPassword, input_password, spinnerQues1, spinnerQues2, edAnswer1, edAnswer2, dialog));
            dialog.findViewById(R.id.btn_exit).setOnClickListener(new DialogDismissListener(dialog, 0x00000008));
            dialog.show();
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a dialog for selecting a currency from a list.
     * Sets up a RecyclerView with a search view for currency selection.
     */
    public final void showCurrencyDialog() {
        try {
            // Untitled and not cancelable, so a currency has to be set through the dialog's own
            // button.
            final Dialog dialog = new Dialog(LoginActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_currency_startup);
            dialog.setCancelable(false);
            RecyclerView rvCurrency = dialog.findViewById(R.id.rcl_currency);
            rvCurrency.setLayoutManager(new LinearLayoutManager(this));
            SearchView search_view = dialog.findViewById(R.id.search_view);
            // Opens the search field expanded, so typing filters at once.
            search_view.setIconified(false);
            search_view.setQueryHint(LoginActivity.this.getString(R.string.key_search_currency));
            // The query listener is given the RecyclerView so it can act on the list as the query
            // changes.
            search_view.setOnQueryTextListener(new MediaHolder(LoginActivity.this, search_view, rvCurrency, 6));
            // The list is built from three arrays in SearchData, and the chosen row is reported
            // through a CallbackAdapter bound to this activity.
            rvCurrency.setAdapter(new CurrencyAdapter(SearchData.countryNames, SearchData.currencyCodes, SearchData.currencySymbols, new CallbackAdapter(LoginActivity.this, 0x00000008)));
            dialog.findViewById(R.id.btn_set).setOnClickListener(new PositionClickListener(1, LoginActivity.this, dialog));
            dialog.show();
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Loads an interstitial ad and navigates to the dashboard activity.
     * Shows a progress dialog during navigation.
     *
     * @see AdManager#loadAd
     */
    public final void openDashboard() {
        try {
            // Ad loading sits in its own try so that a failure never blocks navigation.
            AdManager.getInstance().loadAd(LoginActivity.this, getResources().getString(R.string.admob_interstitial_id), false);
        } catch (Exception ex) {
            Log.e("LoginActivity", "Error occurred: ", ex);
        }
        try {
            // The wait dialog is dismissed right after startActivity, because that call returns
            // without waiting for the dashboard.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage(getString(R.string.lbl_please_wait));
            dialog.show();
            Intent dashboardIntent = new Intent(LoginActivity.this, DashboardActivity.class);
            startActivity(dashboardIntent);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Finishing removes the lock screen from the back stack, so pressing back on the
            // dashboard does not return here.
            finish();

        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a fingerprint authentication prompt using biometric authentication.
     * Configures the prompt with title, description, and negative button.
     */
    public final void showFingerprintPrompt() {
        try {
            // Authentication results go to this callback, which holds this activity. The main
            // executor makes those callbacks run on the UI thread.
            LoginTransformationCallback authCallback = new LoginTransformationCallback(this);
            BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), authCallback);

            BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
            promptBuilder.setDescription(this.getString(R.string.lbl_fingerprint_dialog_description));
            promptBuilder.setTitle(this.getString(R.string.app_name));
            promptBuilder.setSubtitle("");
            // BiometricPrompt's builder throws on build without negative button text when device
            // credentials are not allowed, so this line is required.
            promptBuilder.setNegativeButtonText(this.getString(R.string.lbl_cancel));

            biometricPrompt.authenticate(promptBuilder.build());
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a toast message with the specified text for a long duration.
     *
     * @param msg The message to display in the toast
     */
    public final void showToast(String msg) {
        // Uses the application context, so the toast does not hold this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the database from the assets folder to the app's internal storage if it does not already exist.
     */
    public final void copyDatabaseFromAssets() {

        String filePath;
        // The streams are declared outside the try so the catch can close whichever of them was
        // opened.
        InputStream input = null;
        OutputStream output = null;
        try {
            // The target is acmanager.db in the app's internal files directory, the same file the
            // catch deletes on failure.
            filePath = this.getApplicationContext().getFilesDir().getPath() + "/acmanager.db";
            // If the existence check itself throws, dbExists becomes false and a copy is
            // attempted.
            boolean dbExists = true;
            try {
                File dbFile = new File(filePath);
                dbExists = dbFile.exists();
            } catch (Exception e) {
                Log.e("LoginActivity", "Error occurred: ", e);
                dbExists = false;
            }
            if (!dbExists) {

                input = this.getApplicationContext().getAssets().open("acmanager.db");
                output = new FileOutputStream(filePath);
                // Copies in 1024-byte chunks until read returns no more bytes, writing only the
                // count read each time, so the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                // The success path closes the streams here. The failure path closes them in the
                // catch.
                input.close();
                output.flush();
                output.close();
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    // A partial copy is removed, so the next start copies the database again.
                    output.close();
                    new File(this.getApplicationContext().getFilesDir(), "acmanager.db").delete();
                }
            } catch (IOException closeError) {
                Log.e("LoginActivity", "Error occurred: ", closeError);
            }
        }
    }

    /**
     * Wraps the base context before super receives it, so this activity's resources and strings
     * resolve through the AppLanguageManager wrapper.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Context context =
                AppLanguageManager.getInstance().wrapContext(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Handles click events for numeric keypad and control buttons.
     * Manages password input, deletion, the forgot-password dialog, the FAQs screen and login.
     *
     * @param v The View that was clicked
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Switches on the clicked view's id. The lint suppression is needed because the cases use
        // R.id values.
        switch (v.getId()) {
            case R.id.btn_one:
                // Each digit button appends its own character. For example, presses 1, 2, 3, 4
                // leave the list as "1", "2", "3", "4".
                addDigit("1");
                break;
            case R.id.btn_two:
                addDigit("2");
                break;
            case R.id.btn_three:
                addDigit("3");
                break;
            case R.id.btn_four:
                addDigit("4");
                break;
            case R.id.btn_five:
                addDigit("5");
                break;
            case R.id.btn_six:
                addDigit("6");
                break;
            case R.id.btn_seven:
                addDigit("7");
                break;
            case R.id.btn_eight:
                addDigit("8");
                break;
            case R.id.btn_nine:
                addDigit("9");
                break;
            case R.id.btn_zero:
                addDigit("0");
                break;
            case R.id.btn_delete:
                try {
                    // Delete on an empty entry does nothing, not even vibrate.
                    if (!passwordDigits.isEmpty()) {
                        passwordDigits.remove(passwordDigits.size() - 0x00000001);
                        updatePasswordDots();

                        if (AppUtils.isVibrationEnabled(LoginActivity.this)) {
                            // A short 100 ms buzz for key presses. Error paths use 300 ms.
                            vibrator.vibrate(100);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LoginActivity", "Error occurred: ", e);
                }
                break;
            case R.id.btn_forgot_pwd:
                try {
                    // These values go to the answer watchers and differ from the 0 and 1 used by
                    // the setup dialog.
                    int ANSWER1 = 0x00000002;
                    int ANSWER2 = 0x00000003;
                    final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
                    dialog.setContentView(R.layout.dialog_forgot_password);
                    dialog.setCancelable(false);
                    SharedPreferences shared = getSharedPreferences("ac_manager", MODE_PRIVATE);
                    // Shows whatever question text is stored under these keys, or empty text when
                    // none was saved.
                    String ques1 = (shared.getString("question1", ""));
                    String ques2 = (shared.getString("question2", ""));
                    TextView question1 = (AppCompatTextView) dialog.findViewById(R.id.question1);
                    TextView question2 = (AppCompatTextView) dialog.findViewById(R.id.question2);
                    question1.setText(ques1);
                    question2.setText(ques2);
                    TextInputEditText edAns1 = dialog.findViewById(R.id.ed_answer1);
                    TextInputEditText edAns2 = dialog.findViewById(R.id.ed_answer2);
                    edAns1.addTextChangedListener(new AnswerValidationWatcher(this, edAns1, ANSWER1));
                    edAns2.addTextChangedListener(new AnswerValidationWatcher(this, edAns2, ANSWER2));
                    // The verify listener gets both answer fields, the "ac_manager" preferences
                    // and the dialog.
                    dialog.findViewById(R.id.btn_verify).setOnClickListener(new ResetAnswerVerifyListener(this, edAns1, edAns2, shared, dialog));
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 0x0000000A));
                    dialog.show();

                } catch (Exception e) {
                    Log.e("LoginActivity", "Error occurred: ", e);
                }
                break;

            case R.id.btn_faqs:
                try {
                    // Opens FAQs without finishing, so back returns to the keypad.
                    Intent faqsIntent = new Intent(LoginActivity.this, FAQsActivity.class);
                    startActivity(faqsIntent);

                } catch (Exception e) {
                    Log.e("LoginActivity", "Error occurred: ", e);
                }
                break;

            case R.id.btn_ok:
                try {
                    StringBuilder password = new StringBuilder();
                    // Joins the digits in press order into one string.
                    for (int i = INITIAL_VALUE; i < passwordDigits.size(); i++) {
                        password.append(passwordDigits.get(i));
                    }
                    SharedPreferences shared = getSharedPreferences("ac_manager", MODE_PRIVATE);
                    String saved_password = (shared.getString("key_password1", ""));
                    // A match needs exactly four digits equal to key_password1, ignoring case. For
                    // example, with "1234" stored, 1,2,3,4 opens the dashboard, 1,2,3 gives the
                    // empty-password toast, and 1,2,3,5 gives the incorrect toast.
                    if (password.length() == 4 && saved_password.equalsIgnoreCase(password.toString())) {
                        openDashboard();
                    } else {
                        // Short entries keep their digits so the user can finish typing.
                        if (password.length() < 4) {
                            showToast(getString(R.string.error_empty_password));
                            if (AppUtils.isVibrationEnabled(LoginActivity.this)) {
                                vibrator.vibrate(300);
                            }
                        } else {
                            showToast(getString(R.string.error_incorrect_password));
                            // A wrong full entry clears the digits and the indicator, so the next
                            // attempt starts empty.
                            passwordDigits = new ArrayList();
                            updatePasswordDots();
                            if (AppUtils.isVibrationEnabled(LoginActivity.this)) {
                                vibrator.vibrate(300);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("LoginActivity", "Error occurred: ", e);
                }
                break;
            default:
                //Nothing to do here
        }
    }

    /**
     * Adds a digit to the password list if it has fewer than 4 digits.
     * Updates the password dots and provides vibration feedback if enabled.
     *
     * @param digit The digit to add to the password
     */
    public final void addDigit(String digit) {
        try {
            // A fifth press is ignored with no vibration, so entries never pass four digits.
            if (passwordDigits.size() < 4) {
                passwordDigits.add(digit);
                updatePasswordDots();
                if (AppUtils.isVibrationEnabled(LoginActivity.this)) {
                    vibrator.vibrate(100);
                }
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Updates the visual representation of password input by setting background drawables
     * for four TextViews based on the number of digits entered.
     */
    public final void updatePasswordDots() {
        // Resets all four indicators to the empty background and then fills the first N. This
        // gives the right state after both adding and deleting digits.
        try {
            ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setText("");
            ((AppCompatTextView) findViewById(R.id.txt_pwd2)).setText("");
            ((AppCompatTextView) findViewById(R.id.txt_pwd3)).setText("");
            ((AppCompatTextView) findViewById(R.id.txt_pwd4)).setText("");
            ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword));
            ((AppCompatTextView) findViewById(R.id.txt_pwd2)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword));
            ((AppCompatTextView) findViewById(R.id.txt_pwd3)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword));
            ((AppCompatTextView) findViewById(R.id.txt_pwd4)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword));

            // Four or more fills every indicator. Zero leaves all four empty because no branch
            // matches.
            if (passwordDigits.size() >= 4) {
                ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd2)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd3)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd4)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
            } else if (passwordDigits.size() == 3) {
                ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd2)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd3)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
            } else if (passwordDigits.size() == 2) {
                ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
                ((AppCompatTextView) findViewById(R.id.txt_pwd2)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
            } else if (passwordDigits.size() == 1) {
                ((AppCompatTextView) findViewById(R.id.txt_pwd1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_loginpassword_fill));
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

    /**
     * Initializes the Mobile Ads SDK and configures test devices for debuggable builds.
     *
     * @see MobileAds#initialize
     */
    public final void initAds() {
        try {
            // The ads SDK is initialized before any request, reporting to AdInitListener.
            MobileAds.initialize(this.getApplicationContext(), new AdInitListener());
            boolean debuggable;
            try {
                ApplicationInfo info = getApplicationInfo();
                // The build counts as debuggable when the FLAG_DEBUGGABLE bit is set in the
                // application flags.
                debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != INITIAL_VALUE;
            } catch (Exception e) {
                Log.w("MyApp", "Could not determine build type, defaulting to release build settings");
                // Returning here skips the test-device setup below, so ads behave as in a release
                // build.
                return;
            }
            // Test devices are registered only for debuggable builds, with both Audience Network
            // AdSettings and the Google RequestConfiguration.
            if (debuggable) {
                AdSettings.addTestDevice("b40239d2-0c90-42da-9028-bb2d1acddec4"); //sm-a225f
                AdSettings.addTestDevice("bcc25988-0ca6-4566-a8c3-52655a484bee"); //a22_4g
                AdSettings.addTestDevice("1cc6a703-b6a4-4c22-8018-64770fc7f7ca");
                RequestConfiguration requestConfiguration
                        = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "FC8C2AC0A0018DC934A1D9F3A68AE07C"))
                        .build();
                // The configuration applies to ad requests made after this call.
                MobileAds.setRequestConfiguration(requestConfiguration);
            }
        } catch (Exception e) {
            Log.e("LoginActivity", "Error occurred: ", e);
        }
    }

}
