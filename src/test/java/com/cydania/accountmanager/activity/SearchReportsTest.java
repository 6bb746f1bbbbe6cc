/*
 * Seeds two accounts with dated entries before each test. It then checks SearchActivity's filter
 * by description and date range, its totals and its PDF and Excel exports, and ReportsActivity's
 * line chart for the all-time, yearly and monthly periods. Entry creation, date picking, export,
 * sharing and cell reading come from TransactionActivityTest's static helpers. results() and
 * chart() flatten what is on screen into one string, so each case is one assertEquals against a
 * worked total.
 */
package com.cydania.accountmanager.activity;

import static com.cydania.accountmanager.activity.TransactionActivityTest.entry;
import static com.cydania.accountmanager.activity.TransactionActivityTest.export;
import static com.cydania.accountmanager.activity.TransactionActivityTest.open;
import static com.cydania.accountmanager.activity.TransactionActivityTest.pdfText;
import static com.cydania.accountmanager.activity.TransactionActivityTest.pickDate;
import static com.cydania.accountmanager.activity.TransactionActivityTest.share;
import static com.cydania.accountmanager.activity.TransactionActivityTest.sheet;
import static com.cydania.accountmanager.activity.TransactionActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** Searching an account's entries and exporting the results; the reports chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show the results under the search form
public class SearchReportsTest extends AppTestSupport {

    /**
     * Arguments are account, description, credit, debit, day, month from 1, year. Cash gets a
     * debit of 400 on 3 January 2024, a credit of 1500 on 1 February, a debit of 400 on 3 February
     * and a debit of 300 on 3 December 2023. Bank gets a debit of 50 on 3 February 2024.
     */
    @Before
    public void entries() throws Exception {
        signUp();
        addAccount("Cash");
        addAccount("Bank");
        entry("Cash", "Rent Jan", "0", "400", 3, 1, 2024);
        entry("Cash", "Salary", "1500", "0", 1, 2, 2024);
        entry("Cash", "Rent Feb", "0", "400", 3, 2, 2024);
        entry("Cash", "Rent old", "0", "300", 3, 12, 2023);
        entry("Bank", "Rent", "0", "50", 3, 2, 2024);
    }

    /** Search, opened from the ledger's menu as the app opens it. */
    static SearchActivity search(String account) {
        // Starting SearchActivity with the intent the ledger's menu started passes along whatever
        // that intent carries, such as the account.
        TransactionActivity ledger = open(account);
        shadowOf(ledger).clickMenuItem(R.id.action_search);
        return start(SearchActivity.class, started());
    }

    /** Applies a search; a date is {year, month from 0, day}, or null for none. */
    static void apply(SearchActivity search, String text, int[] from, int[] to) {
        // Reset first, so dates from an earlier call do not carry over into this search.
        click(search, R.id.btn_reset);
        search.descriptionInput.setText(text);
        if (from != null) {
            pickDate(search.startDateInput, from[0], from[1], from[2]);
        }
        if (to != null) {
            pickDate(search.endDateInput, to[0], to[1], to[2]);
        }
        click(search, R.id.btn_apply);
    }

    /** The result rows' descriptions, then the credit, debit and balance totals. */
    static String results(SearchActivity search) {
        if (search.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE) {
            return "none";
        }
        RecyclerView list = search.findViewById(R.id.rcl_transaction);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(TransactionActivityTest.cell(search, i, R.id.txt_description)).append(", ");
        }
        // Credit, debit and balance totals as the screen shows them, with the currency sign and
        // thousands separators.
        return rows + text(search, R.id.txt_total_credit) + " / " + text(search, R.id.txt_total_debit)
                + " / " + text(search, R.id.txt_balance);
    }

    /** The chart's points with an amount, as "label credit/debit", after the number of labels. */
    static String chart(ReportsActivity reports) {
        // Data set 0 is credit and 1 is debit, indexed alongside the axis labels. Only points with
        // an amount are written, for example "2: 2023 0/300 2024 1500/850" for two labels.
        String[] labels = ((IndexAxisValueFormatter) reports.chart.getXAxis().getValueFormatter()).getValues();
        LineDataSet credit = reports.chart.getData().getDataSetByIndex(0);
        LineDataSet debit = reports.chart.getData().getDataSetByIndex(1);
        StringBuilder points = new StringBuilder(labels.length + ":");
        for (int i = 0; i < labels.length; i++) {
            if (credit.getEntryForIndex(i).getY() != 0 || debit.getEntryForIndex(i).getY() != 0) {
                points.append(' ').append(labels[i]).append(' ').append((int) credit.getEntryForIndex(i).getY()).append('/').append((int) debit.getEntryForIndex(i).getY());
            }
        }
        return points.toString();
    }

    static void select(ReportsActivity reports, int spinnerId, String item) {
        Spinner spinner = reports.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // An item that is not in the spinner fails the test with the item's text as the message.
        throw new AssertionError(item);
    }

    @Test
    public void searchByTextAccountAndDatesThenExport() throws Exception {
        SearchActivity search = search("Cash");
        // Months here count from 0, so this is 1 January to 29 February 2024. Rent old falls
        // before the range and Bank is another account, which leaves two rents: debit 800 and
        // balance -800.
        apply(search, "rent", new int[]{2024, 0, 1}, new int[]{2024, 1, 29});
        assertEquals("Rent Feb, Rent Jan, $ 0.00 / $ 800.00 / $ -800.00", results(search));

        String pdf = pdfText(export(search, R.id.action_create_pdf, ".pdf", true));
        assertTrue(pdf, pdf.contains("1 03-02-2024 Rent Feb"));
        assertTrue(pdf, pdf.contains("2 03-01-2024 Rent Jan"));
        assertTrue(pdf, pdf.contains("Total 800.00 0.00"));
        assertEquals("application/pdf", share().getType());

        HSSFSheet sheet = sheet(export(search, R.id.action_create_excel, ".xls", true), "Cash sheet");
        assertEquals("Rent Feb", sheet.getRow(1).getCell(2).getStringCellValue());
        assertEquals(800, sheet.getRow(3).getCell(3).getNumericCellValue(), 0);
        assertEquals(-800, sheet.getRow(4).getCell(4).getNumericCellValue(), 0);
        assertTrue(sheet.getRow(6).getCell(0).getStringCellValue().startsWith("Created by - "));
        assertEquals("application/x-excel", share().getType());

        // Below API 30, a report that can't be written is told as a failure, with no file offered.
        belowApi30();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A plain file where the Account_Manager folder should be makes both exports fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Account_Manager").createNewFile());
        shadowOf(search).clickMenuItem(R.id.action_create_pdf);
        idle();
        assertEquals(search.getString(R.string.message_device_not_support_pdf), toast());
        shadowOf(search).clickMenuItem(R.id.action_create_excel);
        idle();
        assertEquals(search.getString(R.string.lbl_device_not_support_excel_file), toast());
    }

    @Test
    public void dateRangeFilters() throws Exception {
        SearchActivity search = search("Cash");
        // Both ends are inclusive: 3 January takes in Rent Jan and 1 February takes in Salary, so
        // the balance is 1500 - 400 = 1100.
        apply(search, "", new int[]{2024, 0, 3}, new int[]{2024, 1, 1});
        assertEquals("Salary, Rent Jan, $ 1,500.00 / $ 400.00 / $ 1,100.00", results(search));
        apply(search, "", new int[]{2024, 1, 1}, null);
        assertEquals("Rent Feb, Salary, $ 1,500.00 / $ 400.00 / $ 1,100.00", results(search));
        // "rent" up to 3 January matches Rent Jan and Rent old, 400 + 300 = 700.
        apply(search, "rent", null, new int[]{2024, 0, 3});
        assertEquals("Rent Jan, Rent old, $ 0.00 / $ 700.00 / $ -700.00", results(search));
        apply(search, "", null, null);
        // With no filter, all four Cash entries show: debit 400 + 400 + 300 = 1100 and balance
        // 1500 - 1100 = 400.
        assertEquals("Rent Feb, Salary, Rent Jan, Rent old, $ 1,500.00 / $ 1,100.00 / $ 400.00", results(search));

        // An end before the start is refused, and the list stays as it was.
        apply(search, "", new int[]{2024, 1, 1}, new int[]{2024, 0, 31});
        assertEquals("The end date must not be before the start date", toast());
        assertEquals("Rent Feb, Salary, Rent Jan, Rent old, $ 1,500.00 / $ 1,100.00 / $ 400.00", results(search));

        apply(search, "nothing", null, null);
        assertEquals("none", results(search));

        // An account whose name would match Cash as a pattern finds only its own entries.
        entry("C_sh", "Rent", "0", "20", 3, 2, 2024);
        search = search("C_sh");
        apply(search, "", null, null);
        assertEquals("Rent, $ 0.00 / $ 20.00 / $ -20.00", results(search));
    }

    @Test
    public void reportsChartFromTheDrawerAndFromTheLedger() {
        // From the drawer the chart covers every account, so February's 2024 debit includes Bank's
        // 50: 400 + 400 + 50 = 850.
        DashboardActivity dashboard = start(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_report, 0);
        ReportsActivity reports = start(ReportsActivity.class, started());
        assertEquals("2: 2023 0/300 2024 1500/850", chart(reports));

        TransactionActivity ledger = open("Cash");
        shadowOf(ledger).clickMenuItem(R.id.action_report);
        // Opened from the Cash ledger, the chart preselects Cash and drops Bank's 50, so 2024
        // shows 800.
        reports = start(ReportsActivity.class, started());
        assertEquals("Cash", ((Spinner) reports.findViewById(R.id.spinnerAccount)).getSelectedItem());
        assertEquals("2: 2023 0/300 2024 1500/800", chart(reports));
    }

    @Test
    public void reportPeriods() {
        ReportsActivity reports = start(ReportsActivity.class);
        click(reports, R.id.rbMonthly);
        assertEquals(View.VISIBLE, reports.findViewById(R.id.layoutMonthFilter).getVisibility());
        select(reports, R.id.spinnerYear, "2024");
        select(reports, R.id.spinnerMonth, "February");
        // February 2024 has 29 labels. Day 1 has Salary's 1500, and day 3 has 400 + 50 = 450 from
        // both accounts.
        assertEquals("29: 1 1500/0 3 0/450", chart(reports));

        click(reports, R.id.rbYearly);
        assertEquals(View.GONE, reports.findViewById(R.id.layoutMonthFilter).getVisibility());
        // The year 2024 stays selected for the yearly view: January has a debit of 400, and
        // February has a credit of 1500 and a debit of 450.
        assertEquals("12: Jan 0/400 Feb 1500/450", chart(reports));
        select(reports, R.id.spinnerAccount, "Bank");
        assertEquals("12: Feb 0/50", chart(reports));

        click(reports, R.id.rbAllTime);
        assertEquals(View.GONE, reports.findViewById(R.id.layoutFilters).getVisibility());
        // The Bank selection survives the switch to all time, leaving one label: 2024 with a debit
        // of 50.
        assertEquals("1: 2024 0/50", chart(reports));
    }
}
