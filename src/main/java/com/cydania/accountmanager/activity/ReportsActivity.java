/*
 * Shows line charts of credit and debit totals from a local ledger database, per day of a month,
 * per month of a year, or per year, for all accounts or one. onCreate finds the views, fills the
 * account, month and year spinners, styles the chart and draws the first chart. refreshChart reads
 * the radio group and spinners and calls one of three loaders. Each loader fills zero-based lists
 * from a cursor and passes them to updateChartData, which builds two series with createDataSet.
 * The filtersReady flag keeps refreshChart idle until setupFilters has finished, and exitRequested
 * makes the first back or up press show a loaded interstitial instead of leaving.
 */
package com.cydania.accountmanager.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;

import app.ads.AdManager;

import app.drawer.LedgerDatabaseHelper;

import app.ui.CallbackAdapter;

import backup.BackupUtils;
import network.NetworkUtils;

import app.ads.AppLanguageManager;
import app.ads.RemoteConfigManager;

import app.ui.AbbreviatedValueFormatter;
import app.ui.BannerAdListener;
import app.ui.ReportPeriodListener;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import listeners.ItemSelectedListener;

import logging.ErrorLogger;

import prefs.CurrencyPrefs;

/**
 * The view and ad fields are public. Listener objects built with this activity
 * (ReportPeriodListener, ItemSelectedListener, BannerAdListener, CallbackAdapter) receive the
 * instance and can reach them.
 */
public class ReportsActivity extends base.BaseActivity {

    /**
     * Index 0 to 11 matches the zero-based Calendar.MONTH value, so a spinner position is a
     * Calendar month. refreshChart adds 1 to get the 1-to-12 month passed to the queries.
     */
    public static final String[] MONTH_NAMES = new String[]{
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * These are the x-axis labels in yearly mode. Label i belongs to the query row whose
     * PeriodIndex is i + 1.
     */
    public static final String[] SHORT_MONTH_NAMES = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * These are filled by initViews and stay null if the layout lacks an id, which is why most
     * methods check them before use.
     */
    public LineChart chart;
    public RadioGroup rangeGroup;
    public View filtersView;
    public LinearLayout monthFilter;
    public LinearLayout yearFilter;
    public View periodDivider;
    public Spinner accountSpinner;
    public Spinner monthSpinner;
    public Spinner yearSpinner;

    /**
     * adManager is only assigned in onCreate. Until then onBackPressed and onResume skip the
     * interstitial paths.
     */
    public AdManager adManager;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * This stays false if setupFilters returns early or throws. In that case refreshChart never
     * loads data and the chart keeps its no-data text.
     */
    public boolean filtersReady = false;
    /**
     * This is set by the first back or up press. A later press goes straight to the normal back
     * navigation.
     */
    public boolean exitRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Everything below depends on this layout's ids. If a step throws, the outer catch
            // skips the steps after it.
            setContentView(R.layout.activity_reports);

            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The order matters here. Views must exist before the spinners are filled, and
            // refreshChart must run last because it needs filtersReady set by setupFilters and the
            // axes styled by setupChart.
            initViews();
            setupFilters();
            setupChart();
            refreshChart();

            // The container is assigned before loadBannerAd, which returns at once when it is
            // null.
            adContainer = findViewById(R.id.ad_view_container);
            loadBannerAd();

            // The interstitial gets its own try, so a failed ad load still lets the screen be
            // logged below.
            try {
                if (adManager == null)
                    adManager = AdManager.getInstance();
                adManager.loadAd(this,
                        getResources().getString(R.string.admob_interstitial_id), true);
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error occurred: ", e);
            }
            BackupUtils.logScreen(this, "ReportsActivity");
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Loads a banner only when both connectivity checks pass and the container exists. It is also
     * called from onResume when the container has no child.
     */
    public final void loadBannerAd() {
        try {
            if (!AppUtils.isOnline(this) || !NetworkUtils.hasNetwork(this) || adContainer == null) return;

            adView = new AdView(this);
            // The remote-config id is used when it is non-empty. Otherwise the id comes from the
            // string resource.
            String bannerReportId = RemoteConfigManager.getInstance().getBannerDashboardId();
            if (bannerReportId.isEmpty()) {
                adView.setAdUnitId(getString(R.string.admob_banner_id));
            } else {
                adView.setAdUnitId(bannerReportId);
            }
            adView.setAdSize(getAdSize());

            CurrencyPrefs.prepareAdContainer(this, adContainer);
            // Old views are cleared so the container holds exactly one banner. onResume relies on
            // this when it uses a child count of zero to mean no banner.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            AdRequest adRequest = buildAdRequest();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd has been called, with this activity and the
            // constant 1 as its arguments.
            adView.setAdListener(new BannerAdListener(this, 1));
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Fills the three spinners, selects All Time, sets filtersReady, and only then attaches
     * listeners. If any filter view is missing it returns before all of this, so filtersReady
     * stays false.
     */
    public final void setupFilters() {
        try {
            if (rangeGroup == null || monthFilter == null || yearFilter == null
                    || accountSpinner == null || monthSpinner == null || yearSpinner == null) return;

            populateAccountSpinner(accountSpinner);
            setupMonthSpinner(monthSpinner);
            populateYearSpinner(yearSpinner);

            // The check happens before the change listener is attached, so choosing the default
            // does not fire ReportPeriodListener.
            rangeGroup.check(R.id.rbAllTime);
            updateFilterVisibility(R.id.rbAllTime);
            filtersReady = true;

            rangeGroup.setOnCheckedChangeListener(new ReportPeriodListener(this));

            // A single listener instance is shared by all three spinners.
            ItemSelectedListener refreshListener = new ItemSelectedListener(this, 2);
            accountSpinner.setOnItemSelectedListener(refreshListener);
            monthSpinner.setOnItemSelectedListener(refreshListener);
            yearSpinner.setOnItemSelectedListener(refreshListener);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Position 0 is always the placeholder label, meaning all accounts. The names after it come
     * from the AccountsName table, sorted case-insensitively, with null or blank names skipped.
     */
    public final void populateAccountSpinner(Spinner spinner) {
        try {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(getString(R.string.lbl_select_account));

            LedgerDatabaseHelper dbHelper = createDatabaseHelper();
            try {
                Cursor cursor = null;
                try {
                    // If the query throws, cursor stays null and the spinner shows only the
                    // placeholder.
                    cursor = dbHelper.openDatabase().rawQuery("SELECT Accounts FROM AccountsName ORDER BY LOWER(Accounts)", null);
                } catch (Exception e) {
                    ErrorLogger.logException("Exception: ", "DatabaseHelper", e);
                }
                if (cursor != null) {
                    try {
                        int accountIndex = cursor.getColumnIndex("Accounts");
                        while (cursor.moveToNext()) {
                            // When the Accounts column is missing, each row yields an empty
                            // string, which the check below drops.
                            String account = accountIndex >= 0 ? cursor.getString(accountIndex) : "";
                            if (account != null && !account.trim().isEmpty()) {
                                accounts.add(account);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error while loading account list: ", e);
            } finally {
                // The helper is closed in finally, so the database is released whether the query
                // worked or not.
                dbHelper.closeDB();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, accounts);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(adapter);

            // A caller can preselect an account with the accountName extra. For example, with
            // [placeholder, Bank, Cash] and the extra "Cash", indexOf gives 2. A name that is not
            // found (-1), or that matches the placeholder (0), leaves position 0.
            String passedAccount = getIntent().getStringExtra("accountName");
            int selection = 0;
            if (passedAccount != null && !passedAccount.isEmpty()) {
                int position = accounts.indexOf(passedAccount);
                if (position > 0) {
                    selection = position;
                }
            }
            // Passing false for animate sets the selection without a scroll animation.
            spinner.setSelection(selection, false);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Lists the twelve full month names and selects the current month. Because Calendar.MONTH is
     * zero-based it is used directly as the position, so a Calendar value of 2 selects March.
     */
    private void setupMonthSpinner(Spinner spinner) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    Arrays.asList(MONTH_NAMES));
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(adapter);

            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            if (currentMonth < 12) {
                spinner.setSelection(currentMonth, false);
            }
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Lists the years from 2010 through the current year plus five as strings and selects the
     * current year. For a current year Y this gives Y - 2010 + 6 entries.
     */
    public final void populateYearSpinner(Spinner spinner) {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            ArrayList<String> years = new ArrayList<>();
            for (int year = 2010; year <= currentYear + 5; year++) {
                years.add(String.valueOf(year));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(adapter);

            // indexOf is -1 only when the current year falls outside the generated range. The
            // spinner then keeps its default position.
            int selectionIndex = years.indexOf(String.valueOf(currentYear));
            if (selectionIndex >= 0) {
                spinner.setSelection(selectionIndex, false);
            }
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Sizes and styles the chart once. updateChartData later replaces the x-axis formatter and
     * range for each data load.
     */
    public final void setupChart() {
        try {
            if (chart == null) return;

            try {
                // The chart is given half the screen height in pixels. This only happens when the
                // view already has layout params.
                int chartHeight = getResources().getDisplayMetrics().heightPixels / 2;
                ViewGroup.LayoutParams layoutParams = chart.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = chartHeight;
                    chart.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error occurred: ", e);
            }

            // X axis styling
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // A granularity of 1 keeps x labels on whole indices, which is where updateChartData
            // places every entry and where IndexAxisValueFormatter has a label.
            xAxis.setGranularity(1.0F);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(ContextCompat.getColor(this, R.color.fontColor));
            xAxis.setAvoidFirstLastClipping(true);

            // Left and right axis styling
            chart.getAxisLeft().setEnabled(false);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(true);
            // The axis starts at zero, so totals are drawn from a zero baseline. Labels are
            // shortened by AbbreviatedValueFormatter.
            rightAxis.setAxisMinimum(0.0F);
            rightAxis.setGranularity(1.0F);
            rightAxis.setLabelCount(6);
            rightAxis.setTextColor(ContextCompat.getColor(this, R.color.fontColor));
            rightAxis.setValueFormatter(new AbbreviatedValueFormatter());

            chart.setNoDataText(getString(R.string.lbl_no_transaction));
            chart.getDescription().setEnabled(false);
            chart.getLegend().setTextColor(ContextCompat.getColor(this, R.color.fontColor));
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Reads the period, year, month and account from the filters and calls the matching loader. It
     * does nothing until setupFilters has set filtersReady.
     */
    public final void refreshChart() {
        try {
            if (!filtersReady || chart == null || rangeGroup == null
                    || yearSpinner == null || monthSpinner == null || accountSpinner == null) return;

            int checkedId = rangeGroup.getCheckedRadioButtonId();
            int selectedYear;
            try {
                // With no selected item the value becomes the text "null". Parsing then throws,
                // and the current year is used instead.
                selectedYear = Integer.parseInt(String.valueOf(yearSpinner.getSelectedItem()));
            } catch (Exception e) {
                selectedYear = Calendar.getInstance().get(Calendar.YEAR);
            }
            // The position 0 to 11 becomes the month number 1 to 12 that the queries expect.
            int selectedMonth = monthSpinner.getSelectedItemPosition() + 1;
            String accountFilter = null;
            // A null accountFilter means totals over all accounts. The placeholder at position 0,
            // and any item equal to the placeholder text, are never used as a filter.
            if (accountSpinner != null && accountSpinner.getSelectedItemPosition() > 0
                    && accountSpinner.getSelectedItem() != null) {
                String account = String.valueOf(accountSpinner.getSelectedItem()).trim();
                if (!account.isEmpty() && !account.equals(getString(R.string.lbl_select_account))) {
                    accountFilter = account;
                }
            }

            if (checkedId == R.id.rbMonthly) {
                loadMonthlyData(selectedMonth, selectedYear, accountFilter);
            } else if (checkedId == R.id.rbYearly) {
                loadYearlyData(selectedYear, accountFilter);
            } else {
                loadAllTimeData(accountFilter);
            }
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Builds one point per day of the given month (1-based). Days with no row stay at zero, so the
     * line still covers the whole month.
     */
    public final void loadMonthlyData(int month, int year, String accountFilter) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            // The day is set to 1 so the calendar holds a valid date in the target month before
            // getActualMaximum is read. February in a non-leap year then gives 28 labels.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Float> creditValues = new ArrayList<>();
            ArrayList<Float> debitValues = new ArrayList<>();
            for (int day = 1; day <= daysInMonth; day++) {
                labels.add(String.valueOf(day));
                creditValues.add(0f);
                debitValues.add(0f);
            }

            LedgerDatabaseHelper dbHelper = createDatabaseHelper();
            try {
                Cursor cursor = dbHelper.QueryDayTotals(month, year, accountFilter);
                if (cursor != null) {
                    try {
                        int dayIndex = cursor.getColumnIndex("PeriodIndex");
                        int creditIndex = cursor.getColumnIndex("TotalCredit");
                        int debitIndex = cursor.getColumnIndex("TotalDebit");
                        while (cursor.moveToNext()) {
                            // PeriodIndex is read as a 1-based day. A null or missing value
                            // becomes 0 and fails the range check below. A row for day 5, for
                            // example, fills list slot 4.
                            int day = dayIndex >= 0 && !cursor.isNull(dayIndex)
                                    ? cursor.getInt(dayIndex) : 0;
                            // Rows outside 1 to daysInMonth are ignored, so a query result can
                            // never index past the pre-filled lists.
                            if (day >= 1 && day <= daysInMonth) {
                                creditValues.set(day - 1, getFloatOrZero(cursor, creditIndex));
                                debitValues.set(day - 1, getFloatOrZero(cursor, debitIndex));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error while loading monthly chart data: ", e);
            } finally {
                dbHelper.closeDB();
            }

            updateChartData(labels, creditValues, debitValues);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Builds twelve points, January to December, for the given year. Months with no row stay at
     * zero.
     */
    public final void loadYearlyData(int year, String accountFilter) {
        try {
            ArrayList<String> labels = new ArrayList<>(Arrays.asList(SHORT_MONTH_NAMES));
            ArrayList<Float> creditValues = new ArrayList<>();
            ArrayList<Float> debitValues = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                creditValues.add(0f);
                debitValues.add(0f);
            }

            LedgerDatabaseHelper dbHelper = createDatabaseHelper();
            try {
                Cursor cursor = dbHelper.QueryMonthTotals(year, accountFilter);
                if (cursor != null) {
                    try {
                        int monthIndex = cursor.getColumnIndex("PeriodIndex");
                        int creditIndex = cursor.getColumnIndex("TotalCredit");
                        int debitIndex = cursor.getColumnIndex("TotalDebit");
                        while (cursor.moveToNext()) {
                            int month = monthIndex >= 0 && !cursor.isNull(monthIndex)
                                    ? cursor.getInt(monthIndex) : 0;
                            // PeriodIndex is a 1-based month here. Values outside 1 to 12, or
                            // null, are skipped, and month 12 fills slot 11.
                            if (month >= 1 && month <= 12) {
                                creditValues.set(month - 1, getFloatOrZero(cursor, creditIndex));
                                debitValues.set(month - 1, getFloatOrZero(cursor, debitIndex));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error while loading yearly chart data: ", e);
            } finally {
                dbHelper.closeDB();
            }

            updateChartData(labels, creditValues, debitValues);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Builds one point per row in cursor order, with the year as the label. Unlike the other
     * loaders, nothing is pre-filled, so the gaps between years are not padded with zeros.
     */
    public final void loadAllTimeData(String accountFilter) {
        try {
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Float> creditValues = new ArrayList<>();
            ArrayList<Float> debitValues = new ArrayList<>();

            LedgerDatabaseHelper dbHelper = createDatabaseHelper();
            try {
                Cursor cursor = dbHelper.QueryYearTotals(accountFilter);
                if (cursor != null) {
                    try {
                        int yearIndex = cursor.getColumnIndex("PeriodIndex");
                        int creditIndex = cursor.getColumnIndex("TotalCredit");
                        int debitIndex = cursor.getColumnIndex("TotalDebit");
                        while (cursor.moveToNext()) {
                            // A null or missing year is not skipped. It still adds a point,
                            // labeled "0".
                            int year = yearIndex >= 0 && !cursor.isNull(yearIndex)
                                    ? cursor.getInt(yearIndex) : 0;
                            labels.add(String.valueOf(year));
                            creditValues.add(getFloatOrZero(cursor, creditIndex));
                            debitValues.add(getFloatOrZero(cursor, debitIndex));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Error while loading all-time chart data: ", e);
            } finally {
                dbHelper.closeDB();
            }

            // With no rows, a single current-year point at zero is added. The chart then gets a
            // one-point data set rather than empty lists.
            if (labels.isEmpty()) {
                labels.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                creditValues.add(0f);
                debitValues.add(0f);
            }

            updateChartData(labels, creditValues, debitValues);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Returns 0 for a missing column (negative index) or a SQL NULL. This lets the loaders treat
     * absent totals the same as zero.
     */
    public static float getFloatOrZero(Cursor cursor, int columnIndex) {
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return 0f;
        }
        return cursor.getFloat(columnIndex);
    }

    /**
     * Turns the period labels and the two value lists into two line series and shows them with a
     * 400 ms reveal animation. The x value of each entry is its list index, and the x-axis
     * formatter maps that index back to its label.
     */
    public final void updateChartData(ArrayList<String> labels, ArrayList<Float> creditValues,
                                      ArrayList<Float> debitValues) {
        try {
            if (chart == null) return;

            ArrayList<Entry> creditEntries = new ArrayList<>();
            ArrayList<Entry> debitEntries = new ArrayList<>();
            // Only indices present in all three lists are plotted. The loaders build lists of
            // equal length, so normally every value is drawn.
            int safeSize = Math.min(labels.size(), Math.min(creditValues.size(), debitValues.size()));
            for (int i = 0; i < safeSize; i++) {
                creditEntries.add(new Entry(i, creditValues.get(i)));
                debitEntries.add(new Entry(i, debitValues.get(i)));
            }

            LineDataSet creditSet = createDataSet(R.color.creditColor, getString(R.string.lbl_credit), creditEntries);
            LineDataSet debitSet = createDataSet(R.color.debitColor, getString(R.string.lbl_debit), debitEntries);

            AxisBase xAxis = chart.getXAxis();

            // Label formatter built from the period labels
            IndexAxisValueFormatter labelFormatter = new IndexAxisValueFormatter();
            // The formatter returns labelArray[i] for the x value i. For example, in yearly mode x
            // = 0 shows "Jan".
            String[] labelArray = labels.toArray(new String[labels.size()]);
            if (labelArray == null) {
                labelArray = new String[0];
            }
            labelFormatter.setValues(labelArray);
            xAxis.setValueFormatter(labelFormatter);

            // At most 6 x labels are requested, however many points there are. A 31-day month
            // still shows about 6 day numbers.
            int labelCount = Math.min(labels.size(), 6);
            if (labelCount > 25) labelCount = 25;
            xAxis.setLabelCount(labelCount);

            // The x range is fixed from 0 to size - 1. For example, 31 days give 0 to 30, and a
            // single point gives 0 to 0.
            xAxis.setAxisMinimum(0.0F);
            float axisEnd = Math.max(labels.size() - 1f, 0f);
            xAxis.setAxisMaximum(axisEnd);

            chart.setData(new LineData(creditSet, debitSet));

            // Animate the "phaseX" property of the chart's animator
            ChartAnimator chartAnimator = chart.getAnimator();
            Easing.EasingFunction easing = Easing.Linear;
            // phaseX is animated from 0 to 1 with linear easing, so the lines are revealed left to
            // right. The chart animator's own update listener is added so each frame redraws the
            // chart.
            ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0F, 1.0F);
            phaseAnimator.setInterpolator(easing);
            phaseAnimator.setDuration(400);
            phaseAnimator.addUpdateListener(chartAnimator.mListener);
            phaseAnimator.start();

            chart.invalidate();
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Builds a LineDataSet by writing its fields directly. Library-style defaults are written
     * first, then the bounds are computed from the entries, then the series styling is applied.
     * Later assignments win, so the final values are the ones set at the end.
     */
    public final LineDataSet createDataSet(int colorRes, String label, ArrayList<Entry> entries) {
        // Default data set values
        LineDataSet dataSet = new LineDataSet();
        dataSet.mColors = null;
        dataSet.mValueColors = null;
        dataSet.mLabel = "DataSet";
        dataSet.mAxisDependency = YAxis.AxisDependency.LEFT;
        dataSet.mHighlightEnabled = true;
        dataSet.mForm = Legend.LegendForm.DEFAULT;
        dataSet.mFormSize = Float.NaN;
        dataSet.mFormLineWidth = Float.NaN;
        dataSet.mDrawValues = true;
        dataSet.mDrawIcons = true;
        dataSet.mIconsOffset = new MPPointF();
        dataSet.mValueTextSize = 17.0F;
        dataSet.mVisible = true;
        dataSet.mColors = new ArrayList<>();
        dataSet.mValueColors = new ArrayList<>();
        dataSet.mColors.add(Color.rgb(140, 234, 255));
        dataSet.mValueColors.add(Color.BLACK);
        dataSet.mLabel = label;
        dataSet.mYMax = -Float.MAX_VALUE;
        dataSet.mYMin = Float.MAX_VALUE;
        dataSet.mXMax = -Float.MAX_VALUE;
        dataSet.mXMin = Float.MAX_VALUE;
        // The entries list is used as given, so the series reads the same list object that
        // updateChartData built.
        dataSet.mValues = entries;

        // Bounds of the entries
        if (!entries.isEmpty()) {
            dataSet.mYMax = -Float.MAX_VALUE;
            dataSet.mYMin = Float.MAX_VALUE;
            dataSet.mXMax = -Float.MAX_VALUE;
            dataSet.mXMin = Float.MAX_VALUE;
            for (Entry entry : entries) {
                if (entry == null) {
                    continue;
                }
                float x = entry.getX();
                if (x < dataSet.mXMin) {
                    dataSet.mXMin = x;
                }
                if (x > dataSet.mXMax) {
                    dataSet.mXMax = x;
                }
                float y = entry.getY();
                if (y < dataSet.mYMin) {
                    dataSet.mYMin = y;
                }
                if (y > dataSet.mYMax) {
                    dataSet.mYMax = y;
                }
            }
        }

        // Highlight settings for tapped points: a light orange line, both vertical and horizontal,
        // 0.5 dp wide after conversion to pixels.
        dataSet.mHighLightColor = Color.rgb(255, 187, 115);
        dataSet.mDrawVerticalHighlightIndicator = true;
        dataSet.mDrawHorizontalHighlightIndicator = true;
        dataSet.mHighlightLineWidth = 0.5F;
        dataSet.mHighlightLineWidth = Utils.convertDpToPixel(0.5F);
        Color.rgb(140, 234, 255);
        dataSet.mLineWidth = 2.5F;
        dataSet.mMode = LineDataSet.Mode.LINEAR;
        dataSet.mCircleColors = null;
        dataSet.mCircleHoleColor = -1;
        dataSet.mCircleRadius = 8.0F;
        dataSet.mCircleHoleRadius = 4.0F;
        dataSet.mCubicIntensity = 0.2F;
        dataSet.mDrawCircles = true;
        dataSet.mDrawCircleHole = true;
        dataSet.mCircleColors = new ArrayList<>();
        dataSet.mCircleColors.clear();
        dataSet.mCircleColors.add(Color.rgb(140, 234, 255));

        // Styling of this series
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.2F);

        // The default cyan line color is replaced by the single resource color, so both the line
        // and the circles use the credit or debit color.
        int color = ContextCompat.getColor(this, colorRes);
        if (dataSet.mColors == null) {
            dataSet.mColors = new ArrayList<>();
        }
        dataSet.mColors.clear();
        dataSet.mColors.add(color);

        int circleColor = ContextCompat.getColor(this, colorRes);
        if (dataSet.mCircleColors == null) {
            dataSet.mCircleColors = new ArrayList<>();
        }
        dataSet.mCircleColors.clear();
        dataSet.mCircleColors.add(circleColor);

        // These replace the earlier 2.5 line width and 8 circle radius. Point values are hidden,
        // so the value text settings above have no visible effect.
        dataSet.setLineWidth(2.0F);
        dataSet.setCircleRadius(3.0F);
        dataSet.setDrawValues(false);

        return dataSet;
    }

    /**
     * Looks up every chart and filter view by id. Any id missing from the layout leaves its field
     * null, which the later null checks handle.
     */
    public final void initViews() {
        try {
            chart = findViewById(R.id.lineChartReports);
            rangeGroup = findViewById(R.id.rgReportRange);
            filtersView = findViewById(R.id.layoutFilters);
            monthFilter = findViewById(R.id.layoutMonthFilter);
            yearFilter = findViewById(R.id.layoutYearFilter);
            periodDivider = findViewById(R.id.viewPeriodDivider);
            accountSpinner = findViewById(R.id.spinnerAccount);
            monthSpinner = findViewById(R.id.spinnerMonth);
            yearSpinner = findViewById(R.id.spinnerYear);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Monthly shows the month filter, year filter and divider. Yearly shows only the year filter.
     * Any other id hides the whole filter area. monthFilter and yearFilter are used without null
     * checks, and setupFilters makes sure they exist before calling this.
     */
    public final void updateFilterVisibility(int checkedId) {
        try {
            if (checkedId == R.id.rbMonthly) {
                if (filtersView != null) {
                    filtersView.setVisibility(View.VISIBLE);
                }
                monthFilter.setVisibility(View.VISIBLE);
                yearFilter.setVisibility(View.VISIBLE);
                if (periodDivider != null) {
                    periodDivider.setVisibility(View.VISIBLE);
                }
            } else if (checkedId == R.id.rbYearly) {
                if (filtersView != null) {
                    filtersView.setVisibility(View.VISIBLE);
                }
                monthFilter.setVisibility(View.GONE);
                yearFilter.setVisibility(View.VISIBLE);
                if (periodDivider != null) {
                    periodDivider.setVisibility(View.GONE);
                }
            } else {
                if (filtersView != null) {
                    filtersView.setVisibility(View.GONE);
                }
                monthFilter.setVisibility(View.GONE);
                yearFilter.setVisibility(View.GONE);
                if (periodDivider != null) {
                    periodDivider.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("ReportsActivity", "Error occurred: ", e);
        }
    }

    /**
     * Each call returns a new helper for acmanager.db in the app's internal files folder. Every
     * caller closes it with closeDB in a finally block.
     */
    public final LedgerDatabaseHelper createDatabaseHelper() {
        String pathName = getFilesDir().getPath() + "/acmanager.db";
        return new LedgerDatabaseHelper(pathName);
    }

    /**
     * When the consent manager reports that ads cannot be requested, the AdMob "npa" extra set to
     * "1" asks for non-personalized ads. Otherwise a plain request is built.
     */
    public final AdRequest buildAdRequest() {
        if (!GoogleMobileAdsConsentManager.getInstance(this).canRequestAds()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        return new AdRequest.Builder().build();
    }

    /**
     * Computes the adaptive banner width in dp. It uses the container width, falls back to the
     * screen width when the container is not yet measured (0), and divides by density. For
     * example, 1080 px at density 3.0 gives 360 dp. A zero result, or any exception, uses 320.
     */
    public final AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = adContainer != null ? adContainer.getWidth() : 0f;

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            int adWidth = (int) (adWidthPixels / density);
            if (adWidth <= 0) {
                adWidth = 320;
            }
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            Log.e("ReportsActivity", "Exception: " + e.getMessage());
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
        }
    }

    /**
     * The base context is wrapped by AppLanguageManager before the activity uses it, so resources
     * and strings load through that wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguageManager.getInstance().wrapContext(newBase));
    }

    /**
     * On the first press, this shows the interstitial when online and an ad is loaded. Otherwise
     * it leaves at once. Any later press leaves normally, so a user who dismisses the ad needs a
     * second press.
     */
    @Override
    public final void onBackPressed() {
        if (exitRequested) {
            super.onBackPressed();
            return;
        }

        exitRequested = true;
        if (adManager != null && AppUtils.isOnline(this) && AdManager.getInstance().interstitialAd != null) {
            InterstitialAd interstitialAd = adManager.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The up arrow follows the same rule as back: the first tap shows a loaded interstitial, and
     * otherwise it defers to onBackPressed. True is returned so the event counts as handled. All
     * other items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (exitRequested) {
                onBackPressed();
                return true;
            }

            exitRequested = true;
            if (adManager != null && AppUtils.isOnline(this) && AdManager.getInstance().interstitialAd != null) {
                InterstitialAd interstitialAd = adManager.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                return true;
            }

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On each resume the ad manager's callback is replaced with one bound to this activity, using
     * the constant 10. The banner is reloaded only when the container is empty, and the container
     * is cleared while offline.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            try {
                if (adManager != null) {
                    adManager.callback = new CallbackAdapter(this, 10);
                }
            } catch (Exception e) {
                Log.e("ReportsActivity", "Exception: " + e.getMessage());
            }

            boolean isOnline = AppUtils.isOnline(this);
            if (isOnline) {
                // A child count of zero means no banner is attached, for example after an offline
                // resume cleared it or when the first load was skipped.
                if (adContainer.getChildCount() == 0) {
                    loadBannerAd();
                }
            } else {
                CurrencyPrefs.prepareAdContainer(this, adContainer);
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            // This outer catch also covers a null adContainer, since adContainer is used here
            // without a null check.
            ErrorLogger.logErrorWithPrefix(e, new StringBuilder("Error: "), "ReportsActivity");
        }
    }
}
