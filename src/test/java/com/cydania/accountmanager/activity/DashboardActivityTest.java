/*
 * Robolectric tests of the dashboard screen. Each test seeds the ledger and the ac_manager
 * preferences through AppTestSupport, starts DashboardActivity and acts through its list rows,
 * FAB, search menu and drawer. It then checks the database, the preferences, toasts and dialog
 * state. Seeding comes before dashboard(), so the screen loads the seeded rows; when rows are
 * added after a screen is open, a new DashboardActivity is started to see them. The last tests
 * check the validation each dialog runs before it writes anything.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Dashboard's jobs (6-14): accounts, drawer totals, account search, currency, questions, PIN. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest extends AppTestSupport {

    // ---------------- helpers ----------------

    /** A signed-up user's Dashboard, opened as LoginActivity opens it. */
    private static DashboardActivity dashboard() throws Exception {
        // signUp supplies the PIN, questions and currency the screen reads, and ledger() copies
        // the database if this test has not yet done so.
        signUp();
        ledger();
        return start(DashboardActivity.class);
    }

    private static void entry(String account, double credit, double debit) throws Exception {
        // isDebit is 1 only when the debit is above zero; every entry gets the same description
        // and a fixed day, month and year.
        ledger().openDatabase().execSQL("INSERT INTO AccountDescription (Account, Description, Credit, Debit, Day, Month,"
                + " Year, isDebit) VALUES (?, 'x', ?, ?, 1, 1, 2024, ?)", new Object[]{account, credit, debit, debit > 0 ? 1 : 0});
    }

    /** Two accounts with entries: Cash (credit 1000) and Bank (credit 200, debit 50.25). */
    private static void cashAndBank() throws Exception {
        addAccount("Cash");
        addAccount("Bank");
        entry("Cash", 1000, 0);
        entry("Bank", 200, 50.25);
    }

    private static List<String> column(String sql) throws Exception {
        List<String> values = new ArrayList<>();
        // Reads the first column of each row as a string and closes the cursor when done; an empty
        // result gives an empty list.
        try (Cursor cursor = ledger().openDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private static List<String> accounts() throws Exception {
        // Ordered by _id, so this is insertion order, whatever order the screen shows.
        return column("SELECT Accounts FROM AccountsName ORDER BY _id");
    }

    /** The account list's row at this position. */
    private static View row(DashboardActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcl_dashboard);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this throws when the row is missing.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String error(int id) {
        // getError is null when the field shows no error, and that comes back here as null.
        CharSequence error = ((TextView) inDialog(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Runs a drawer item as the NavigationView does, with the item from the drawer's menu. */
    private static SharedPreferences acManager() {
        // The preferences file signUp writes: the PIN, both questions and answers, and the
        // currency that the tests read back.
        return app().getSharedPreferences("ac_manager", Context.MODE_PRIVATE);
    }

    // ---------------- one test per job ----------------

    /** Job 6: each account with its credit, debit and balance; the empty state; the sort order. */
    @Test
    public void accountListShowsEachAccountsTotalsEmptyStateAndSortOrder() throws Exception {
        // With no accounts yet, the empty-state layout shows and the list is gone.
        DashboardActivity empty = dashboard();
        assertEquals("Accounts", ((Toolbar) empty.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_record).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rcl_dashboard).getVisibility());

        addAccount("bank");
        addAccount("Cash");
        // Cash gets one credit entry and one debit entry, so its row sums both columns.
        entry("Cash", 1500, 0);
        entry("Cash", 0, 250.5);
        DashboardActivity activity = start(DashboardActivity.class);
        // The expected positions follow name order ignoring case, bank before Cash, and the same
        // order explains the row positions the other tests use.
        assertEquals("bank", text(row(activity, 0), R.id.txt_account));
        View cash = row(activity, 1);
        assertEquals("Cash", text(cash, R.id.txt_account));
        assertEquals("$ 1,500.00", text(cash, R.id.txt_credit));
        assertEquals("$ 250.50", text(cash, R.id.txt_debit));
        // Balance is credit minus debit: 1500 − 250.5 = 1249.5, shown with grouping, two decimals
        // and the currency symbol stored by signUp.
        assertEquals("$ 1,249.50", text(cash, R.id.txt_balance));

        // The switch is flipped on the settings screen, and a new dashboard is started so it reads
        // the changed setting; the expected order then reverses.
        click(start(SettingsActivity.class), R.id.sw_chronological_sort_dashboard);
        DashboardActivity reversed = start(DashboardActivity.class);
        assertEquals("Cash", text(row(reversed, 0), R.id.txt_account));
        assertEquals("bank", text(row(reversed, 1), R.id.txt_account));
    }

    /** Job 7: the FAB's dialog adds the account. */
    @Test
    public void addAccountFromTheFab() throws Exception {
        DashboardActivity activity = dashboard();
        click(activity, R.id.fab);
        Dialog dialog = dialog();
        // Leading and trailing spaces are expected to be dropped, since the stored and shown name
        // is "Savings".
        type(R.id.ed_account, "  Savings ");
        click(inDialog(R.id.btn_save));

        assertEquals(List.of("Savings"), accounts());
        assertEquals("Savings added", toast());
        assertFalse(dialog.isShowing());
        // The dashboard that was already open is expected to refresh its list without a restart.
        assertEquals("Savings", text(row(activity, 0), R.id.txt_account));
    }

    /**
     * Job 8: the row's edit button renames the account, and its entries follow the new name; an
     * account whose name the old one would match as a pattern keeps its name and entries.
     */
    @Test
    public void renameAccountMovesItsEntries() throws Exception {
        // In a SQL LIKE pattern an underscore matches any one character, so "C_sh" used as a
        // pattern would also match "Cash"; the Cash entry must keep its name.
        addAccount("C_sh");
        entry("C_sh", 10, 0);
        addAccount("Cash");
        entry("Cash", 5, 0);
        DashboardActivity activity = dashboard();
        // Row 0 is C_sh, which comes before Cash in name order.
        click(row(activity, 0).findViewById(R.id.btn_edit));
        assertEquals("C_sh", ((TextView) inDialog(R.id.ed_account)).getText().toString());
        type(R.id.ed_account, "Wallet");
        click(inDialog(R.id.btn_update));

        assertEquals(List.of("Wallet", "Cash"), accounts());
        // Only the renamed account's entry changes; the Cash entry keeps its name.
        assertEquals(List.of("Wallet", "Cash"), column("SELECT Account FROM AccountDescription"));
        assertEquals("Wallet updated", toast());
        // Wallet now sorts after Cash, so the refreshed list is expected to show it at position 1.
        assertEquals("Wallet", text(row(activity, 1), R.id.txt_account));
    }

    /**
     * Job 9: the row's delete button asks first; Delete removes the account and its entries, and
     * no entries of an account whose name the deleted one would match as a pattern.
     */
    @Test
    public void deleteAccountAfterConfirmationRemovesItsEntries() throws Exception {
        cashAndBank();
        addAccount("C_sh");
        entry("C_sh", 5, 0);
        DashboardActivity activity = dashboard();
        // Row 1 holds C_sh, between Bank and Cash in name order; tapping delete only asks, so all
        // three accounts are still stored.
        click(row(activity, 1).findViewById(R.id.btn_delete));
        assertEquals(List.of("Cash", "Bank", "C_sh"), accounts());

        // BUTTON_POSITIVE is the Delete choice; afterwards only C_sh and its one entry are gone.
        press(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Cash", "Bank"), accounts());
        assertEquals(List.of("Cash", "Bank"), column("SELECT Account FROM AccountDescription"));
        assertEquals("C_sh deleted", toast());
        // The open list is expected to shrink to the two remaining accounts.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcl_dashboard)).getAdapter().getItemCount());
    }

    /** Job 10: opening the drawer shows the totals over all accounts with the currency symbol. */
    @Test
    public void drawerShowsTotalsWithTheCurrencySymbol() throws Exception {
        cashAndBank();
        DashboardActivity activity = dashboard();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> hamburger = new ArrayList<>();
        // The toolbar's navigation button is found through its navigation content description and
        // clicked as a user would.
        toolbar.findViewsWithText(hamburger, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(hamburger.get(0));
        // The host draws no frames, so the drawer's slide is run to its end here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // computeScroll lets the drawer finish settling, so isDrawerOpen reports the end state.
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Credits are 1000 + 200 = 1200 and debits 50.25, so the balance is 1200 − 50.25 =
        // 1149.75.
        assertEquals("$ 1,200.00", text(drawer, R.id.lbl_credit));
        assertEquals("$ 50.25", text(drawer, R.id.lbl_debit));
        assertEquals("$ 1,149.75", text(drawer, R.id.lbl_balance));
    }

    /** Job 11: the search dialog filters the names; View detail opens the chosen account. */
    @Test
    public void findAnAccountAndViewItsDetail() throws Exception {
        addAccount("Cash");
        addAccount("Bank");
        addAccount("Bankside");
        DashboardActivity activity = dashboard();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        idle();
        // With no account chosen, View detail only shows a toast.
        click(inDialog(R.id.btn_view_detail));
        assertEquals(app().getString(R.string.select_account_for_view_detail), toast());

        ((SearchView) inDialog(R.id.search_view)).setQuery("BANK", false);
        idle();
        RecyclerView list = inDialog(R.id.rcl_accounts);
        // "BANK" is expected to match Bank and Bankside regardless of case, hence two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Dialog dialog = dialog();
        // A query that hides the choice rebuilds the list with nothing chosen.
        ((SearchView) inDialog(R.id.search_view)).setQuery("CASH", false);
        // Clearing earlier toasts makes sure the next check sees a new toast, not the one from the
        // first View detail.
        ShadowToast.reset();
        click(inDialog(R.id.btn_view_detail));
        assertEquals(app().getString(R.string.select_account_for_view_detail), toast());
        assertTrue(dialog.isShowing());

        ((SearchView) inDialog(R.id.search_view)).setQuery("BANK", false);
        idle();
        // Position 1 is chosen again after the list was rebuilt; the expected extra shows it is
        // Bankside.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(inDialog(R.id.btn_view_detail));

        // The detail screen is started for a result, so it is read from the activity's own record
        // of starts.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TransactionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Bankside", opened.getStringExtra("accountName"));
        assertFalse(dialog.isShowing());
    }

    /** Job 12: the drawer's currency dialog stores the chosen symbol, and the list shows it. */
    @Test
    public void changeTheCurrencyFromTheDrawer() throws Exception {
        addAccount("Cash");
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_curreny);
        ((SearchView) inDialog(R.id.search_view)).setQuery("Germany", false);
        // Filtering by country name leaves the wanted row at position 0 of the currency list.
        idle();
        RecyclerView list = inDialog(R.id.rcl_currency);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_country));
        click(inDialog(R.id.btn_set));

        assertEquals("€", acManager().getString("key_currency", null));
        idle();
        // The open list shows the new symbol; its Cash row has no entries, so its credit is zero.
        assertEquals("€ 0.00", text(row(activity, 0), R.id.txt_credit));
    }

    /** Job 13: the drawer's question dialog stores both questions and answers. */
    @Test
    public void changeTheSecurityQuestionsFromTheDrawer() throws Exception {
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_number);
        ((Spinner) inDialog(R.id.spinnerQuestion1)).setSelection(3);
        ((Spinner) inDialog(R.id.spinnerQuestion2)).setSelection(1);
        // The answer is expected to be stored trimmed, and the questions are compared with the
        // activity's own arrays at the chosen positions.
        type(R.id.ed_answer1, " Lyon ");
        type(R.id.ed_answer2, "Dune");
        click(inDialog(R.id.btn_setpassword));

        assertEquals(activity.question1[3], acManager().getString("question1", null));
        assertEquals("Lyon", acManager().getString("answer1", null));
        assertEquals(activity.question2[1], acManager().getString("question2", null));
        assertEquals("Dune", acManager().getString("answer2", null));
        assertEquals(app().getString(R.string.success_change_question), toast());
    }

    /** Job 14: the drawer's PIN dialog takes the current PIN, refuses a wrong one, stores the new. */
    @Test
    public void changeThePinFromTheDrawer() throws Exception {
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_password);
        Dialog dialog = dialog();
        type(R.id.ed_password, "9999");
        type(R.id.ed_new_password, "5678");
        click(inDialog(R.id.btn_set));
        // A wrong current PIN puts an error on that field and leaves the stored PIN unchanged.
        assertEquals(app().getString(R.string.invalid_current_password), error(R.id.ed_password));
        assertEquals(PIN, acManager().getString("key_password1", null));

        // The new-PIN field still holds 5678, so only the current PIN is retyped.
        type(R.id.ed_password, PIN);
        click(inDialog(R.id.btn_set));
        assertEquals("5678", acManager().getString("key_password1", null));
        assertEquals(app().getString(R.string.success_change_password), toast());
        assertFalse(dialog.isShowing());
    }

    // ---------------- the rules these jobs rest on ----------------

    /** Add and rename refuse a blank name, a name with a double quote, and a duplicate in any case. */
    @Test
    public void accountNameChecks() throws Exception {
        cashAndBank();
        DashboardActivity activity = dashboard();
        click(activity, R.id.fab);
        // Each pair is an input and the error the name field should show for it; the third input
        // differs from Cash only in case and spaces.
        String[][] refused = {{"   ", app().getString(R.string.lbl_account_name)},
                {"My \"best\"", app().getString(R.string.lbl_double_quote_is_not_allowed)},
                {" cASH ", app().getString(R.string.lbl_duplicate_account)}};
        for (String[] name : refused) {
            type(R.id.ed_account, name[0]);
            click(inDialog(R.id.btn_save));
            // name[0] is the assertion's message, so a failure names the input that got through.
            assertEquals(name[0], name[1], error(R.id.ed_account));
        }
        assertTrue(dialog().isShowing());
        click(inDialog(R.id.btn_cancel));

        // Row 1 is Cash, after Bank in name order; the duplicate input is changed to bANK so that
        // it clashes with the other account.
        click(row(activity, 1).findViewById(R.id.btn_edit));
        for (String[] name : refused) {
            type(R.id.ed_account, name[0].replace("cASH", "bANK"));
            click(inDialog(R.id.btn_update));
            assertEquals(name[0], name[1], error(R.id.ed_account));
        }
        assertTrue(dialog().isShowing());
        // Neither dialog stored anything.
        assertEquals(List.of("Cash", "Bank"), accounts());
    }

    /** The PIN change needs both PINs of at least 4 digits and the right current PIN. */
    @Test
    public void pinChangeChecks() throws Exception {
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_password);
        click(inDialog(R.id.btn_set));
        // With both fields empty, each field gets its own required-field error.
        assertEquals(app().getString(R.string.lbl_current_password), error(R.id.ed_password));
        assertEquals(app().getString(R.string.lbl_new_password), error(R.id.ed_new_password));

        String tooShort = app().getString(R.string.warning_required_password_length);
        type(R.id.ed_password, "123");
        type(R.id.ed_new_password, "567");
        click(inDialog(R.id.btn_set));
        // Three digits is under the four-digit minimum, so both fields are refused.
        assertEquals(tooShort, error(R.id.ed_password));
        assertEquals(tooShort, error(R.id.ed_new_password));

        type(R.id.ed_password, PIN);
        click(inDialog(R.id.btn_set));
        // Even with the right current PIN, the new PIN of three digits still blocks the change.
        assertEquals(tooShort, error(R.id.ed_new_password));
        assertEquals(PIN, acManager().getString("key_password1", null));
        assertTrue(dialog().isShowing());
    }

    /** The question change needs a question chosen in both lists and both answers. */
    @Test
    public void questionChangeChecks() throws Exception {
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_number);
        ((Spinner) inDialog(R.id.spinnerQuestion1)).setSelection(2);
        type(R.id.ed_answer1, "Lyon");
        type(R.id.ed_answer2, "Dune");
        click(inDialog(R.id.btn_setpassword));
        assertEquals(app().getString(R.string.lbl_question_hint), toast());

        ((Spinner) inDialog(R.id.spinnerQuestion2)).setSelection(2);
        // A blank answer is refused even with both questions chosen, and the questions and answers
        // stored by signUp stay.
        type(R.id.ed_answer1, " ");
        click(inDialog(R.id.btn_setpassword));
        assertEquals(app().getString(R.string.lbl_answer), error(R.id.ed_answer1));
        assertEquals("Paris", acManager().getString("answer1", null));
        assertEquals("In which city were you born?", acManager().getString("question1", null));
        assertTrue(dialog().isShowing());
    }

    /** Nothing happens without a choice: no account to search, no currency, a cancelled delete. */
    @Test
    public void errorPaths() throws Exception {
        DashboardActivity activity = dashboard();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        idle();
        // With no accounts, the search item shows this toast.
        assertEquals(app().getString(R.string.lbl_no_any_account_added), toast());

        drawer(activity, R.id.nav_curreny);
        click(inDialog(R.id.btn_set));
        // Pressing Set without picking a currency keeps the symbol stored by signUp.
        assertEquals(app().getString(R.string.warning_select_currency), toast());
        assertEquals("$", acManager().getString("key_currency", null));
        click(inDialog(R.id.btn_cancel));

        addAccount("Cash");
        // A new dashboard is started so its list includes the account added after the first one
        // opened.
        activity = start(DashboardActivity.class);
        click(row(activity, 0).findViewById(R.id.btn_delete));
        // BUTTON_NEGATIVE cancels, so the account stays.
        press(android.app.AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("Cash"), accounts());
    }
}
