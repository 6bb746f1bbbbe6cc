/*
 * Holds one ledger entry ready for display, with its date text built once in the constructor.
 */
package model;

import prefs.CurrencyPrefs;

/**
 * One ledger entry as a row shows it. The date text is "dd-MM-yyyy", the form the edit dialog
 * parses.
 */
public final class TransactionItem {
    /** The entry's AccountDescription._id. */
    public final int id;
    public final String description;
    public final String credit;
    public final String debit;
    public final String date;
    /** 1 when the amount is stored as a credit, 0 when it is a debit. */
    public final int isDebit;

    public TransactionItem(int id, String description, String credit, String debit, int day, int month, int year, int isDebit) {
        this.id = id;
        this.description = description;
        this.credit = credit;
        this.debit = debit;
        // Day and month are zero-padded but the year is not: day 3, month 1, year 2024 gives
        // "03-01-2024".
        this.date = CurrencyPrefs.padNumber(day) + "-" + CurrencyPrefs.padNumber(month) + "-" + year;
        this.isDebit = isDebit;
    }
}
