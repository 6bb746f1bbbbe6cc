package com.cydania.accountmanager.activity;

import app.dialog.DialogButtonListener;
import app.dialog.DialogDismissListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import support.PermissionCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import app.dialog.PositiveButtonListener;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;

import app.ads.AppLanguageManager;
import app.ads.BannerAdSessionManager;
import app.ads.RemoteConfigManager;
import app.ads.AdManager;
import app.ui.DatePickerField;
import app.accounts.MixedListAdapter;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.util.CellRangeAddress;
import app.drawer.LedgerDatabaseHelper;
import app.ui.BannerAdListener;
import app.ui.CreatedByFooterEvent;
import app.ui.ExportTask;
import app.ui.MultiActionClickListener;
import app.ui.ShareFileListener;
import app.ui.TransactionActionHandler;
import app.ui.TransactionDeleteListener;
import app.ui.TransactionDialogListener;
import app.ui.TransactionFieldWatcher;
import app.ui.TransactionSaveListener;
import app.ui.TransactionUpdateListener;

import com.lowagie.text.html.WebColors;
import logging.ErrorLogger;
import reward.PopupInfo;
import reward.RewardVideoConfig;
import model.TransactionItem;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import network.NetworkUtils;
import utils.AppUtils;
import base.BaseActivity;
import prefs.CurrencyPrefs;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

import java.awt.Color;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity to display and manage transactions for a specific account.
 * <p>
 * This activity provides features for:
 * <ul>
 *     <li>Viewing a list of transactions (credits and debits) for a given account.</li>
 *     <li>Displaying account summary (total credit, total debit, balance).</li>
 *     <li>Adding, updating, and deleting transactions.</li>
 *     <li>Exporting transaction data to PDF and Excel formats.</li>
 *     <li>Sorting transactions chronologically.</li>
 *     <li>Displaying banner and interstitial ads.</li>
 *     <li>Offering reward video ads.</li>
 * </ul>
 * </p>
 */
public class TransactionActivity extends BaseActivity {

    /** The account name for this screen instance. */
    public String accountName;

    /** Flag indicating whether transactions should be sorted chronologically. */
    public boolean chronologicalSort = false;

    /** Adapter for displaying the transaction list. */
    public MixedListAdapter transactionAdapter;

    /** RecyclerView to display the transaction list. */
    public RecyclerView transactionList;

    /** Helper class for managing the action bar. */
    public ActionBar actionBar;

    /** Intent used to launch the search activity. */
    public Intent searchIntent;

    /** Flag indicating whether data (add, update, or delete) has been changed. */
    public boolean resultChanged = false;

    /** Manages interstitial ad display. */
    public AdManager interstitialManager;

    /** Container for the banner ad view. */
    public FrameLayout adContainer;

    /** The banner ad view instance. */
    public AdView bannerAdView;

    /** Constant holding zero. */
    public static final int FLAG_NONE = 0;
    /** Primary color used for PDF reports. */
    public final Color colorPrimary = WebColors.getRGBColor("#483D8B");
    /** White color used for text on primary background. */
    public final Color colorWhite = WebColors.getRGBColor("#FFFFFF");

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is wrapped so that resources for this activity resolve in the language
        // chosen in the app.
        super.attachBaseContext(AppLanguageManager.getInstance().wrapContext(context));
    }

    /**
     * Creates and returns a generic PDF cell with specified content, alignment, and background color.
     * This method can be used for creating various types of cells within a PDF table.
     *
     * @param text        The text content for the cell.
     * @param baseFont    The Font to be used for the text.
     * @param alignment   The horizontal alignment for the cell content.
     * @param bgColor     The background Color for the cell.
     * @return A configured PdfPCell.
     */
    public static PdfPCell createCell(String text, Font baseFont, int alignment, Color bgColor) {
        Phrase phrase = new Phrase(text, baseFont);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(alignment);
        cell.setBackgroundColor(bgColor); return cell;
    }

    /**
     * Creates and returns a PDF cell pre-configured for summary rows (like "Total" or "Balance").
     *
     * @param text        The text content for the cell.
     * @param baseFont    The Font to be used for the text (typically bold).
     * @param alignment   The horizontal alignment for the cell content.
     * @param bgColor     The background Color for the cell (can be null).
     * @return A configured PdfPCell for summaries.
     */
    public static PdfPCell createSummaryCell(String text, Font baseFont, int alignment, Color bgColor) {
        Phrase phrase = new Phrase(text, baseFont);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(alignment);
        cell.setPaddingBottom(8f);
        // A null bgColor leaves the cell's default background in place.
        if (bgColor != null) cell.setBackgroundColor(bgColor);
        return cell;
    }

    /**
     * Shows a confirmation dialog before deleting a transaction.
     *
     * @param transactionId The ID of the transaction to be deleted.
     */
    public final void showDeleteDialog(final int transactionId) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.lbl_are_you_sure);
            builder.setMessage(R.string.lbl_delete_transaction);
            builder.setPositiveButton(R.string.lbl_delete, new TransactionDeleteListener(this, transactionId, 1));
            builder.setNegativeButton(R.string.lbl_cancel, new DialogButtonListener(6));
            builder.show();
        } catch (Exception e) {
            showToast(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Builds an AdRequest for loading ads, considering user consent for personalized ads.
     * Requests non-personalized ads if the user has not consented to personalized ads.
     * @return AdRequest object.
     */
    public final AdRequest buildAdRequest() {
        AdRequest adRequest;
        // When ads can be requested, a plain request is built. Otherwise "npa" = "1" is attached
        // through the AdMob adapter extras.
        if (GoogleMobileAdsConsentManager.getInstance(this).canRequestAds()) {
            adRequest = new AdRequest.Builder().build();
        } else {
            // User has not consented to personalized ads, request non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        return adRequest;
    }

    /**
     * Determines the optimal banner ad size based on the container's width.
     * Calculates adaptive banner size.
     * @return AdSize for the banner ad.
     */
    public final AdSize getBannerAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            if (adContainer != null) {
                widthPixels = adContainer.getWidth();
            }
            // Before layout has run, the container reports a width of 0. The screen width is used
            // instead.
            if (widthPixels == 0) {
                widthPixels = outMetrics.widthPixels;
            }

            // Pixels are converted to dp for the adaptive size. For example, 1080 px at density
            // 2.75 gives 392 dp, since the cast drops the fraction.
            int adWidth = (int) (widthPixels / density);

            // A width of zero or less, for example from a zero density, falls back to a 320 dp
            // banner.
            if (adWidth > 0) {
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } else {
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320); // Default fallback width
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Exception: " + e.getMessage());
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320); // Default fallback
        }
    }

    /**
     * Retrieves a database helper instance for accessing the ledger database.
     *
     * @return A LedgerDatabaseHelper instance.
     */
    public final LedgerDatabaseHelper getDatabase() {
        // A new helper is created on every call, always pointing at acmanager.db in the app's
        // private files directory.
        String dbPath = getFilesDir().getPath() + "/acmanager.db";
        return new LedgerDatabaseHelper(dbPath);
    }

    /**
     * Loads and displays a banner ad in the specified container if ads are allowed and network is available.
     * Uses AdMob to load banner ads.
     */
    public final void loadBannerAd() {
        try {
            if (AppUtils.shouldShowAds(this) && NetworkUtils.isNetworkAvailable(this)) {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                boolean allowAds;
                // Until remote config has loaded, banners are allowed by default.
                if (!remoteConfigManager.initialized) {
                    Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for allowBannerAdsTransaction.");
                    allowAds = true;
                } else {
                    allowAds = remoteConfigManager.allowBannerAdsOnTransaction;
                }
                // adContainer is chosen in onCreate before the first call. A null container skips
                // the banner without raising an error.
                if (allowAds && BannerAdSessionManager.getInstance().isBannerAllowed() && adContainer != null) {
                    bannerAdView = new AdView(this);

                    RemoteConfigManager adUnitConfigManager = RemoteConfigManager.getInstance();
                    String bannerTransactionId;
                    if (!adUnitConfigManager.initialized) {
                        Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for androidBannerTransactionId.");
                        bannerTransactionId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // Default value
                    } else {
                        bannerTransactionId = adUnitConfigManager.bannerTransactionId;
                    }
                    // An empty configured unit id falls back to the id in the string resources.
                    if (bannerTransactionId.isEmpty()) {
                        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
                    } else {
                        bannerAdView.setAdUnitId(bannerTransactionId);
                    }
                    AdSize adSize = getBannerAdSize();
                    bannerAdView.setAdSize(adSize);

                    CurrencyPrefs.prepareAdContainer(this, adContainer);
                    // Clearing first keeps at most one banner in the container when this runs
                    // again, for example from onResume.
                    adContainer.removeAllViews(); // Clear any existing views
                    adContainer.addView(bannerAdView);

                    AdRequest adRequest = buildAdRequest();
                    bannerAdView.loadAd(adRequest);
                    bannerAdView.setAdListener(new BannerAdListener(this, 3));
                }
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

    /**
     * Shows a dialog guiding the user to settings to grant necessary permissions.
     *
     * @param title   The title of the permission request.
     * @param message The message explaining why the permission is needed.
     */
    public final void showPermissionDialog(String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.full_screen_dialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.dialog_permissions, null);
            builder.setView(dialogLayout);
            AppCompatTextView titleView = dialogLayout.findViewById(R.id.txt_title);
            titleView.setText(title);
            AppCompatTextView messageView = dialogLayout.findViewById(R.id.txt_message);
            messageView.setText(message);

            builder.setNegativeButton(null, null);
            builder.setPositiveButton(getString(R.string.lbl_open_setting), new PositiveButtonListener(this, 3));
            AlertDialog dialog = builder.create();
            // The dialog can't be dismissed by back or an outside tap. Only the settings button
            // closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a reward ad dialog to the user.
     */
    public final void showRewardDialog(PopupInfo popup, String adPopupKey) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // A null popup throws on popup.title, and the catch shows the generic error toast.
            alertDialogBuilder.setTitle(popup.title).setMessage(popup.message).setCancelable(false).setPositiveButton(popup.positive, new TransactionDialogListener(this, adPopupKey, FLAG_NONE)).setNegativeButton(R.string.lbl_cancel, new TransactionDialogListener(this, adPopupKey, 1));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            showToast(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Starts the export action. On Android 11+ it proceeds directly,
     * otherwise it requests the storage permissions first.
     *
     * @param exportType 0 for PDF export, 1 for Excel export.
     */
    public final void requestStoragePermission(int exportType) {
        try {
            // On API 30+ both exports go through the Storage Access Framework, which needs no
            // storage permission. An exportType other than 0 or 1 does nothing on this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // For Android 11+
                if (exportType == 0) {
                    exportPdf();
                } else if (exportType == 1) {
                    exportExcel();
                }
            } else {
                // Before API 30, the export type goes to PermissionCallback, which resumes the
                // matching export once permission is decided.
                requestPermissionsWithCallback(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback(exportType, 13, this));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
        }
    }

    /**
     * Loads transactions from the database for the current account
     * and updates the RecyclerView adapter and summary views.
     */
    public final void loadTransactions() {
        try {
            Cursor transactionCursor = getDatabase().QueryAccount(accountName,chronologicalSort);

            View noRecordView = findViewById(R.id.ll_no_record);
            // The empty-state view doubles as the "no data" marker. exportPdf, exportExcel and the
            // menu actions read its visibility instead of querying again.
            if (transactionCursor != null && transactionCursor.getCount() > 0) {
                noRecordView.setVisibility(View.GONE);
            } else {
                noRecordView.setVisibility(View.VISIBLE);
            }

            // The adapter is created only once. Later loads swap in the new cursor and refresh the
            // list, keeping the same adapter on the RecyclerView.
            if (transactionAdapter == null) {
                transactionAdapter = new MixedListAdapter(this,
                        transactionCursor,new TransactionActionHandler(this),2);
                transactionList.setAdapter(transactionAdapter);
            } else {
                transactionAdapter.swapCursor(transactionCursor);
                transactionAdapter.notifyDataSetChanged();
            }

            final AppCompatTextView creditView = findViewById(R.id.txt_total_credit);
            final AppCompatTextView debitView = findViewById(R.id.txt_total_debit);
            final AppCompatTextView balanceView = findViewById(R.id.txt_balance);
            final CardView cardOverview = findViewById(R.id.cardOverview);

            Cursor summaryCursor = getDatabase().TotalSum(accountName);

            // The summary card appears only when the account has rows and the balance query
            // returned a row. Otherwise, zeros are shown with the nil colour.
            if (transactionCursor != null && transactionCursor.getCount() > 0 && summaryCursor.getCount() > 0) {
                cardOverview.setVisibility(View.VISIBLE);

                summaryCursor.moveToFirst();

                // Locale.ENGLISH fixes the decimal point and two places before formatAmount. For
                // example, 1234.5 becomes "1234.50" whatever the device locale is.
                String balanceFormatted = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Balance")));
                double balance = summaryCursor.getDouble(summaryCursor.getColumnIndex("Balance"));
                String creditFormatted = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Credit")));
                String debitFormatted = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Debit")));
                int color;

                if (balance > 0) {
                    color = R.color.icons;
                    balanceView.setTextColor(getResources().getColor(color));
                } else if (balance < 0) {
                    color = R.color.icons;
                    balanceView.setTextColor(getResources().getColor(color));
                } else {
                    color = R.color.icons;
                    balanceView.setTextColor(getResources().getColor(color));
                }
                balanceView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatAmount(balanceFormatted));
                creditView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatAmount(creditFormatted));
                debitView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatAmount(debitFormatted));

            } else {
                cardOverview.setVisibility(View.GONE);

                balanceView.setTextColor(getResources().getColor(R.color.nilSummeryColor));
                balanceView.setText(CurrencyPrefs.getCurrencySymbol(this) + " 0");
                creditView.setText(CurrencyPrefs.getCurrencySymbol(this) + " 0");
                debitView.setText(CurrencyPrefs.getCurrencySymbol(this) + " 0");
            }
            summaryCursor.close();
        } catch (Exception e) {
            showToast(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Initiates the export of transactions to a PDF file.
     * Checks for available transactions before proceeding.
     */
    public final void exportPdf() {
        try {
            View noRecordView = findViewById(R.id.ll_no_record);
            if (noRecordView.getVisibility() == View.VISIBLE) {
                showToast(getString(R.string.lbl_no_transaction_for_pdf));
                return;
            }
            if (transactionAdapter == null || transactionAdapter.getItemCount() <= 0) {
                showToast(getString(R.string.lbl_no_any_transaction));
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startCreateDocument(0);
            }
            else {
                // exportPdf passes 1 to ExportTask, while exportExcel passes 0. This is the
                // reverse of the startCreateDocument flags, so keep each pair matched when
                // editing.
                new ExportTask(this, this, 1).execute();
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

    /**
     * Initiates the export of transactions to an Excel file.
     * Checks for available transactions before proceeding.
     */
    public final void exportExcel() {
        try {
            View noRecordView = findViewById(R.id.ll_no_record);
            if (noRecordView.getVisibility() == View.VISIBLE) {
                showToast(getString(R.string.lbl_no_transaction_for_excel));
                return;
            }
            if (transactionAdapter == null || transactionAdapter.getItemCount() <= 0) {
                showToast(getString(R.string.lbl_no_any_transaction));
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startCreateDocument(1);
            }
            else {
                // Excel goes to ExportTask with 0 here but to startCreateDocument with 1 on
                // Android 11+.
                new ExportTask(this, this, 0).execute();
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

    /**
     * Displays a long toast message with the given text.
     *
     * @param message The message to display in the toast.
     */
    public final void showToast(String message) {
        try {
            // The application context is used so the toast still shows when the activity is
            // finishing.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }


    /**
     * Shows a dialog to update an existing transaction.
     *
     * @param id              The ID of the transaction to update.
     * @param transactionItem The payload of the transaction.
     */
    public final void showUpdateDialog(int id,TransactionItem transactionItem) {
        // These reads sit outside the try block, so a null transactionItem throws to the caller
        // instead of showing the toast.
        String debitValue = transactionItem.debit;
        String creditValue = transactionItem.credit;
        try {

            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update_transaction);
            dialog.setCancelable(false);

            TextInputEditText dateField = dialog.findViewById(R.id.ed_date);

            DatePickerField datePickerField = new DatePickerField(dateField, this);

            RadioGroup statusGroup = dialog.findViewById(R.id.rg_status);

            TextInputEditText amountField = dialog.findViewById(R.id.ed_amount);

            TextInputEditText descriptionField = dialog.findViewById(R.id.ed_description);

            String date = transactionItem.date;
            try {
                // "dd-MM-yyyy" matches the padded day-month-year text used by the exports. If
                // parsing fails, the picker keeps its own initial date.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                Date parsedDate = dateFormat.parse(date);
                datePickerField.calendar.setTime(parsedDate);

            } catch (Exception e){
                e.printStackTrace();
            }
            datePickerField.updateText();

            // A non-numeric amount throws here and ends in the error toast. If both values are
            // zero or both are non-zero, no radio button is checked and the amount stays empty.
            double credit = Double.parseDouble(creditValue);
            double debit = Double.parseDouble(debitValue);
            if (credit == 0 && debit != 0) {
                statusGroup.check(R.id.rb_debit);
                amountField.setText(debitValue);
            } else if (debit == 0 && credit != 0) {
                statusGroup.check(R.id.rb_credit);
                amountField.setText(creditValue);
            }
            descriptionField.setText(transactionItem.description);

            // Watcher modes 0 and 1 belong to the update dialog. The add dialog uses 2 and 3.
            amountField.addTextChangedListener(new TransactionFieldWatcher(this,amountField,0));
            descriptionField.addTextChangedListener(new TransactionFieldWatcher(this,descriptionField,1));

            dialog.findViewById(R.id.btn_set).setOnClickListener(new TransactionUpdateListener(this,dateField,amountField,descriptionField,statusGroup,dialog,datePickerField,id));

            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 13));

            dialog.show();


        } catch (Exception e) {
            showToast(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Starts the process of creating a document (PDF or Excel) using the Storage Access Framework.
     * Shows an information dialog first if it hasn't been shown before.
     *
     * @param exportType 0 for PDF, 1 for Excel.
     */
    public final void startCreateDocument(int exportType) {
        try {
            // This method only reads export_report_dialog. Until that flag is true, every export
            // shows the info dialog first instead of the file picker.
            boolean infoDialogShown = getApplicationContext().getSharedPreferences("accountManager", Context.MODE_PRIVATE).getBoolean("export_report_dialog", false);
            if (!infoDialogShown) {
                final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_export_report_info);
                dialog.setCancelable(false);
                dialog.show();

                // exportType is passed to the continue listener, so PDF (0) and Excel (1) keep their
                // meaning after the info dialog.
                dialog.findViewById(R.id.btn_continue).setOnClickListener(new MultiActionClickListener(this,exportType,dialog,2));
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog,12));
            }
            else {
                try {

                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    if (exportType == 0) {
                        intent.setType("application/pdf");
                        SimpleDateFormat stampFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        Date date = Calendar.getInstance().getTime();
                        // Slashes in the account name become underscores so the suggested name
                        // stays a single file name. Example: "Rent/Home" becomes "Rent_Home_"
                        // followed by the 12-digit ddMMyyHHmmss stamp and ".pdf".
                        intent.putExtra(Intent.EXTRA_TITLE, accountName.replace("/", "_") + "_" + stampFormat.format(date) + ".pdf");
                        // Request codes 40 (PDF) and 41 (Excel) must match the checks in
                        // onActivityResult, or the chosen document is never written.
                        startActivityForResult(intent, 40);
                    } else if (exportType == 1) {
                        intent.setType("application/x-excel");
                        SimpleDateFormat stampFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        Date date = Calendar.getInstance().getTime();
                        intent.putExtra(Intent.EXTRA_TITLE, accountName.replace("/", "_") + "_" + stampFormat.format(date) + ".xls");
                        startActivityForResult(intent, 41);
                    }
                } catch (Exception e) {
                    Log.e("TransactionActivity", "Exception: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
        }
    }

    /**
     * Writes transaction data to an Excel file at the specified URI.
     *
     * @param output The URI where the Excel file should be saved.
     */
    public final void writeExcel(Uri output) {
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(output, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());

            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = workbook.createSheet(accountName+" sheet");

            int currentRowNo = 0;
            HSSFRow row = sheet.createRow(currentRowNo);

            row.createCell(0).setCellValue("#");
            row.createCell(1).setCellValue("Date");
            row.createCell(2).setCellValue("Description");
            row.createCell(3).setCellValue("Debit");
            row.createCell(4).setCellValue("Credit");

            Cursor cursor = getDatabase().QueryAccount(accountName,chronologicalSort);
            // With no rows, no workbook is written and no success dialog appears.
            if (cursor.getCount() > 0) {

                int rowNo = 1;
                double totalDebit = 0, totalCredit = 0;

                while (cursor.moveToNext()) {
                    cursor.getInt(cursor.getColumnIndex("_id"));
                    cursor.getString(cursor.getColumnIndex("Account"));
                    String description = cursor.getString(cursor.getColumnIndex("Description"));
                    String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                    String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                    int day = cursor.getInt(cursor.getColumnIndex("Day"));
                    int month = cursor.getInt(cursor.getColumnIndex("Month"));
                    int year = cursor.getInt(cursor.getColumnIndex("Year"));
                    cursor.getInt(cursor.getColumnIndex("isDebit"));

                    String date = CurrencyPrefs.padNumber(day) + "-" + CurrencyPrefs.padNumber(month) + "-" + year;

                    // Data rows start at sheet row 1, after the header at row 0. So the row index
                    // and the "#" value are the same number.
                    HSSFRow dataRow = sheet.createRow(rowNo);

                    dataRow.createCell(0).setCellValue(String.valueOf(rowNo));
                    dataRow.createCell(1).setCellValue(date);
                    dataRow.createCell(2).setCellValue(description);

                    // Totals are built by parsing each row's text amounts. A non-numeric Debit or
                    // Credit value throws, and the catch below ends the export with only a log
                    // entry. Example: rows with credits 500 and 200 and a debit of 150 give
                    // totalCredit 700 and totalDebit 150.
                    totalDebit = totalDebit + Double.parseDouble(debit);
                    dataRow.createCell(3).setCellValue(Double.parseDouble(debit));

                    totalCredit = totalCredit + Double.parseDouble(credit);
                    dataRow.createCell(4).setCellValue(Double.parseDouble(credit));
                    rowNo++;
                }

                HSSFCellStyle style = workbook.createCellStyle();
                style.setFillForegroundColor((short)19);
                style.setFillPattern(FillPatternType.SOLID_FOREGROUND);

                HSSFRow totalRow = sheet.createRow(rowNo);
                sheet.addMergedRegion(new CellRangeAddress(rowNo,rowNo,0,2));
                totalRow.createCell(0).setCellValue("Total");
                totalRow.createCell(3).setCellValue(totalDebit);
                totalRow.createCell(4).setCellValue(totalCredit);
                totalRow.setRowStyle(style);

                int balanceRowNo = rowNo+1;
                HSSFRow balanceRow = sheet.createRow(balanceRowNo);
                sheet.addMergedRegion(new CellRangeAddress(balanceRowNo, balanceRowNo, 0, 3));
                balanceRow.createCell(0).setCellValue("Balance");
                // Balance is credit minus debit. Using the example above, 700 − 150 gives 300.
                balanceRow.createCell(4).setCellValue(totalCredit - totalDebit);

                // balanceRowNo + 2 leaves one empty row between the Balance row and the footer row.
                int footerRowNo = balanceRowNo+2;
                HSSFRow footerRow = sheet.createRow(footerRowNo);
                sheet.addMergedRegion(new CellRangeAddress(footerRowNo, footerRowNo, 0, 4));
                footerRow.createCell(0).setCellValue("Created by - "+getString(R.string.app_name)+" (https://play.google.com/store/apps/details?id=com.cydania.accountmanager)");

                workbook.write(fileOutputStream);

                cursor.close();
                fileOutputStream.close();
                pfd.close();

                // Offer to share the saved file
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.lbl_successfully)).setMessage(getString(R.string.lbl_file_save_path) + output.getPath()).setPositiveButton(getString(R.string.lbl_share), new ShareFileListener(this, output, 1)).setNegativeButton(getString(R.string.lbl_cancel), new DialogButtonListener(6));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
            showToast(getString(R.string.lbl_device_not_support_excel_file));
        }
    }

    /**
     * Writes transaction data and summary to a PDF file at the specified URI.
     *
     * @param output The URI where the PDF file should be saved.
     */
    public final void writePdf(Uri output) {
        Color headerColor = this.colorPrimary;
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(output, "w");
            // A null descriptor means nothing can be written, so the method returns before any
            // document is built.
            if (pfd == null) return;

            FileOutputStream fileOutput = new FileOutputStream(pfd.getFileDescriptor());
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, fileOutput);
            writer.setPageEvent(new CreatedByFooterEvent(this, 2));
            // The document has to be open before content is added. It is then ended and closed
            // before the streams under it are closed.
            document.open();

            BaseFont baseFont = BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true, false);
            Font fontBase = new Font(baseFont);

            Font fontTitle = new Font(fontBase);
            fontTitle.setStyle(Font.BOLD);
            fontTitle.setSize(16f);

            Font fontHeader = new Font(fontBase);
            fontHeader.setStyle(Font.BOLD);
            fontHeader.setSize(14f);

            // Create table with 5 columns
            PdfPTable table = new PdfPTable(5);
            table.setWidthPercentage(100); // Full width
            // Relative column widths 10:18:52:20:20 add up to 120, so the description column gets
            // about 43% of the page width, and each amount column gets about 17%.
            float[] colWidths = {10, 18, 52, 20, 20};
            table.setWidths(colWidths);

            // Title row with the account name
            String title = accountName + " account transactions";
            // The title cell spans all five columns, so it fills the first table row by itself.
            // The header cells start on the next row.
            table.addCell(createTitleCell(title, fontTitle));

            String[] columnHeaders = {"#", "Date", "Particular", "Debit", "Credit"};
            for (String header : columnHeaders) {
                table.addCell(createTableHeaderCell(header, fontHeader));
            }

            Color rowEvenColor = WebColors.getRGBColor("#FAFAFA");
            Color rowOddColor = WebColors.getRGBColor("#E8E8E8");

            Cursor cursor = getDatabase().QueryAccount(accountName, chronologicalSort);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // i starts at zero, so the first printed row (#1) uses rowOddColor. Rows then
                    // alternate between the two greys.
                    Color rowColor = (i % 2 == 0) ? rowOddColor : rowEvenColor;

                    cursor.getInt(cursor.getColumnIndex("_id"));
                    cursor.getString(cursor.getColumnIndex("Account"));
                    String description = cursor.getString(cursor.getColumnIndex("Description"));
                    String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                    String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                    int day = cursor.getInt(cursor.getColumnIndex("Day"));
                    int month = cursor.getInt(cursor.getColumnIndex("Month"));
                    int year = cursor.getInt(cursor.getColumnIndex("Year"));
                    cursor.getInt(cursor.getColumnIndex("isDebit"));

                    String date = CurrencyPrefs.padNumber(day) + "-" + CurrencyPrefs.padNumber(month) + "-" + year;

                    // Row data cells
                    table.addCell(createCell(String.valueOf(i + 1), fontBase, 0, rowColor));
                    table.addCell(createCell(date, fontBase, 0, rowColor));
                    table.addCell(createCell(description, fontBase, 0, rowColor));
                    table.addCell(createCell(AppUtils.formatAmount(debit), fontBase, 2, rowColor));
                    table.addCell(createCell(AppUtils.formatAmount(credit), fontBase, 2, rowColor));
                }
                cursor.close();
            }

            // Summary Rows
            String debitTotal, balance, creditTotal;
            // Unlike the Excel export, the PDF summary does not add up the printed rows. It takes
            // the totals from TotalSum.
            Cursor summaryCursor = getDatabase().TotalSum(accountName);
            summaryCursor.moveToFirst();

            // Each summary line has to fill exactly five columns. Total spans 3 and is followed by
            // the debit and credit cells (3 + 1 + 1). Balance spans 4 and is followed by its value
            // (4 + 1). Any other split shifts the cells that come after it.
            PdfPCell totalCell = createSummaryCell("Total", fontHeader, 0, headerColor);
            totalCell.setColspan(3);
            table.addCell(totalCell);

            debitTotal = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Debit")));
            PdfPCell debitCell = createSummaryCell(AppUtils.formatAmount(debitTotal), fontHeader, 2, headerColor);
            table.addCell(debitCell);

            creditTotal = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Credit")));
            PdfPCell creditCell = createSummaryCell(AppUtils.formatAmount(creditTotal), fontHeader, 2, headerColor);
            table.addCell(creditCell);

            PdfPCell balanceCell = createSummaryCell("Balance", fontHeader, 0, headerColor);
            balanceCell.setColspan(4);
            table.addCell(balanceCell);

            balance = String.format(Locale.ENGLISH, "%.2f", summaryCursor.getDouble(summaryCursor.getColumnIndex("Balance")));
            PdfPCell balanceValCell = createSummaryCell(AppUtils.formatAmount(balance), fontHeader, 2, headerColor);
            table.addCell(balanceValCell);
            summaryCursor.close();

            document.add(table);

            // Close document and output stream
            document.close();
            fileOutput.close();
            pfd.close();

            // Offer to share the saved file
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.lbl_successfully))
                    .setMessage(getString(R.string.lbl_file_save_path) + output.getPath())
                    .setPositiveButton(getString(R.string.lbl_share), new ShareFileListener(this, output, 0))
                    .setNegativeButton(getString(R.string.lbl_cancel), new DialogButtonListener(6));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
            showToast(getString(R.string.device_is_not_supported_pdf_format));
        }
    }

    /** Creates the centered title cell spanning all five columns. */
    public final PdfPCell createTitleCell(String text, Font font) {
        Phrase phrase = new Phrase(text, font);
        phrase.getFont().setColor(colorWhite);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setColspan(5);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(4f);
        cell.setPaddingLeft(4f);
        cell.setPaddingRight(4f);
        cell.setPaddingBottom(8f);
        cell.setBackgroundColor(colorPrimary);
        return cell;
    }

    /** Creates a centered column header cell. */
    public final PdfPCell createTableHeaderCell(String text, Font font) {
        Phrase phrase = new Phrase(text, font);
        phrase.getFont().setColor(colorWhite);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setBackgroundColor(colorPrimary);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingBottom(8f);
        return cell;
    }

    /**
     * Handles the result of the document creation request ({@code startCreateDocument}).
     * Calls the appropriate write method (writePdf or writeExcel) with the received URI.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult, allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1001) {
                Log.e("AccountManager", "onActivityResult : " + requestCode);
            }
            else if (requestCode == 2000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.e("AccountManager", "onActivityResult : " + requestCode);
                }
            }

            if (requestCode == 40) {
                if (data != null) {
                    Uri uri = data.getData();
                    writePdf(uri);
                }
            } else if (requestCode == 41) {
                if (data != null) {
                    Uri uri = data.getData();
                    writeExcel(uri);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            if (resultChanged) {
                Intent data = new Intent();
                data.putExtra("accountName", accountName);
                // The launcher's accountPosition is passed back unchanged, or -1 if it was never
                // supplied. This lets the caller find which list entry to refresh.
                data.putExtra("accountPosition", getIntent().getIntExtra("accountPosition", -1));
                // The result is set before super.onBackPressed(), because the result must be in
                // place before the activity finishes.
                setResult(RESULT_OK, data);
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
        super.onBackPressed();
    }

    /**
     * Initializes the activity, sets the content view, and initializes UI components and ads.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down
     *                           then this Bundle contains the data it most recently supplied in
     *                           {@link #onSaveInstanceState(Bundle)}. Otherwise, it's null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_transaction);

            SharedPreferences settingPreference = getSharedPreferences("accountManager", Context.MODE_PRIVATE);
            // The sort order is read before loadTransactions. The same value is used again by both
            // exports.
            chronologicalSort = settingPreference.getBoolean("chronologicalsort", false);
            accountName = getIntent().getStringExtra("accountName");

            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // If no account name arrives in the intent, the title falls back to the app name
                // text.
                actionBar.setTitle((accountName == null) ? "Account Manager" : accountName);
            }

            AppCompatTextView creditLabel = findViewById(R.id.txt_credit);
            creditLabel.setText(getResources().getString(R.string.lbl_credit) + "(" + CurrencyPrefs.getCurrencySymbol(this) + ")");
            AppCompatTextView debitLabel = findViewById(R.id.txt_debit);
            debitLabel.setText(getResources().getString(R.string.lbl_debit) + "(" + CurrencyPrefs.getCurrencySymbol(this) + ")");

            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            boolean displayOnTop;
            if (!remoteConfigManager.initialized) {
                Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for allowBannerOnTop.");
                displayOnTop = false;
            } else {
                displayOnTop = remoteConfigManager.allowBannerAdsOnTop;
            }
            // The container has to be chosen before loadBannerAd, which does nothing without one.
            if (displayOnTop) {
                adContainer = findViewById(R.id.ad_view_container_top);
            } else {
                adContainer = findViewById(R.id.ad_view_container);
            }
            loadBannerAd();

            try {
                if(interstitialManager == null){
                    interstitialManager = AdManager.getInstance();
                }
            } catch (Exception e) {
                Log.e("TransactionActivity", "Error occurred: ", e);
            }

            transactionList = findViewById(R.id.rcl_transaction);
            transactionList.setLayoutManager(new LinearLayoutManager(this));

            loadTransactions();

            showRewardOfferIfNeeded();

        } catch (Exception e) {
            Log.e("TransactionActivity", "Error occurred: ", e);
        }
    }

    /**
     * Inflates the options menu.
     *
     * @param menu The options menu in which items are placed.
     * @return {@code true} for the menu to be displayed; if you return {@code false} it will
     * not be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transaction, menu);
        return true;
    }

    /**
     * Called when an options item is selected.
     *
     * @param item The selected item.
     * @return always {@code true}.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent shareIntent;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_add:
                try {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_add_transaction);
                    dialog.setCancelable(false);

                    RadioGroup statusGroup = dialog.findViewById(R.id.rg_status);
                    TextInputEditText dateField = dialog.findViewById(R.id.ed_date);
                    DatePickerField datePickerField = new DatePickerField(dateField, this);

                    TextInputEditText amountField = dialog.findViewById(R.id.ed_amount);
                    TextInputEditText descriptionField = dialog.findViewById(R.id.ed_description);

                    datePickerField.updateText();
                    amountField.addTextChangedListener(new TransactionFieldWatcher(this,amountField,2));
                    descriptionField.addTextChangedListener(new TransactionFieldWatcher(this,descriptionField,3));

                    dialog.findViewById(R.id.btn_set).setOnClickListener(new TransactionSaveListener(this,dateField,amountField,descriptionField,statusGroup,dialog,datePickerField));

                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 14));

                    dialog.show();
                } catch (Exception e) {
                    Log.e("TransactionActivity", "Error occurred: ", e);
                }
                break;

            case R.id.action_create_excel:
                if (findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.lbl_no_transaction_for_excel));
                } else {
                    requestStoragePermission(1);
                }
                // Excel export is routed through requestStoragePermission with type 1, and PDF
                // with type 0.
                return true;

            case R.id.action_create_pdf:
                if (findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.lbl_no_transaction_for_pdf));
                } else {
                    requestStoragePermission(0);
                }
                return true;

            case R.id.action_rate_app:
                String packageName = getPackageName();
                try {
                    // The market: scheme needs a store app to handle it. If starting it throws,
                    // the same details page opens through the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            case R.id.action_report:
                try {
                    Intent intent = new Intent(this, ReportsActivity.class);
                    intent.putExtra("accountName",accountName);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("TransactionActivity", "Error occurred: ", e);
                }
                break;
            case R.id.action_search:
                if (findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.lbl_unavailable_for_search_transaction));
                    return true;
                }
                // The intent is kept in a field rather than started right away, so it is still
                // available if an interstitial is shown instead of opening search directly.
                searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("accountName", accountName);
                if (interstitialManager != null && AppUtils.shouldShowAds(this) && AdManager.getInstance().interstitialAd != null && AdManager.getInstance().isCooldownOver()) {
                    if (interstitialManager.interstitialAd != null) {
                        interstitialManager.interstitialAd.show(this);
                    }
                } else {
                    startActivity(searchIntent);
                }
                return true;
            case R.id.action_share_app:
                try {
                    String shareText = getString(R.string.share_app_msg) + getPackageName();
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_subject_title));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
                } catch (Exception e) {
                    Log.e("TransactionActivity", "Error occurred: ", e);
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Called when the activity will start interacting with the user.
     * Refreshes ad callbacks and reloads banner ad if necessary.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (interstitialManager != null) {
                // interstitialManager comes from AdManager.getInstance(). Its callback is reset on
                // every resume so that ad events come back to this activity and not to the last
                // screen that set it.
                interstitialManager.callback = new TransactionActionHandler(this);
            }
        } catch (Exception e) {
            Log.e("TransactionActivity", "Exception: " + e.getMessage());
        }
        try {
            if (AppUtils.shouldShowAds(this)) {
                // The banner is reloaded only when the container is empty. A null container
                // throws, and the catch logs it.
                if (adContainer.getChildCount() == 0) {
                    loadBannerAd(); // Load if not already loaded
                }
            } else {
                // When ads are off, the banner container is emptied on every resume.
                CurrencyPrefs.prepareAdContainer(this, adContainer); // Clear the banner container
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Error: "), "TransactionActivity");
        }
    }

    /**
     * Checks and displays a reward video offer dialog if conditions are met.
     */
    @SuppressWarnings("unchecked")
    public final void showRewardOfferIfNeeded() {
        try {
            if (AppUtils.shouldShowAds(this) && NetworkUtils.isNetworkAvailable(this)) {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                RewardVideoConfig config;
                if (!remoteConfigManager.initialized) {
                    Log.w("RemoteConfigManager", "RemoteConfig not initialized, returning default value for rewardVideoOffer.");
                    config = new RewardVideoConfig(); // Default instance
                } else {
                    config = remoteConfigManager.rewardVideoOffer;
                }

                if (config.status) {
                    SharedPreferences appPreference = getSharedPreferences("accountManager", MODE_PRIVATE);
                    String currentLanguage = appPreference.getString("app_language", "en");

                    // Pick the popup text matching the app language
                    PopupInfo popupInfo = null;
                    List<PopupInfo> popupInfoList = (List<PopupInfo>) config.popupInfo;
                    if (popupInfoList != null && currentLanguage != null) {
                        for (PopupInfo popup : popupInfoList) {
                            // The language match ignores case. When no language has been saved,
                            // "en" is used.
                            if (currentLanguage.equalsIgnoreCase(popup.language)) {
                                popupInfo = popup;
                                break;
                            }
                        }
                    }

                    final String adPopupKey = (String) config.type;
                    // The key is marked as shown before the dialog opens. Each popupKey therefore
                    // produces the offer at most once, even if the dialog then fails.
                    if (popupInfo != null && !appPreference.getBoolean(adPopupKey, false)) {
                        SharedPreferences.Editor editor = appPreference.edit();
                        editor.putBoolean(adPopupKey, true);
                        editor.apply();

                        showRewardDialog(popupInfo, adPopupKey);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
        }
    }
}
