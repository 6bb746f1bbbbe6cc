/*
 * Lets the user filter one account's transactions by description, amount, date range and sort
 * order. It shows the matches with a credit/debit/balance summary and exports them to PDF or
 * Excel. onCreate reads the account name from the launching intent, wires up the inputs and date
 * pickers, and loads a banner ad. The Apply button runs applyFilter, which picks one of four
 * database query pairs and passes the row cursor and a totals cursor to updateTransactionList. The
 * row cursor kept in transactionCursor is the state that both exports read. On Android 11 and
 * later a create-document picker returns a Uri in onActivityResult (request 40 for PDF, 41 for
 * Excel), which writePdfFile or writeExcelFile fills; older versions request storage permission
 * first.
 */
package com.cydania.accountmanager.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.MixedListAdapter;

import base.BaseActivity;

import callbacks.AdapterCallback;

import com.lowagie.text.html.WebColors;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import app.drawer.LedgerDatabaseHelper;

import app.dialog.DialogButtonListener;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import backup.BackupUtils;
import network.NetworkUtils;

import java.awt.Color;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.ui.BannerAdListener;
import app.ui.CreatedByFooterEvent;
import app.ui.ReportExportTask;
import app.ui.ShareClickListener;

import app.ads.AppLanguageManager;
import app.ads.BannerAdSessionManager;
import app.ads.RemoteConfigManager;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Document;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;

import app.ui.DatePickerField;

import prefs.CurrencyPrefs;

import androidx.appcompat.app.ActionBar;
import support.PermissionCallback;

import utils.AppUtils;

/**
 * Search Activity
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Recreated on each loadBannerAd call; holds the banner most recently placed in adContainer.
     */
    public AdView adView;
    /**
     * Assigned in onCreate before loadBannerAd runs; loadBannerAd skips loading while it is null,
     * and onResume uses its child count to tell whether a banner is already showing.
     */
    public FrameLayout adContainer;
    /**
     * Taken from the "accountName" intent extra and used in every filter query, the action bar
     * title, the suggested export file names, the Excel sheet name and the PDF title.
     */
    public String accountName;

    public RecyclerView transactionList;
    public TextInputEditText descriptionInput;
    public TextInputEditText amountInput, startDateInput, endDateInput;
    public AppCompatCheckBox sortingCheckBox;
    /**
     * applyFilter reads the pickers' calendar fields for the date bounds, but only when the
     * matching text field is non-empty, so the text fields decide whether a bound is used at all.
     */
    public DatePickerField startDatePicker;
    public DatePickerField endDatePicker;

    public ActionBar actionBar;
    /**
     * Non-null only while the last filter returned at least one row; the export entry points and
     * both file writers read it, so it must stay open while an export can run.
     */
    public Cursor transactionCursor = null;
    /**
     * Created on the first non-empty result and reused afterwards by swapping in each new cursor.
     */
    public MixedListAdapter transactionAdapter;

    public static final int REQUEST_NONE = 0;
    public static final int INITIAL_VALUE = 0;

    // Colors used for the PDF report
    public final Color primaryColor = WebColors.getRGBColor("#483D8B");
    /**
     * Text color for the title and column header cells, which sit on primaryColor; primaryColor
     * also fills the total and balance rows of the PDF.
     */
    public final Color whiteColor = WebColors.getRGBColor("#FFFFFF");

    /**
     * The consent manager decides between a plain request and one that carries the "npa" extra,
     * attached through the AdMob adapter's network-extras bundle.
     */
    public final AdRequest buildAdRequest() {
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        if (!googleMobileAdsConsentManager.canRequestAds()) {
            // Request non-personalized or limited ads based on user preference
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    /**
     * Get Banner Ad Size
     *
     * @return AdSize
     */
    public final AdSize getAdSize() {
        // Adaptive banner width is given in density-independent pixels, so the pixel width is
        // divided by the screen density; a 1080 px container on a 2.75 density screen gives
        // (int)(1080 / 2.75) = 392 dp.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // A container that exists but has not been laid out yet reports width 0; the check
            // below swaps that for the full screen width.
            int widthPixels = (adContainer != null) ?
                    adContainer.getWidth() :
                    outMetrics.widthPixels;

            int adWidth;
            if (widthPixels == 0) {
                adWidth = outMetrics.widthPixels;
            } else {
                adWidth = widthPixels;
            }

            float density = outMetrics.density;
            adWidth = (int) (adWidth / density);

            // Reached when neither the container nor the display gives a usable width.
            if (adWidth <= 0) {
                adWidth = 320; // default width if something goes wrong
            }

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            Log.e("SearchActivity", "Exception: " + e.getMessage());
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        }
    }

    /**
     * Get Database helper
     *
     * @return LedgerDatabaseHelper
     */
    public final LedgerDatabaseHelper getDatabaseHelper() {
        // Each call builds a new helper on the database file in the app's private files directory,
        // so applyFilter creates two helpers per run, one for the rows and one for the totals.
        return new LedgerDatabaseHelper(getFilesDir().getPath() + "/acmanager.db");
    }

    /**
     * Load banner ad
     */
    public final void loadBannerAd() {
        try {
            // All three gates must pass before anything is requested: ads enabled, network
            // connected, and the session manager allowing a banner. A null container also skips
            // the load silently.
            if (AppUtils.isAdsEnabled(this) && NetworkUtils.isConnected(this)) {
                if (BannerAdSessionManager.getInstance().isBannerAllowed()) {
                    if (adContainer != null) {
                        adView = new AdView(this);
                        // A non-empty remotely configured unit ID wins; an empty one falls back to
                        // the ID stored in string resources.
                        String adUnitID = RemoteConfigManager.getInstance().getBannerDashboardId();
                        if (adUnitID.isEmpty()) {
                            adView.setAdUnitId(getString(R.string.admob_banner_id));
                        } else {
                            adView.setAdUnitId(adUnitID);
                        }

                        // The size is computed before the new view is added, so getAdSize measures
                        // the container as it is now.
                        adView.setAdSize(getAdSize());
                        CurrencyPrefs.prepareAdContainer(this, adContainer);
                        // Clearing first keeps repeated calls from stacking several banners in the
                        // container.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                        AdRequest adRequest = buildAdRequest();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new BannerAdListener(this, 2));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    /**
     * onResume method is used to handle the ad loading to ad view for resume time
     */
    @Override
    public final void onResume() {
        // A banner is only requested when the container has no child, so returning to a screen
        // that already shows one does not load another; with ads turned off the container is
        // emptied instead.
        super.onResume();
        try {
            // Load Banner ad if enabled
            if (AppUtils.isAdsEnabled(this)) {
                if (adContainer.getChildCount() == 0) {
                    loadBannerAd();
                }
            } else {
                //Clear and hide container.
                CurrencyPrefs.prepareAdContainer(this, adContainer);
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error: " + e.getMessage());
        }
    }

    /**
     * Apply filter
     */
    public final void applyFilter() {
        // Picks one of four query pairs depending on which date fields have text: both, start
        // only, end only, or neither. Each pair is a row query, which also takes the sort
        // checkbox, and a totals query with the same filters; both cursors go to
        // updateTransactionList.
        try {
            // getText() on these fields can return null; when either is null the method does
            // nothing.
            if (descriptionInput.getText() != null && amountInput.getText() != null) {
                String description = descriptionInput.getText().toString();
                double totalAmount = 0;
                // An empty amount field becomes 0 and is passed to the queries as is. Non-numeric
                // text makes parseDouble throw, which lands in the catch and shows the generic
                // error toast.
                if (!amountInput.getText().toString().isEmpty()) {
                    totalAmount = Double.parseDouble(amountInput.getText().toString());
                }

                if (startDateInput.getText() != null && !startDateInput.getText().toString().isEmpty() &&
                        endDateInput.getText() != null && !endDateInput.getText().toString().isEmpty()) {
                    // Equal instants pass, so a range of a single moment is accepted; an end
                    // before the start shows a toast and leaves the list as it was.
                    if (endDatePicker.calendar.getTimeInMillis() >= startDatePicker.calendar.getTimeInMillis()) {
                        int startDay = startDatePicker.calendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH is zero-based, so January (0) is sent as 1 and December
                        // (11) as 12; the query methods receive one-based months.
                        int startMonth = startDatePicker.calendar.get(Calendar.MONTH) + 1;
                        int startYear = startDatePicker.calendar.get(Calendar.YEAR);

                        int endDay = endDatePicker.calendar.get(Calendar.DAY_OF_MONTH);
                        int endMonth = endDatePicker.calendar.get(Calendar.MONTH) + 1;
                        int endYear = endDatePicker.calendar.get(Calendar.YEAR);
                        // The two getDatabaseHelper calls create separate helpers, so the rows and
                        // the totals come from two independent queries over the same filter
                        // values.
                        updateTransactionList(getDatabaseHelper().QueryFilterAll(accountName, description, totalAmount, startYear, startMonth, startDay, endYear, endMonth, endDay, sortingCheckBox.isChecked()),
                                getDatabaseHelper().TotalSumFilterAll(accountName,
                                        description, totalAmount, startYear, startMonth, startDay, endYear, endMonth, endDay));
                    } else {
                        showToast(getString(R.string.message_select_to_date_less_from_date));
                    }
                } else if (startDateInput.getText() != null && !startDateInput.getText().toString().isEmpty()) {
                    // Lower bound only: the end picker's calendar is ignored even if it still
                    // holds an earlier value, because its text field is empty.
                    int startDay = startDatePicker.calendar.get(Calendar.DAY_OF_MONTH);
                    int startMonth = startDatePicker.calendar.get(Calendar.MONTH) + 1;
                    int startYear = startDatePicker.calendar.get(Calendar.YEAR);

                    updateTransactionList(getDatabaseHelper().QueryFilterStart(accountName, description, totalAmount, startYear, startMonth, startDay, sortingCheckBox.isChecked()),
                            getDatabaseHelper().TotalSumFilterStart(accountName, description, totalAmount, startYear, startMonth, startDay));
                } else if (endDateInput.getText() != null && !endDateInput.getText().toString().isEmpty()) {
                    // Upper bound only, the mirror of the start-only branch.
                    int endDay = endDatePicker.calendar.get(Calendar.DAY_OF_MONTH);
                    int endMonth = endDatePicker.calendar.get(Calendar.MONTH) + 1;
                    int endYear = endDatePicker.calendar.get(Calendar.YEAR);

                    updateTransactionList(getDatabaseHelper().QueryFilterEnd(accountName, description, totalAmount, endYear, endMonth, endDay, sortingCheckBox.isChecked()),
                            getDatabaseHelper().TotalSumFilterEnd(accountName, description, totalAmount, endYear, endMonth, endDay));
                } else {
                    // No date text at all, so the filter uses only description and amount.
                    updateTransactionList(getDatabaseHelper().QueryFilter(accountName, description, totalAmount, sortingCheckBox.isChecked()),
                            getDatabaseHelper().TotalSumFilter(accountName, description, totalAmount));
                }
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
            // Any failure in parsing or querying ends here with a generic message.
            showToast(getString(R.string.message_something_wrong));
        }
    }

    /**
     * Show message in dialog
     *
     * @param title   Title of dialog
     * @param message Message of dialog
     */
    public final void showPermissionDialog(String title, String message) {
        // The dialog ignores back presses and outside touches and has no negative button, so its
        // only exit is the positive button, which opens this app's details page in system
        // settings.
        try {
            // Create Dialog with new style
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.full_screen_dialog);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View dialogView = layoutInflater.inflate(R.layout.dialog_permissions, null);

            // Set view for dialog
            dialogBuilder.setView(dialogView);
            AppCompatTextView titleView = dialogView.findViewById(R.id.txt_title);
            titleView.setText(title);
            AppCompatTextView messageView = dialogView.findViewById(R.id.txt_message);
            messageView.setText(message);
            dialogBuilder.setNegativeButton(null, null);
            dialogBuilder.setPositiveButton(getString(R.string.lbl_open_setting),
                    (dialog, whichButton) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with the app's own package name tells the settings
                        // screen which app to show.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    });
            Dialog dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    /**
     * Callback to check storage permission for report (PDF/Excel)
     *
     * @param type int (0,1)
     *              0 => PDF
     *              1 => Excel
     */
    public final void startExport(int type) {
        // On Android 11 (API 30) and later, exports go straight to exportPdf or exportExcel. Below
        // that, both storage permissions are requested first, and the export type and the code 12
        // are handed to PermissionCallback. On the newer path, any type other than 0 or 1 does
        // nothing.
        try {
            // From Android 11 (API 30) no storage permission is requested
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (type == 0) {
                    exportPdf();
                } else if (type == 1) {
                    exportExcel();
                }
            } else {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                checkPermissions(permissions, new PermissionCallback(type, 12, this));
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }

    /**
     * Update transaction list
     */
    public final void updateTransactionList(Cursor cursor, Cursor summaryCursor) {
        // Takes ownership of both cursors. The summary cursor is always closed at the end. The row
        // cursor is kept as transactionCursor when it has rows and closed when it is empty. The
        // no-record view and the result views are always toggled to opposite states.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // For updating transaction overview
                updateSummary(summaryCursor);

                // Stored here so exportPdf, exportExcel and the file writers work on exactly the
                // rows currently on screen.
                transactionCursor = cursor;
                findViewById(R.id.ll_no_record).setVisibility(View.GONE);
                findViewById(R.id.cardOverview).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_title_heading).setVisibility(View.VISIBLE);
                findViewById(R.id.rcl_transaction).setVisibility(View.VISIBLE);

                // The adapter is built once, with the first non-empty cursor; after that each new
                // result is swapped in and the whole list redrawn.
                if (transactionAdapter == null) {
                    transactionAdapter = new MixedListAdapter(this, cursor, new AdapterCallback(11), 2);
                    transactionList.setAdapter(transactionAdapter);
                } else {
                    transactionAdapter.swapCursor(cursor);
                    transactionAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty cursor is closed right away and transactionCursor is cleared, which
                // makes the export methods answer with the no-transaction toast.
                if (cursor != null) {
                    cursor.close();
                }
                transactionCursor = null;
                findViewById(R.id.ll_no_record).setVisibility(View.VISIBLE);
                findViewById(R.id.cardOverview).setVisibility(View.GONE);
                findViewById(R.id.rl_title_heading).setVisibility(View.GONE);
                findViewById(R.id.rcl_transaction).setVisibility(View.GONE);
            }
            // Closed only after updateSummary has copied its values into the text views.
            if (summaryCursor != null) {
                summaryCursor.close();
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }

    /**
     * Update transaction summary
     */
    public final void updateSummary(Cursor cursor) {
        // Reads Balance, Credit and Debit from the first row of the totals cursor and shows each
        // as the currency symbol plus the formatted amount. With no row, the card is hidden and
        // all three show 0.
        try {
            AppCompatTextView totalCreditView = findViewById(R.id.txt_total_credit);
            AppCompatTextView totalDebitView = findViewById(R.id.txt_total_debit);
            AppCompatTextView balanceView = findViewById(R.id.txt_balance);
            CardView cardOverview = findViewById(R.id.cardOverview);

            if (cursor != null && cursor.getCount() > 0) {
                cardOverview.setVisibility(View.VISIBLE);
                cursor.moveToFirst();
                // Locale.ENGLISH guarantees a dot as decimal separator before
                // AppUtils.formatNumber sees the string; for example, 1234.5 becomes "1234.50".
                String balanceText = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Balance")));
                double balance = cursor.getDouble(cursor.getColumnIndex("Balance"));
                String creditText = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Credit")));
                String debitText = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Debit")));

                if (balance > 0) {
                    balanceView.setTextColor(getResources().getColor(R.color.icons));
                } else if (balance < 0) {
                    balanceView.setTextColor(getResources().getColor(R.color.icons));
                } else {
                    balanceView.setTextColor(getResources().getColor(R.color.icons));
                }


                balanceView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatNumber(balanceText));
                totalCreditView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatNumber(creditText));
                totalDebitView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + AppUtils.formatNumber(debitText));
            } else {
                cardOverview.setVisibility(View.GONE);
                // The empty state gets its own balance color.
                balanceView.setTextColor(getResources().getColor(R.color.nilSummeryColor));

                // The literal 0 is appended without decimals, so the empty state reads as the
                // symbol, a space and 0.
                balanceView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + 0);
                totalCreditView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + 0);
                totalDebitView.setText(CurrencyPrefs.getCurrencySymbol(this) + " " + 0);
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    /**
     * Create pdf of transactions
     */
    public final void exportPdf() {
        // Only runs when transactionCursor has rows. On API 30 and later the picker is launched
        // with type 0; older versions hand the cursor to ReportExportTask with 1. PDF is therefore
        // 0 for the picker but 1 for the task.
        try {
            if (transactionCursor != null && transactionCursor.getCount() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    launchCreateDocument(0);
                } else {
                    //Start Create PDF Task..
                    new ReportExportTask(this, this, transactionCursor, 1).execute();
                }
            } else {
                showToast(getString(R.string.lbl_no_any_transaction));
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    /**
     * Create excel file of transactions
     */
    public final void exportExcel() {
        // Mirror of exportPdf with the codes swapped: picker type 1, ReportExportTask type 0.
        try {
            if (transactionCursor != null && transactionCursor.getCount() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    launchCreateDocument(1);
                } else {
                    //Start Create Excel Task..
                    new ReportExportTask(this, this, transactionCursor, 0).execute();
                }
            } else {
                showToast(getString(R.string.lbl_no_any_transaction));
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }

    /**
     * Show message as toast
     *
     * @param message Message for toaster
     */
    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // This runs before onCreate, so every resource string loaded later in this activity comes
        // through the context that wrapContext returns.
        AppLanguageManager languageManager = AppLanguageManager.getInstance();
        // Wrap the base context with the selected language/locale
        super.attachBaseContext(languageManager.wrapContext(base));
    }

    /**
     * Launch the system's file picker for creating a PDF or Excel document
     *
     */
    public final void launchCreateDocument(int type) {
        // Reads the "export_report_dialog" flag from the "accountManager" preferences, false when
        // absent. While it is false, an info dialog appears first and the picker opens only from
        // its Continue button; otherwise the picker opens directly. Both paths build the same
        // ACTION_CREATE_DOCUMENT intent.
        try {
            // Check if the user has already seen the information dialog
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("accountManager", Context.MODE_PRIVATE);
            boolean hasSeenInfoDialog = prefs.getBoolean("export_report_dialog", false);

            if (!hasSeenInfoDialog) {
                // Show information dialog before launching file picker
                Dialog dialogReportInfo = new Dialog(this, R.style.full_screen_dialog);
                dialogReportInfo.setContentView(R.layout.dialog_export_report_info);
                dialogReportInfo.setCancelable(false);
                dialogReportInfo.show();

                // Handle Continue button click
                dialogReportInfo.findViewById(R.id.btn_continue).setOnClickListener(view -> {
                    // Launch file picker
                    try {
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a
                        // stream, which the writers need for openFileDescriptor.
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        if (type == 0) {
                            intent.setType("application/pdf");
                            DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                            // The suggested name replaces "/" with "_" so the account name cannot
                            // add a path segment, then adds a twelve-digit ddMMyyHHmmss stamp; an
                            // account named "Home/Rent" gives "Home_Rent_", the stamp, then
                            // ".pdf".
                            String reportName = accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".pdf";
                            intent.putExtra(Intent.EXTRA_TITLE, reportName);
                            // onActivityResult maps request code 40 to writePdfFile and 41, used
                            // below, to writeExcelFile.
                            startActivityForResult(intent, 40);
                        } else if (type == 1) {
                            intent.setType("application/x-excel");
                            DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                            String reportName = accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".xls";
                            intent.putExtra(Intent.EXTRA_TITLE, reportName);
                            startActivityForResult(intent, 41);
                        }
                        // Dismissed only after the picker has been started; if building the intent
                        // throws, the dialog stays open.
                        dialogReportInfo.dismiss();
                    } catch (Exception e) {
                        Log.e("SearchActivity", "Exception: " + e.getMessage());
                    }
                });

                // Handle Cancel button click
                dialogReportInfo.findViewById(R.id.btn_cancel).setOnClickListener(view -> dialogReportInfo.dismiss());
            } else {
                // Launch file picker
                try {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Same naming scheme and request codes as the Continue handler above.
                    if (type == 0) {
                        intent.setType("application/pdf");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        String reportName = accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".pdf";
                        intent.putExtra(Intent.EXTRA_TITLE, reportName);
                        startActivityForResult(intent, 40);
                    } else if (type == 1) {
                        intent.setType("application/x-excel");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        String reportName = accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".xls";
                        intent.putExtra(Intent.EXTRA_TITLE, reportName);
                        startActivityForResult(intent, 41);
                    }
                } catch (Exception e) {
                    Log.e("SearchActivity", "Exception: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Exception: " + e.getMessage());
        }
    }

    /* Write data */

    /**
     * Write the document content (generate Excel and save to given Uri)
     */
    public final void writeExcelFile(Uri uri) {
        // Builds an .xls workbook in memory from transactionCursor and writes it through a
        // descriptor opened in write mode on the picked Uri, then offers a share dialog. Row 0
        // holds the headers, transaction i goes to row i + 1, and three footer rows follow.
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
            // HSSFWorkbook produces the binary .xls format, matching the .xls file name and the
            // Excel MIME type given to the picker.
            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = workbook.createSheet(accountName + " sheet");

            HSSFRow headerRow = sheet.createRow(0);
            headerRow.createCell(0).setCellValue("#");
            headerRow.createCell(1).setCellValue("Date");
            headerRow.createCell(2).setCellValue("Description");
            headerRow.createCell(3).setCellValue("Debit");
            headerRow.createCell(4).setCellValue("Credit");

            Cursor cursor = transactionCursor;
            double totalDebit = 0;
            double totalCredit = 0;
            String description = "";
            String date = "";
            String debit = "";
            String credit = "";
            // With no rows, nothing is written and no dialog is shown.
            if (cursor.getCount() > 0) {
                int index = 0;
                while (index < cursor.getCount()) {
                    // Rows are visited by absolute position, so the cursor's position before this
                    // call does not matter.
                    cursor.moveToPosition(index);
                    int transactionID = cursor.getInt(cursor.getColumnIndex("_id"));
                    String account = cursor.getString(cursor.getColumnIndex("Account"));
                    description = cursor.getString(cursor.getColumnIndex("Description"));
                    credit = cursor.getString(cursor.getColumnIndex("Credit"));
                    debit = cursor.getString(cursor.getColumnIndex("Debit"));
                    int day = cursor.getInt(cursor.getColumnIndex("Day"));
                    int month = cursor.getInt(cursor.getColumnIndex("Month"));
                    int year = cursor.getInt(cursor.getColumnIndex("Year"));
                    int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                    // Day and month are padded by CurrencyPrefs.twoDigits and joined as
                    // day-month-year.
                    date = CurrencyPrefs.twoDigits(day) + "-" + CurrencyPrefs.twoDigits(month) + "-" + year;

                    HSSFRow row = sheet.createRow(index + 1);
                    // The row-number column is one-based and stored as text.
                    row.createCell(0).setCellValue(String.valueOf(index + 1));
                    row.createCell(1).setCellValue(date);
                    row.createCell(2).setCellValue(description);
                    // Debit and Credit are read as strings and parsed; a single unparsable value
                    // aborts the whole export through the outer catch.
                    totalDebit = totalDebit + Double.parseDouble(debit);
                    row.createCell(3).setCellValue(Double.parseDouble(debit));
                    totalCredit = totalCredit + Double.parseDouble(credit);
                    row.createCell(4).setCellValue(Double.parseDouble(credit));
                    index++;
                }

                // Style for the total row
                HSSFCellStyle totalStyle = workbook.createCellStyle();
                totalStyle.setFillForegroundColor(IndexedColors.DARK_YELLOW.getIndex());
                totalStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

                /* First Row */
                HSSFRow footerRow = sheet.createRow(index + 1);
                // For n transactions the total row is n + 1, with columns 0 to 2 merged under
                // "Total". For 3 transactions that is row 4, then the balance on row 5, an empty
                // row 6 and the credit line on row 7.
                sheet.addMergedRegion(new CellRangeAddress(index + 1, index + 1, 0, 2));
                footerRow.createCell(0).setCellValue("Total");
                footerRow.createCell(3).setCellValue(totalDebit);
                footerRow.createCell(4).setCellValue(totalCredit);
                // The solid yellow fill is set as the style of the total row only.
                footerRow.setRowStyle(totalStyle);

                /* Second Row */
                footerRow = sheet.createRow(index + 2);
                sheet.addMergedRegion(new CellRangeAddress(index + 2, index + 2, 0, 3));
                footerRow.createCell(0).setCellValue("Balance");
                // Balance is credit minus debit, so a larger debit total gives a negative value.
                footerRow.createCell(4).setCellValue(totalCredit - totalDebit);

                /* Third Row */
                footerRow = sheet.createRow(index + 4);
                sheet.addMergedRegion(new CellRangeAddress(index + 4, index + 4, 0, 4));
                footerRow.createCell(0).setCellValue("Created by - " + getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=com.example.accountmanager)");

                // The workbook is written in one go, then the stream and the descriptor are closed
                // before the success dialog appears.
                workbook.write(fileOutputStream);
                fileOutputStream.close();
                pfd.close();

                // Show dialog for completion
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(R.string.lbl_successfully));
                alertDialog.setMessage(getString(R.string.lbl_file_save_path) + uri.getPath());
                // Share type 2 here versus 0 in writePdfFile; the listener receives the Uri that
                // was just written.
                alertDialog.setPositiveButton(getString(R.string.lbl_share), new ShareClickListener(this, uri, 2));
                alertDialog.setNegativeButton(getString(R.string.lbl_cancel), new DialogButtonListener(4));
                alertDialog.show();
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    /**
     * Spans all five table columns, so the title fills the first table row on its own; its text is
     * set to white on the primary-colored background.
     */
    public final PdfPCell createHeaderCell(String content, Font font) {
        Phrase phrase = new Phrase(content, font);
        phrase.getFont().setColor(whiteColor);//Heading Color
        PdfPCell cell = new PdfPCell(phrase);
        cell.setColspan(5);  // Column span
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);  // Align center
        cell.setPaddingTop(4);
        cell.setPaddingLeft(4);
        cell.setPaddingRight(4);
        cell.setPaddingBottom(8);
        cell.setBackgroundColor(primaryColor);
        return cell;
    }

    /**
     * One header cell per column; writePdfFile adds five of them right after the title to fill the
     * second row.
     */
    public final PdfPCell createColumnCell(String content, Font font) {
        Phrase phrase = new Phrase(content, font);
        phrase.getFont().setColor(whiteColor);//Heading Color
        PdfPCell cell = new PdfPCell(phrase);
        cell.setBackgroundColor(primaryColor);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);  // Align center
        cell.setPaddingBottom(8);
        return cell;
    }

    // Reusable function for creating colored cells with adjustable text alignment
    public static PdfPCell createAlignedCell(String content, Font font, int alignment, Color color) {
        // Unlike createShadedCell, this adds bottom padding and accepts a null color, in which
        // case the background stays unset.
        Phrase phrase = new Phrase(content, font);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(alignment);  // Set text alignment (0: Left, 1: Center, 2: Right)
        cell.setPaddingBottom(8);
        if (color != null) {
            cell.setBackgroundColor(color);  // Set cell background color
        }
        return cell;
    }

    // Reusable function for creating colored cells with adjustable text alignment
    public static PdfPCell createShadedCell(String content, Font font, int alignment, Color color) {
        // No padding is set, so data rows keep the cell's default padding while the header and
        // total rows get 8 at the bottom.
        Phrase phrase = new Phrase(content, font);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(alignment);  // Set text alignment (0: Left, 1: Center, 2: Right)
        cell.setBackgroundColor(color);  // Set cell background color
        return cell;
    }

    /**
     * Write the document content (generate PDF and save to given Uri)
     */
    public final void writePdfFile(Uri uri) {
        // Builds the whole report as one five-column table and writes it to the picked Uri. The
        // table has a title row, a header row, one row per transaction with alternating shading,
        // then a total row and a balance row.
        try {
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
            // A null descriptor ends the method quietly, with nothing written.
            if (pfd == null) return;
            FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());


            // Create a new PDF document
            Document pdfDocument = new Document();
            // Create a writer to write to the FileOutputStream
            PdfWriter writer = PdfWriter.getInstance(pdfDocument, fileOutputStream);
            // The footer page event is registered before the document is opened, so it is in place
            // from the first page.
            writer.setPageEvent(new CreatedByFooterEvent(this, 1));
            // Open the document
            pdfDocument.open();

            // Define fonts
            Font bodyFont = new Font(BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true, false));

            // Create font for title
            Font titleFont = new Font(bodyFont);
            // titleFont and headFont are copies of bodyFont, so their bold style and size changes
            // stay off the body text.
            titleFont.setStyle(Font.BOLD);
            titleFont.setSize(16);


            // Create font for table headers
            Font headFont = new Font(bodyFont);
            headFont.setStyle(Font.BOLD);
            headFont.setSize(14);


            // Create a table for the table structure
            PdfPTable pdfTable = new PdfPTable(5);
            // Full page width; the widths below divide it among the columns.
            pdfTable.setWidthPercentage(100);
            // Relative column widths that add up to 120, so the description column gets 52/120,
            // about 43% of the page width. There must be exactly five widths to match the five
            // columns of PdfPTable(5), the five header titles and the five cells added per
            // transaction.
            pdfTable.setWidths(new float[]{10, 18, 52, 20, 20});
            // Passed to createHeaderCell, which spans it over all five columns.
            String title = accountName + " account transactions";
            // Title
            PdfPCell titleCell = createHeaderCell(title, titleFont);
            pdfTable.addCell(titleCell);

            // Table headers with background color
            String[] headerTitles = {"#", "Date", "Particular", "Debit", "Credit"};
            // Five header cells complete the second row exactly.
            for (String header : headerTitles) {
                PdfPCell headerCell = createColumnCell(header, headFont);
                pdfTable.addCell(headerCell);
            }
            Color evenColor = WebColors.getRGBColor("#FAFAFA");
            Color oddColor = WebColors.getRGBColor("#E8E8E8");

            Cursor cursor = transactionCursor;
            double totalDebit = 0;
            double totalCredit = 0;

            String description = "";
            String date = "";
            String debit = "";
            String credit = "";
            int index = 0;
            while (index < cursor.getCount()) {
                // Set background color for alternating rows
                Color rowColor = (index % 2 == 0) ? oddColor : evenColor;
                cursor.moveToPosition(index);
                int transactionID = cursor.getInt(cursor.getColumnIndex("_id"));
                String account = cursor.getString(cursor.getColumnIndex("Account"));
                description = cursor.getString(cursor.getColumnIndex("Description"));
                credit = cursor.getString(cursor.getColumnIndex("Credit"));
                debit = cursor.getString(cursor.getColumnIndex("Debit"));
                int day = cursor.getInt(cursor.getColumnIndex("Day"));
                int month = cursor.getInt(cursor.getColumnIndex("Month"));
                int year = cursor.getInt(cursor.getColumnIndex("Year"));
                int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                date = CurrencyPrefs.twoDigits(day) + "-" + CurrencyPrefs.twoDigits(month) + "-" + year;

                // Five cells per transaction keep each data row aligned to the five columns;
                // number, date and description are left-aligned (0), the amounts right-aligned
                // (2).
                pdfTable.addCell(createShadedCell(String.valueOf(index + 1), bodyFont, 0, rowColor));
                pdfTable.addCell(createShadedCell(date, bodyFont, 0, rowColor));
                pdfTable.addCell(createShadedCell(description, bodyFont, 0, rowColor));
                // Amounts appear as stored, while the totals below are formatted to two decimals
                // through AppUtils.formatNumber.
                pdfTable.addCell(createShadedCell(debit, bodyFont, 2, rowColor));
                pdfTable.addCell(createShadedCell(credit, bodyFont, 2, rowColor));


                // Parsing throws on a non-numeric amount, which skips the rest of the report and
                // the success dialog.
                totalDebit = totalDebit + Double.parseDouble(debit);

                totalCredit = totalCredit + Double.parseDouble(credit);

                index++;
            }

            // Total Debit and Credit Section
            PdfPCell totalCell = createAlignedCell("Total", headFont, 0, primaryColor);
            // A span of 3 plus the two total cells fills a full row of five.
            totalCell.setColspan(3); // Column span for Total
            pdfTable.addCell(totalCell);
            pdfTable.addCell(createAlignedCell(AppUtils.formatNumber(String.format(Locale.ENGLISH, "%.2f", totalDebit)), headFont, 2, primaryColor)); // Align right for totals
            pdfTable.addCell(createAlignedCell(AppUtils.formatNumber(String.format(Locale.ENGLISH, "%.2f", totalCredit)), headFont, 2, primaryColor));

            // Balance Section
            PdfPCell balanceCell = createAlignedCell("Balance", headFont, 0, primaryColor);
            // A span of 4 plus the single balance cell fills a full row; the balance is total
            // credit minus total debit.
            balanceCell.setColspan(4); // Column span for Balance
            pdfTable.addCell(balanceCell);
            pdfTable.addCell(createAlignedCell(AppUtils.formatNumber(String.format(Locale.ENGLISH, "%.2f", (totalCredit - totalDebit))), headFont, 2, primaryColor));

            // Nothing reaches the document until this call; the loop above only builds the table
            // in memory.
            pdfDocument.add(pdfTable);


            // Close the document
            pdfDocument.close();
            // The document is closed first to finish the PDF, then the stream, then the
            // descriptor.
            fileOutputStream.close();
            pfd.close();


            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.lbl_successfully));
            alertDialog.setMessage(getString(R.string.lbl_file_save_path) + uri.getPath());
            alertDialog.setPositiveButton(getString(R.string.lbl_share), new ShareClickListener(this, uri, 0));
            alertDialog.setNegativeButton(getString(R.string.lbl_cancel), new DialogButtonListener(4));
            alertDialog.show();
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 40 and 41 come from launchCreateDocument; 1001 and 2000 are only logged.
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == 1001) {
                Log.e("AccountManager", "onActivityResult : " + requestCode);
            } else if (requestCode == 2000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.e("AccountManager", "onActivityResult : " + requestCode);
                }

            }
            // A null data intent, as when the picker returns no document, skips writing; otherwise
            // 40 writes a PDF and 41 an Excel file into the returned Uri.
            if (requestCode == 40) {
                if (data != null) {
                    // The result data contains a URI for the document or directory that
                    // the user selected.
                    Uri uri = data.getData();

                    // Perform operations on the document using its URI.
                    writePdfFile(uri);
                }
            } else if (requestCode == 41) {
                if (data != null) {
                    // The result data contains a URI for the document or directory that
                    // the user selected.
                    Uri uri = data.getData();

                    // Perform operations on the document using its URI.
                    writeExcelFile(uri);
                }
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Exception: " + e.getMessage());
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        // The focused field loses focus and the keyboard is hidden before either button acts, so
        // the keyboard does not cover the results.
        try {
            // To hide soft keyboard..
            View focusedView = this.getCurrentFocus();
            if (focusedView != null) {
                focusedView.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

                }
            }
            switch (view.getId()) {
                case R.id.btn_apply:
                    applyFilter();
                    break;
                case R.id.btn_reset:
                    try {
                        // Reset only clears the inputs and the sort box; it does not re-run the
                        // query, so the shown results and transactionCursor stay as they were. The
                        // pickers' calendars keep their values, but applyFilter ignores them while
                        // the date texts are empty.
                        descriptionInput.setText("");
                        amountInput.setText("");
                        sortingCheckBox.setChecked(false);
                        startDateInput.setText("");
                        endDateInput.setText("");
                    } catch (Exception e) {
                        Log.e("SearchActivity", "Error occurred: ", e);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_search);
            Intent intent = getIntent();
            // Null when the extra is missing; the title then falls back to the app name.
            accountName = intent.getStringExtra("accountName");
            // Init ActionBar
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle((accountName != null && !accountName.isEmpty()) ? accountName : getString(R.string.app_name));
            }

            AppCompatTextView creditTxt = findViewById(R.id.txt_credit);
            // Column labels get the currency symbol appended in parentheses, as in Credit($).
            creditTxt.setText(getResources().getString(R.string.lbl_credit) + "(" + CurrencyPrefs.getCurrencySymbol(this) + ")");
            AppCompatTextView debitTxt = findViewById(R.id.txt_debit);
            debitTxt.setText(getResources().getString(R.string.lbl_debit) + "(" + CurrencyPrefs.getCurrencySymbol(this) + ")");
            // Add click listener...
            findViewById(R.id.btn_apply).setOnClickListener(this);
            findViewById(R.id.btn_reset).setOnClickListener(this);

            // Must be assigned before loadBannerAd, which skips loading while the container is
            // null.
            adContainer = findViewById(R.id.ad_view_container);
            loadBannerAd();
            // Find ids for all fields
            descriptionInput = findViewById(R.id.ed_description);
            amountInput = findViewById(R.id.ed_amount);
            startDateInput = findViewById(R.id.ed_date_start);
            endDateInput = findViewById(R.id.ed_date_end);
            sortingCheckBox = findViewById(R.id.checkbox_sorting);
            // Date pickers for from and to date

            startDatePicker = new DatePickerField(startDateInput, this);
            endDatePicker = new DatePickerField(endDateInput, this);

            transactionList = findViewById(R.id.rcl_transaction);
            // Only the layout manager is set here; the adapter arrives with the first non-empty
            // result.
            transactionList.setLayoutManager(new LinearLayoutManager(this));

            BackupUtils.logScreen(this, "SearchActivity");
        } catch (Exception e) {
            Log.e("SearchActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_create_pdf:
                // The visible no-record view stands for an empty result and is checked before any
                // export work starts.
                if (findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.lbl_no_any_transaction));
                } else {
                    startExport(0);
                }
                return true;
            case R.id.action_create_excel:
                if (findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.lbl_no_any_transaction));
                } else {
                    // The Excel item also checks transactionCursor itself before starting.
                    if (transactionCursor != null && transactionCursor.getCount() > 0) {
                        //Create excel report
                        startExport(1);
                    } else {
                        showToast(getString(R.string.lbl_no_any_transaction));
                    }
                }


                return true;
            case R.id.action_share_app:
                try {
                    // The share text is the message resource followed by the package name.
                    String msg = getString(R.string.share_app_msg) + getPackageName();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_subject_title));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via));
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Log.e("SearchActivity", "Error occurred: ", e);
                }
                return true;
            case R.id.action_rate_app:
                String appPackageName = getPackageName(); // package name of the app
                try {
                    // The store app's market scheme is tried first; if starting it throws, the
                    // catch opens the web address of the same listing instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return true;
            case R.id.action_more:
                try {
                    // Same market-first, web-fallback pattern, for the publisher's listing page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleSoft&hl=en")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleSoft&hl=en")));
                }
                return true;
            default:
                // Every unmatched item is still reported as handled.
                return true;
        }

    }

}
