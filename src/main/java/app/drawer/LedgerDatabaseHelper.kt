/*
 * Reads and changes a ledger stored in an existing SQLite file: dated credit and debit entries in
 * AccountDescription, and a list of account names in AccountsName, tied together only by equal
 * name text. One handle is shared by every method, and openDatabase reopens it if closeDB has
 * closed it. Query methods return the live Cursor, or null when the query threw, and the caller
 * must close it; write methods return nothing. Failures inside these methods are logged through
 * ErrorLogger instead of being thrown. For date filters the separate Year, Month and Day columns
 * are folded into one number, Year*10000 + Month*100 + Day.
 */
package app.drawer

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import java.util.ArrayList
import java.util.Locale
import logging.ErrorLogger

class LedgerDatabaseHelper {
    /**
     * The one handle used by all methods. It is set by the constructor and replaced by
     * openDatabase after a close.
     */
    private var db: SQLiteDatabase? = null
    private var path: String? = null
    /**
     * Opens the file at once with OPEN_READWRITE and no create flag, so the file must already
     * exist. An error here is not caught and leaves the constructor.
     */
    constructor(path: String) { this@LedgerDatabaseHelper.path = path; initLedgerDatabaseHelper() }
    private fun initLedgerDatabaseHelper() {
        db = SQLiteDatabase.openDatabase(path!!, null, SQLiteDatabase.OPEN_READWRITE)
        // On Android 9 (P) and later, write-ahead logging is switched off after every open.
        // openDatabase repeats this step so that a reopened handle keeps the same setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db!!.disableWriteAheadLogging()
        }
    }
    /**
     * Returns the shared handle. If it was closed, it first reopens it with the same path, flags
     * and WAL setting, so a call after closeDB still works.
     */
    fun openDatabase(): SQLiteDatabase? {
        if (!db!!.isOpen()) {
            db = SQLiteDatabase.openDatabase(path!!, null, SQLiteDatabase.OPEN_READWRITE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                db!!.disableWriteAheadLogging()
            }
        }
        return db
    }
    /**
     * One row per AccountsName entry. The LEFT JOIN keeps accounts that have no entries; for those
     * the SUMs are NULL, so Credit, Debit and Balance read as null, not 0.
     */
    fun QueryAccountSummaries(desc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            val sortOrder = if (desc) " DESC" else ""
            // Example: entries with credits 100 and 25.5 and a debit of 40 give Credit 125.5,
            // Debit 40 and Balance 85.5. The sort is by lowercased name, and desc adds " DESC"
            // after that term.
            cursor = openDatabase()!!.rawQuery("SELECT an._id, an.Accounts, ROUND(SUM(ad.Credit), 2) AS Credit,\n" +
                    "    ROUND(SUM(ad.debit), 2) AS Debit,\n" +
                    "    ROUND((SUM(ad.Credit) - SUM(ad.debit)), 2) AS Balance\n" +
                    "    FROM AccountsName AS an LEFT JOIN AccountDescription AS ad\n" +
                    "    ON an.Accounts = ad.account GROUP BY an.Accounts ORDER BY LOWER(an.Accounts)" + sortOrder, null)
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Returns every entry of one account in date order. Within the same day, _id breaks ties. A
     * null name is bound as the text "null" and so matches no ordinary account.
     */
    fun QueryAccount(Account_Name: String?, asc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            // Ascending sorts oldest first; otherwise each key is reversed, _id included. The same
            // string is built again in the other filter queries.
            val order = if (asc) "Year, Month, Day, " + KEY_ID else "Year DESC, Month DESC, Day DESC, " + KEY_ID + " DESC"
            cursor = openDatabase()!!.query(TABLE_NAME, arrayOf(KEY_ID, KEY_ACCOUNT, KEY_DESCRIPTION, KEY_CREDIT, KEY_DEBIT, KEY_DAY, KEY_MONTH, KEY_YEAR, KEY_DEBITCHECK), "$KEY_ACCOUNT = ?", arrayOf("$Account_Name"), null, null, order)
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Grand totals over all accounts. An aggregate with no GROUP BY always gives exactly one row,
     * and on an empty table its three values are null.
     */
    fun QueryTotal(): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM(Debit), 2) AS " + KEY_DEBIT + ", ROUND(SUM(Credit), 2) AS " + KEY_CREDIT +
                    ", ROUND((SUM(Credit) - SUM(Debit)), 2) AS Balance " +
                    " FROM " + TABLE_NAME
                , null)
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    // Credit and debit totals per year, optionally for a single account
    fun QueryYearTotals(Account: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            // All three period queries name their group column PeriodIndex and use the same total
            // names, so one reader can handle years, months or days.
            val query = StringBuilder("SELECT Year AS PeriodIndex, ROUND(SUM(Credit), 2) AS TotalCredit, ROUND(SUM(Debit), 2) AS TotalDebit FROM $TABLE_NAME ")
            val args = ArrayList<String>()
            // A null or blank account means all accounts. Otherwise the trimmed name is matched
            // with =, so the case must match exactly.
            if (Account != null && Account.trim { it <= ' ' }.isNotEmpty()) {
                query.append("WHERE $KEY_ACCOUNT = ? ")
                args.add(Account.trim { it <= ' ' })
            }
            // Only years that have entries produce a row, so the result can skip years.
            query.append("GROUP BY Year ORDER BY Year")
            cursor = openDatabase()!!.rawQuery(query.toString(), args.toTypedArray())
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    // Credit and debit totals per month of the given year, optionally for a single account
    fun QueryMonthTotals(Year: Int, Account: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            val query = StringBuilder("SELECT Month AS PeriodIndex, ROUND(SUM(Credit), 2) AS TotalCredit, ROUND(SUM(Debit), 2) AS TotalDebit FROM $TABLE_NAME WHERE Year = ? ")
            val args = ArrayList<String>()
            // Arguments are added in the same order as the ? marks: the year first, then the
            // account if one is given.
            args.add(Year.toString())
            if (Account != null && Account.trim { it <= ' ' }.isNotEmpty()) {
                query.append("AND $KEY_ACCOUNT = ? ")
                args.add(Account.trim { it <= ' ' })
            }
            query.append("GROUP BY Month ORDER BY Month")
            cursor = openDatabase()!!.rawQuery(query.toString(), args.toTypedArray())
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    // Credit and debit totals per day of the given month, optionally for a single account
    fun QueryDayTotals(Month: Int, Year: Int, Account: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            // The placeholders run Month, Year and then the optional account, and the args list
            // below follows that order. Days with no entries are absent from the result.
            val query = StringBuilder("SELECT Day AS PeriodIndex, ROUND(SUM(Credit), 2) AS TotalCredit, ROUND(SUM(Debit), 2) AS TotalDebit FROM $TABLE_NAME WHERE Month = ? AND Year = ? ")
            val args = ArrayList<String>()
            args.add(Month.toString())
            args.add(Year.toString())
            if (Account != null && Account.trim { it <= ' ' }.isNotEmpty()) {
                query.append("AND $KEY_ACCOUNT = ? ")
                args.add(Account.trim { it <= ' ' })
            }
            query.append("GROUP BY Day ORDER BY Day")
            cursor = openDatabase()!!.rawQuery(query.toString(), args.toTypedArray())
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Entries of one account whose description contains Filter and whose rounded debit or credit
     * is at least Number. Number is written into the SQL as Kotlin text, for example 5.0 becomes
     * "5.0".
     */
    fun QueryFilter(AccountName: String?, Filter: String?, Number: Double, asc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            // A row passes if either column reaches Number. With Number 0.0, any row whose debit
            // or credit is zero or more is kept. SQLite LIKE ignores ASCII letter case. A % or _
            // inside Filter acts as a wildcard, and a null Filter becomes "%null%".
            val selection = "$KEY_ACCOUNT = ? AND $KEY_DESCRIPTION LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")"
            val order = if (asc) "Year, Month, Day, " + KEY_ID else "Year DESC, Month DESC, Day DESC, " + KEY_ID + " DESC"
            // The account is matched with =, so its case must match exactly. A null argument
            // becomes the literal text "null".
            // The Filter is wrapped in % so it matches anywhere in the description.
            cursor = openDatabase()!!.query(TABLE_NAME, arrayOf(KEY_ID, KEY_ACCOUNT, KEY_DESCRIPTION, KEY_CREDIT, KEY_DEBIT, KEY_DAY, KEY_MONTH, KEY_YEAR, KEY_DEBITCHECK), selection, arrayOf("$AccountName", "%$Filter%"), null, null, order)
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    fun QueryFilterAll(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int, Y2: Int, M2: Int, D2: Int, asc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            // Both ends are folded the same way. For example, year Y, month 1, day 5 gives Y*10000
            // + 105. BETWEEN includes both ends, and if the start fold is larger than the end
            // fold, no row matches. The fold keeps date order only while Month and Day stay below
            // 100.
            val dateYearTo = "CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) and CAST(($YYYYMMDD_By_Year_Field * $Y2 + $YYYYMMDD_By_Month_Field * $M2 + $D2) AS DATETIME)"
            val order = if (asc) "Year, Month, Day, " + KEY_ID else "Year DESC, Month DESC, Day DESC, " + KEY_ID + " DESC"
            // The select list defines the alias TDate through ExpressionDate_As_Value, and the
            // WHERE clause refers to that alias, which SQLite allows. In SQLite, CAST AS DATETIME
            // has numeric affinity, so the folded value stays a number. The column order differs
            // from QueryFilter, so read the columns by name.
            cursor = openDatabase()!!.rawQuery("SELECT _id, $KEY_ACCOUNT, $KEY_DESCRIPTION, $KEY_DEBITCHECK, $KEY_DAY, $KEY_MONTH, $KEY_YEAR, $ExpressionDate_As_Value, $KEY_CREDIT, $KEY_DEBIT " +
                    "FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND " + DateFieldAs_Value + " between " + dateYearTo + " ORDER BY " + order, arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Same filter as QueryFilterAll but with only a start date. Entries on the start day itself
     * are included because of >=.
     */
    fun QueryFilterStart(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int, asc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            val order = if (asc) "Year, Month, Day, " + KEY_ID else "Year DESC, Month DESC, Day DESC, " + KEY_ID + " DESC"
            cursor = openDatabase()!!.rawQuery("SELECT _id, $KEY_ACCOUNT, $KEY_DESCRIPTION, $KEY_DEBITCHECK, $KEY_DAY, $KEY_MONTH, $KEY_YEAR, $ExpressionDate_As_Value, $KEY_CREDIT, $KEY_DEBIT " +
                    "FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND " + DateFieldAs_Value + " >= CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) ORDER BY " + order, arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Same filter with only an end date. Entries on the end day are included because of <=.
     */
    fun QueryFilterEnd(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int, asc: Boolean): Cursor? {
        var cursor: Cursor? = null
        try {
            val order = if (asc) "Year, Month, Day, " + KEY_ID else "Year DESC, Month DESC, Day DESC, " + KEY_ID + " DESC"
            cursor = openDatabase()!!.rawQuery("SELECT _id, $KEY_ACCOUNT, $KEY_DESCRIPTION, $KEY_DEBITCHECK, $KEY_DAY, $KEY_MONTH, $KEY_YEAR, $ExpressionDate_As_Value, $KEY_CREDIT, $KEY_DEBIT " +
                    "FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND $DateFieldAs_Value <= CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) ORDER BY $order", arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Sums over exactly the rows that QueryFilterAll returns for the same arguments, as one row.
     * With no matches, the sums are null.
     */
    fun TotalSumFilterAll(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int, Y2: Int, M2: Int, D2: Int): Cursor? {
        var cursor: Cursor? = null
        try {
            val dateYearTo = "CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) and CAST(($YYYYMMDD_By_Year_Field * $Y2 + $YYYYMMDD_By_Month_Field * $M2 + $D2) AS DATETIME)"
            // TDate is computed here only so that the WHERE clause can filter on the alias; the
            // caller needs only the three totals.
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM($KEY_CREDIT), 2) AS $KEY_CREDIT, \n" +
                    "ROUND(SUM($KEY_DEBIT), 2) AS $KEY_DEBIT, \n" +
                    "ROUND((SUM($KEY_CREDIT) - SUM($KEY_DEBIT)), 2) AS Balance, CAST(($YYYYMMDD_By_Year_Field * Year + $YYYYMMDD_By_Month_Field * Month + Day) AS DATETIME) AS $DateField FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND " + DateField + " between " + dateYearTo + " ORDER BY $KEY_YEAR, $KEY_MONTH, $KEY_DAY", arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Totals that match QueryFilterStart: the same account, description and amount rules, from the
     * folded start date onward, inclusive.
     */
    fun TotalSumFilterStart(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM($KEY_CREDIT), 2) AS $KEY_CREDIT, \n" +
                    "ROUND(SUM($KEY_DEBIT), 2) AS $KEY_DEBIT, \n" +
                    "ROUND((SUM($KEY_CREDIT) - SUM($KEY_DEBIT)), 2) AS Balance, CAST(($YYYYMMDD_By_Year_Field * Year + $YYYYMMDD_By_Month_Field * Month + Day) AS DATETIME) AS $DateField FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND " + DateField + " >= CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) ORDER BY $KEY_YEAR, $KEY_MONTH, $KEY_DAY, _id", arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Totals that match QueryFilterEnd, up to and including the folded end date.
     */
    fun TotalSumFilterEnd(AccountName: String?, Filter: String?, Number: Double, Y1: Int, M1: Int, D1: Int): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM($KEY_CREDIT), 2) AS $KEY_CREDIT, \n" +
                    "ROUND(SUM($KEY_DEBIT), 2) AS $KEY_DEBIT, \n" +
                    "ROUND((SUM($KEY_CREDIT) - SUM($KEY_DEBIT)), 2) AS Balance, CAST(($YYYYMMDD_By_Year_Field * Year + $YYYYMMDD_By_Month_Field * Month + Day) AS DATETIME) AS $DateField FROM $TABLE_NAME " +
                    "WHERE " + KEY_ACCOUNT + " = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " AND " + DateField + " <= CAST(($YYYYMMDD_By_Year_Field * $Y1 + $YYYYMMDD_By_Month_Field * $M1 + $D1) AS DATETIME) ORDER BY $KEY_YEAR, $KEY_MONTH, $KEY_DAY", arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Totals that match QueryFilter, with no date limit. The lowercase "account" column name works
     * because SQLite ignores case in column names.
     */
    fun TotalSumFilter(AccountName: String?, Filter: String?, Number: Double): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM($KEY_CREDIT), 2) AS $KEY_CREDIT, \n" +
                    "ROUND(SUM($KEY_DEBIT), 2) AS $KEY_DEBIT, \n" +
                    "ROUND((SUM($KEY_CREDIT) - SUM($KEY_DEBIT)), 2) AS Balance FROM $TABLE_NAME " +
                    "WHERE account = ? AND " + KEY_DESCRIPTION + " LIKE ? AND " +
                    "(" + "round($KEY_DEBIT, 2) >= $Number OR round($KEY_CREDIT, 2) >= $Number" + ")" + " ORDER BY $KEY_YEAR, $KEY_MONTH, $KEY_DAY", arrayOf("$AccountName", "%$Filter%"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Totals for one account, with no filter. An unknown or null name gives one row of nulls.
     */
    fun TotalSum(AccountName: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = openDatabase()!!.rawQuery("SELECT ROUND(SUM($KEY_CREDIT), 2) AS $KEY_CREDIT, \n" +
                    "ROUND(SUM($KEY_DEBIT), 2) AS $KEY_DEBIT, \n" +
                    "ROUND((SUM($KEY_CREDIT) - SUM($KEY_DEBIT)), 2) AS Balance FROM $TABLE_NAME " +
                    "WHERE account = ?", arrayOf("$AccountName"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return cursor
    }
    /**
     * Entries are removed by name and the account row by id. Both must refer to the same account,
     * or the two tables fall out of step.
     */
    fun DeleteAccount(id: Int, Account: String?) {
        try {
            openDatabase()!!.delete(TABLE_NAME, "$KEY_ACCOUNT = ?", arrayOf("$Account"))
            // This is a separate statement. If it fails, the entries removed by the line above
            // stay removed.
            openDatabase()!!.delete("$TABLE_ACCOUNTS_NAME", "$KEY_Accounts_ID = $id", null)
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
    }
    fun RenameAccount(oldAccount: String?, newAccount: String?) {
        try {
            val insert_Edit = "UPDATE $TABLE_NAME SET $KEY_ACCOUNT = ? WHERE " + KEY_ACCOUNT + " = ?"
            // Entries and the account row are renamed separately. The old name is matched with
            // =, so its case must match exactly.
            openDatabase()!!.execSQL(insert_Edit, arrayOf<Any>("$newAccount", "$oldAccount"))
            val insert_UpdateT = "UPDATE $TABLE_ACCOUNTS_NAME SET $KEY_Accounts = ? WHERE $KEY_Accounts = ?"
            // If the entry update above succeeded and this one throws, the entries carry the new
            // name while the account list keeps the old one.
            openDatabase()!!.execSQL(insert_UpdateT, arrayOf<Any>("$newAccount", "$oldAccount"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
    }
    /**
     * Changes one entry, found by _id. Text values are bound as arguments, and the integers are
     * written into the SQL. A key that matches no row changes nothing and gives no error. Null
     * strings are stored as the text "null".
     */
    fun EditAccountDescription(key: Int, description: String?, credit: String?, debit: String?, day: Int, month: Int, year: Int, debitCheck: Int) {
        try {
            val insert_Edit = "UPDATE $TABLE_NAME " +
                    "SET " + KEY_DESCRIPTION + " = ?, " +
                    KEY_CREDIT + " = ?, " +
                    KEY_DEBIT + " = ?, " +
                    KEY_DAY + " = " + day + ", " +
                    KEY_MONTH + " = " + month + ", " +
                    KEY_YEAR + " = " + year + ", " +
                    KEY_DEBITCHECK + " = " + debitCheck + " " +
                    " " +
                    " WHERE " + KEY_ID + " = " + key
            // The three arguments fill the ? marks in order: description, credit, debit.
            openDatabase()!!.execSQL(insert_Edit, arrayOf<Any>("$description", "$credit", "$debit"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
    }
    /**
     * Adds one entry. Its account text must equal an AccountsName name exactly, including case,
     * for QueryAccountSummaries to count it in that account's totals.
     */
    fun AddAccountDescription(account: String?, description: String?, credit: String?, debit: String?, day: Int, month: Int, year: Int, debitCheck: Int) {
        try {
            val query_str = "INSERT INTO $TABLE_NAME ($KEY_ACCOUNT, $KEY_DESCRIPTION, $KEY_CREDIT, $KEY_DEBIT, $KEY_DAY, $KEY_MONTH, $KEY_YEAR, $KEY_DEBITCHECK) " +
                    "VALUES (?, ?, ?, ?, $day, $month, $year, $debitCheck)"
            openDatabase()!!.execSQL(query_str, arrayOf<Any>("$account", "$description", "$credit", "$debit"))
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
    }
    /**
     * Counts account rows whose name matches after trimming and ignoring case. For example, "
     * cash " matches a stored "CASH". SQLite LOWER folds only ASCII, while lowercase() also folds
     * other letters, so non-ASCII names in a different case may not match. A null name throws
     * inside the try, and the method returns 0.
     */
    fun ExistAccount(Account: String?): Int {
        var length = 0
        try {
            val query_str = "SELECT * FROM $TABLE_ACCOUNTS_NAME WHERE LOWER($KEY_Accounts) = ?"
            val cursor = openDatabase()!!.rawQuery(query_str, arrayOf(Account!!.trim { it <= ' ' }.lowercase(Locale.getDefault())))
            // The count is read before the cursor is closed. Unlike the query methods, this one
            // does not hand a cursor to the caller.
            length = cursor.count
            cursor.close()
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
        return length
    }
    /**
     * Closes the shared handle. Any later method call reopens it through openDatabase.
     */
    fun closeDB() {
        try {
            db!!.close()
        } catch (ex: Exception) {
            ErrorLogger.logException("Exception: ", "DatabaseHelper", ex)
        }
    }
    companion object {
        const val KEY_ID = "_id"
        const val KEY_ACCOUNT = "Account"
        const val KEY_DESCRIPTION = "Description"
        const val KEY_CREDIT = "Credit"
        const val KEY_DEBIT = "Debit"
        const val KEY_DAY = "Day"
        const val KEY_MONTH = "Month"
        const val KEY_YEAR = "Year"
        const val KEY_DEBITCHECK = "isDebit"
        /**
         * Has the same value as KEY_ID, but it names the id column of AccountsName, not of
         * AccountDescription.
         */
        const val KEY_Accounts_ID = "_id"
        const val KEY_Accounts = "Accounts"
        const val TABLE_NAME = "AccountDescription"
        const val TABLE_ACCOUNTS_NAME = "AccountsName"
        /**
         * These multipliers fold Year, Month and Day into one number whose digit order matches
         * calendar order.
         */
        private const val YYYYMMDD_By_Year_Field = 10000
        private const val YYYYMMDD_By_Month_Field = 100
        const val DateField = "TDate"
        /**
         * Defines the alias TDate, the same text as DateField and DateFieldAs_Value. The WHERE
         * clauses can therefore filter on the alias this expression creates.
         */
        const val ExpressionDate_As_Value = """
            CAST(($YYYYMMDD_By_Year_Field * $KEY_YEAR + $YYYYMMDD_By_Month_Field * $KEY_MONTH + $KEY_DAY) AS DATETIME) AS $DateField"""
        const val DateFieldAs_Value = "TDate"
    }
}
