/*
 * Checks LedgerDatabaseHelper's queries and edits against a copy of the database shipped in the
 * assets: account and overall totals, year, month and day groupings, rename, delete and the empty
 * ledger.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LedgerDatabaseHelperTest {

    private LedgerDatabaseHelper helper;

    /**
     * Overwrites the copy before every test, so no test sees rows that another one inserted.
     */
    @Before
    public void copyShippedDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File db = new File(context.getFilesDir(), "acmanager.db");
        try (InputStream in = context.getAssets().open("acmanager.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        helper = new LedgerDatabaseHelper(db.getPath());
    }

    private void addAccount(String name) {
        // Balance is written as '0'; the totals asserted below come only from the entries.
        helper.openDatabase().execSQL("INSERT INTO AccountsName (Accounts, Balance) VALUES (?, '0')", new Object[]{name});
    }

    /**
     * Reads the named columns of the current row as doubles, in the order given.
     */
    private static double[] row(Cursor c, String... columns) {
        double[] v = new double[columns.length];
        for (int i = 0; i < columns.length; i++) {
            v[i] = c.getDouble(c.getColumnIndexOrThrow(columns[i]));
        }
        return v;
    }

    @Test
    public void totalsRenameDeleteAndPeriods() {
        addAccount("Bank");
        addAccount("cash");
        // Arguments are account, description, credit, debit, day, month, year, then 1 for a credit
        // and 0 for a debit.
        helper.AddAccountDescription("Bank", "salary", "100.5", "0", 3, 1, 2024, 1);
        helper.AddAccountDescription("Bank", "rent", "0", "40", 3, 1, 2024, 0);
        helper.AddAccountDescription("Bank", "gift", "10", "0", 9, 2, 2025, 1);
        helper.AddAccountDescription("cash", "food", "0", "5.25", 3, 1, 2024, 0);

        Cursor s = helper.QueryAccountSummaries(false);
        assertEquals(2, s.getCount());
        s.moveToFirst();
        assertEquals("Bank", s.getString(s.getColumnIndexOrThrow("Accounts")));
        // Bank: credit 100.5 + 10 = 110.5, debit 40, balance 110.5 − 40 = 70.5.
        double[] bank = row(s, "Credit", "Debit", "Balance");
        assertEquals(110.5, bank[0], 0.001);
        assertEquals(40, bank[1], 0.001);
        assertEquals(70.5, bank[2], 0.001);
        s.moveToNext();
        assertEquals(-5.25, row(s, "Balance")[0], 0.001);

        // Across all accounts: debit 40 + 5.25 = 45.25, balance 110.5 − 45.25 = 65.25.
        Cursor t = helper.QueryTotal();
        t.moveToFirst();
        double[] total = row(t, "Credit", "Debit", "Balance");
        assertEquals(110.5, total[0], 0.001);
        assertEquals(45.25, total[1], 0.001);
        assertEquals(65.25, total[2], 0.001);

        // Bank has entries in 2024 and 2025, so there are two rows; 2024 comes first and holds
        // only the 100.5 salary.
        Cursor years = helper.QueryYearTotals("Bank");
        assertEquals(2, years.getCount());
        years.moveToFirst();
        assertEquals(2024, years.getInt(years.getColumnIndexOrThrow("PeriodIndex")));
        assertEquals(100.5, row(years, "TotalCredit")[0], 0.001);
        // A null account covers every account: January 2024 debits are 40 + 5.25 = 45.25.
        Cursor months = helper.QueryMonthTotals(2024, null);
        assertEquals(1, months.getCount());
        months.moveToFirst();
        assertEquals(45.25, row(months, "TotalDebit")[0], 0.001);
        // Month comes before year: Bank's February 2025 holds only the gift, on day 9.
        Cursor days = helper.QueryDayTotals(2, 2025, "Bank");
        days.moveToFirst();
        assertEquals(9, days.getInt(days.getColumnIndexOrThrow("PeriodIndex")));
        assertEquals(10, row(days, "TotalCredit")[0], 0.001);

        // All three Bank entries move to Savings, and ExistAccount matches regardless of case and
        // surrounding spaces.
        helper.RenameAccount("Bank", "Savings");
        assertEquals(0, helper.QueryAccount("Bank", true).getCount());
        assertEquals(3, helper.QueryAccount("Savings", true).getCount());
        assertEquals(1, helper.ExistAccount(" savings "));

        Cursor savings = helper.QueryAccountSummaries(true);
        savings.moveToFirst();
        int id = savings.getInt(savings.getColumnIndexOrThrow("_id"));
        // Deleting removes both the entries and the name, leaving cash as the only account.
        helper.DeleteAccount(id, "Savings");
        assertEquals(0, helper.QueryAccount("Savings", true).getCount());
        assertEquals(0, helper.ExistAccount("Savings"));
        assertEquals(1, helper.QueryAccountSummaries(false).getCount());
    }

    @Test
    public void emptyLedgerHasNullTotals() {
        // An empty ledger still yields one total row, with Balance NULL rather than 0.
        Cursor t = helper.QueryTotal();
        assertTrue(t.moveToFirst());
        assertTrue(t.isNull(t.getColumnIndexOrThrow("Balance")));
        assertEquals(0, helper.QueryAccountSummaries(false).getCount());
        // With no entries there are no year rows, even when null asks for every account.
        assertFalse(helper.QueryYearTotals(null).moveToFirst());
    }
}
