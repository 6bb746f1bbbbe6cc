/*
 * Tests for an account's ledger screen: the entries and totals it lists, its add, edit and delete
 * dialogs, its PDF and Excel exports, and the reward offer. Before each test a user signs up and a
 * Cash account is added. Entries are seeded straight into LedgerDatabaseHelper. stored() reads
 * rows back in _id order as pipe-joined lines, so assertions compare the exact persisted values.
 * UI helpers drive the options menu, the date picker, the row popup menu and the document picker.
 * An export is answered with a temp file, which is then read with the PDF text extractor or POI.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import app.ads.RemoteConfigManager;
import app.drawer.LedgerDatabaseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The account ledger: its entries and totals, adding, editing, deleting, exporting, the reward offer. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest extends AppTestSupport {

    @Before
    public void account() throws Exception {
        // signUp and addAccount come from AppTestSupport, so every test starts with a signed-up
        // user and an empty Cash account.
        signUp();
        addAccount("Cash");
    }

    /** The ledger of an account, opened with the extras its Dashboard row passes. */
    static TransactionActivity open(String account) {
        // accountPosition is always 0 here, whichever account is opened.
        return start(TransactionActivity.class, new Intent(app(), TransactionActivity.class)
                .putExtra("accountName", account).putExtra("accountPosition", 0));
    }

    /** An entry as the add dialog stores it: the amount on one side, "0" on the other. */
    static void entry(String account, String description, String credit, String debit, int day, int month, int year) throws Exception {
        LedgerDatabaseHelper db = ledger();
        // The last argument is 1 when debit is "0". So a credit such as Salary with credit 1500
        // and debit 0 stores 1, and a debit such as Rent with credit 0 and debit 400.5 stores 0.
        // addEntry shows the screen stores the same way.
        db.AddAccountDescription(account, description, credit, debit, day, month, year, "0".equals(debit) ? 1 : 0);
        // The database is closed after each write, so the activity opens its own connection.
        db.closeDB();
    }

    /** The account's entries in the database, one "description|credit|debit|d|m|y|isDebit" line each. */
    static String stored(String account) throws Exception {
        StringBuilder rows = new StringBuilder();
        LedgerDatabaseHelper db = ledger();
        // The account is a bound parameter compared with =, so this read-back matches the exact
        // name only, and C_sh never collects Cash rows.
        try (Cursor c = db.openDatabase().rawQuery("SELECT Description, Credit, Debit, Day, Month, Year, isDebit"
                + " FROM AccountDescription WHERE Account = ? ORDER BY _id", new String[]{account})) {
            while (c.moveToNext()) {
                // Joins the seven columns with "|" and ends each row with a newline, so an account
                // with no entries gives "".
                for (int i = 0; i < 7; i++) {
                    rows.append(c.getString(i)).append(i < 6 ? "|" : "\n");
                }
            }
        }
        db.closeDB();
        return rows.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rcl_transaction);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // taking .itemView then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String cell(Activity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static Dialog addDialog(TransactionActivity ledger) {
        // The add dialog opens from the options menu item action_add, and the helper hands back
        // the dialog it shows.
        shadowOf(ledger).clickMenuItem(R.id.action_add);
        return dialog();
    }

    /** Taps a date field and sets the date in the DatePickerDialog it opens (month from 0). */
    static void pickDate(View field, int year, int month, int day) {
        click(field);
        ((DatePickerDialog) dialog()).updateDate(year, month, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Fills an entry dialog (month from 0) and presses its Save button. */
    static void save(Dialog entry, int radioId, int year, int month, int day, String amount, String description) {
        // Chooses credit or debit first, then the date, amount and description, and presses Save
        // last, so validation sees every field filled.
        click(entry.findViewById(radioId));
        pickDate(entry.findViewById(R.id.ed_date), year, month, day);
        type(entry, R.id.ed_amount, amount);
        type(entry, R.id.ed_description, description);
        click(entry.findViewById(R.id.btn_set));
    }

    /** Picks an action of the row's popup menu. */
    static void rowAction(int actionId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the listener of the most recent popup menu directly, then idles so any dialog
        // the action opens is showing.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(actionId));
        idle();
    }

    /**
     * Exports through a menu item: past the info dialog (shown before the first export only), the
     * document picker is answered with a file in a temp dir, which is returned once written.
     */
    static File export(Activity screen, int menuId, String suffix, boolean first) throws Exception {
        shadowOf(screen).clickMenuItem(menuId);
        idle();
        // The info dialog is recognised by its continue button, and only while a dialog is
        // showing.
        View info = dialog() != null && dialog().isShowing() ? dialog().findViewById(R.id.btn_continue) : null;
        // Requires the info dialog to show on the first export and never on a later one.
        assertEquals(first, info != null);
        if (first) {
            click(info);
        }
        Intent picker = started();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        String title = picker.getStringExtra(Intent.EXTRA_TITLE);
        assertTrue(title, title.endsWith(suffix));
        // The file name the app suggests in EXTRA_TITLE becomes the name of the file in a new temp
        // directory.
        File file = new File(Files.createTempDirectory("export").toFile(), title);
        // The result carries the file's Uri, and the activity writes the export to it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return file;
    }

    /** Presses Share in the export's success dialog and returns the intent the chooser offers. */
    static Intent share() {
        press(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that inner intent carries
        // the type and the stream.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String pdfText(File pdf) throws Exception {
        // Reads the text of page 1 only, so the checks assume the ledger fits on one page.
        return new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
    }

    static HSSFSheet sheet(File xls, String name) throws Exception {
        try (FileInputStream in = new FileInputStream(xls)) {
            // The stream closes when the block ends. getSheet gives null when no sheet has that
            // name.
            return new HSSFWorkbook(in).getSheet(name);
        }
    }

    @Test
    public void viewShowsTheEntriesAndTotalsInTheChosenOrder() throws Exception {
        entry("Cash", "Salary", "1500", "0", 1, 2, 2024);
        entry("Cash", "Rent", "0", "400.5", 3, 2, 2024);
        entry("Cash", "Gift", "100", "0", 5, 1, 2023);
        entry("Bank", "Fee", "0", "9", 1, 1, 2024);
        TransactionActivity ledger = open("Cash");
        // Three Cash entries are listed; Bank's Fee entry is left out.
        assertEquals(3, ledger.transactionAdapter.getItemCount());
        // Newest first by default, so Rent on 03-02-2024 comes before Salary on 01-02-2024 and
        // Gift from 2023. Dates show as two-digit day-month-year, and amounts with two decimals.
        assertEquals("03-02-2024 Rent 0.00 400.50", cell(ledger, 0, R.id.txt_date) + " " + cell(ledger, 0, R.id.txt_description)
                + " " + cell(ledger, 0, R.id.txt_credit) + " " + cell(ledger, 0, R.id.txt_debit));
        // Credits are 1500 + 100 = 1,600.00, debits are 400.50, and the balance is 1600 − 400.5 =
        // 1,199.50, each shown with a "$ " prefix and grouping commas.
        assertEquals("$ 1,600.00", text(ledger, R.id.txt_total_credit));
        assertEquals("$ 400.50", text(ledger, R.id.txt_total_debit));
        assertEquals("$ 1,199.50", text(ledger, R.id.txt_balance));
        assertEquals("Credit($)", text(ledger, R.id.txt_credit));
        // An account whose name would match Cash as a pattern shows only its own entries.
        entry("C_sh", "Tip", "5", "0", 1, 1, 2024);
        ledger = open("C_sh");
        // Only Tip's row is listed, and the total credit is 5.00, not Cash's 1,600.00.
        assertEquals(1, ledger.transactionAdapter.getItemCount());
        assertEquals("$ 5.00", text(ledger, R.id.txt_total_credit));

        // Settings' ledger order: oldest first.
        app().getSharedPreferences("accountManager", Context.MODE_PRIVATE).edit().putBoolean("chronologicalsort", true).commit();
        ledger = open("Cash");
        assertEquals("05-01-2023", cell(ledger, 0, R.id.txt_date));
        assertEquals("03-02-2024", cell(ledger, 2, R.id.txt_date));

        // An account without entries shows the empty state and no totals card.
        addAccount("Savings");
        ledger = open("Savings");
        // With no entries, the no-record view shows and the overview card is gone.
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.ll_no_record).getVisibility());
        assertEquals(View.GONE, ledger.findViewById(R.id.cardOverview).getVisibility());
    }

    @Test
    public void addEntry() throws Exception {
        TransactionActivity ledger = open("Cash");
        Dialog add = addDialog(ledger);
        save(add, R.id.rb_debit, 2024, 2, 5, "250.75", "Groceries");

        // The picker's month 2 is stored as 3, the debit side holds 250.75 and the credit side
        // holds "0", and isDebit is 0.
        assertEquals("Groceries|0|250.75|5|3|2024|0\n", stored("Cash"));
        assertFalse(add.isShowing());
        assertEquals("Entry added", toast());
        assertEquals("05-03-2024", cell(ledger, 0, R.id.txt_date));
        assertEquals("$ 250.75", text(ledger, R.id.txt_total_debit));

        // Back tells the Dashboard which account changed.
        ledger.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(ledger).getResultCode());
        // The result names the account, so the caller knows which account to refresh.
        assertEquals("Cash", shadowOf(ledger).getResultIntent().getStringExtra("accountName"));
    }

    @Test
    public void entryFieldChecks() throws Exception {
        TransactionActivity ledger = open("Cash");
        Dialog add = addDialog(ledger);
        TextView date = add.findViewById(R.id.ed_date);
        TextView amount = add.findViewById(R.id.ed_amount);
        TextView description = add.findViewById(R.id.ed_description);
        // Clears the date, leaves the amount empty, chooses neither radio button, and puts a
        // double quote in the description.
        date.setText("");
        description.setText("Say \"hi\"");
        click(add.findViewById(R.id.btn_set));
        assertEquals("", stored("Cash"));
        assertTrue(add.isShowing());
        // Each field gets its own error and the missing choice becomes a toast, while nothing is
        // stored and the dialog stays open.
        assertEquals("Select a date", date.getError().toString());
        assertEquals("Enter an amount", amount.getError().toString());
        assertEquals("Double quotes (\") are not allowed", description.getError().toString());
        assertEquals("Choose credit or debit", toast());
        description.setText("");
        // The description error changes without Save being pressed, so it is checked as the text
        // changes.
        assertEquals("Enter a description", description.getError().toString());

        // Picker month 0 is stored as 1, and a credit stores credit 10, debit 0 and isDebit 1. The
        // earlier date error is cleared.
        save(add, R.id.rb_credit, 2024, 0, 2, "10", "Tea");
        assertNull(date.getError());
        assertEquals("Tea|10|0|2|1|2024|1\n", stored("Cash"));

        // The edit dialog refuses the same way.
        click(row(ledger, 0));
        rowAction(R.id.action_edit);
        Dialog edit = dialog();
        type(edit, R.id.ed_amount, "");
        click(edit.findViewById(R.id.btn_set));
        assertEquals("Enter an amount", ((TextView) edit.findViewById(R.id.ed_amount)).getError().toString());
        // The refused edit leaves the stored row unchanged.
        assertEquals("Tea|10|0|2|1|2024|1\n", stored("Cash"));
    }

    @Test
    public void editEntry() throws Exception {
        entry("Cash", "Rent", "0", "400", 3, 2, 2024);
        TransactionActivity ledger = open("Cash");
        click(row(ledger, 0));
        rowAction(R.id.action_edit);
        Dialog edit = dialog();
        // The edit dialog shows the date as "03 Feb, 2024" and the amount as entered, "400",
        // without grouping or decimals.
        assertEquals("03 Feb, 2024", ((TextView) edit.findViewById(R.id.ed_date)).getText().toString());
        assertEquals("400", ((TextView) edit.findViewById(R.id.ed_amount)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_debit)).isChecked());

        // Switching to credit moves the amount: credit becomes 450, debit 0 and isDebit 1, and
        // picker month 1 is stored as 2.
        save(edit, R.id.rb_credit, 2024, 1, 10, "450", "Rent back");

        assertEquals("Rent back|450|0|10|2|2024|1\n", stored("Cash"));
        assertEquals("Entry updated", toast());
        assertEquals("$ 450.00", text(ledger, R.id.txt_total_credit));
    }

    @Test
    public void deleteEntryAfterConfirmation() throws Exception {
        entry("Cash", "Rent", "0", "400", 3, 2, 2024);
        TransactionActivity ledger = open("Cash");

        // A long press opens the same row popup that a tap opens in the edit tests.
        row(ledger, 0).performLongClick();
        rowAction(R.id.action_delete);
        // Cancelling the confirmation leaves the row stored.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Rent|0|400|3|2|2024|0\n", stored("Cash"));

        row(ledger, 0).performLongClick();
        rowAction(R.id.action_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("Cash"));
        assertEquals("Entry deleted", toast());
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.ll_no_record).getVisibility());
    }

    @Test
    public void exportAsPdfAndExcelThenShare() throws Exception {
        entry("Cash", "Salary", "1500", "0", 1, 2, 2024);
        entry("Cash", "Rent", "0", "400", 3, 2, 2024);
        TransactionActivity ledger = open("Cash");

        // The first export goes through the info dialog.
        File pdf = export(ledger, R.id.action_create_pdf, ".pdf", true);
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Cash account transactions"));
        // The PDF lists debit before credit: Rent's 400.00 and then 0.00, totals of 400.00 debit
        // and 1,500.00 credit, and a balance of 1500 − 400 = 1,100.00.
        assertTrue(text, text.contains("03-02-2024 Rent 400.00 0.00"));
        assertTrue(text, text.contains("Total 400.00 1,500.00"));
        assertTrue(text, text.contains("Balance 1,100.00"));
        Intent send = share();
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // This second export has no info dialog. The sheet is named after the account followed by
        // " sheet".
        HSSFSheet sheet = sheet(export(ledger, R.id.action_create_excel, ".xls", false), "Cash sheet");
        // Row 1 holds Rent, the newest entry, with its 400 debit in column 3. Row 3 holds the
        // totals, with the 1500 credit in column 4, and row 4 holds the 1100 balance.
        assertEquals("Rent", sheet.getRow(1).getCell(2).getStringCellValue());
        assertEquals(400, sheet.getRow(1).getCell(3).getNumericCellValue(), 0);
        assertEquals("Total", sheet.getRow(3).getCell(0).getStringCellValue());
        assertEquals(1500, sheet.getRow(3).getCell(4).getNumericCellValue(), 0);
        assertEquals(1100, sheet.getRow(4).getCell(4).getNumericCellValue(), 0);
        assertTrue(sheet.getRow(6).getCell(0).getStringCellValue().startsWith("Created by - "));
        // The Excel file is shared as application/x-excel.
        assertEquals("application/x-excel", share().getType());
    }

    @Test
    public void rewardOfferFromRemoteConfigShowsOnceAndOpensRemoveAds() throws Exception {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // Sets the singleton's fields directly, so opening the ledger finds an active offer.
        config.initialized = true;
        // popupInfo holds one entry per language, and the app's English entry is used, which is
        // why the button reads Watch.
        config.rewardVideoOffer = RemoteConfigManager.parseRewardVideoOffer("{\"status\":true,\"type\":\"offer_1\",\"popupInfo\":["
                + "{\"language\":\"es\",\"title\":\"Sin anuncios\",\"message\":\"Mira un video\",\"positive\":\"Ver\"},"
                + "{\"language\":\"en\",\"title\":\"No ads\",\"message\":\"Watch a video\",\"positive\":\"Watch\"}]}");
        open("Cash");
        Dialog offer = dialog();
        assertTrue(offer.isShowing());
        assertEquals("Watch", ((android.app.AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(RemoveAdsActivity.class.getName(), started().getComponent().getClassName());

        // A second open shows no dialog and starts nothing, so the offer is shown only once.
        open("Cash");
        assertFalse(dialog().isShowing());
        assertNull(started());
    }
}
