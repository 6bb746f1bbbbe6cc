/*
 * Drives one RecyclerView in one of three fixed modes: account summaries and transactions read
 * rows from a Cursor, and languages come from a built-in list of four. The mode chosen at
 * construction decides which layout is inflated, which holder is created and how each row is
 * bound. The three untyped fields hold something different in each mode. Click listeners created
 * during binding keep a reference back to this adapter and read its cursor or language field when
 * clicked, so those fields are state shared between the adapter and its listeners.
 */
package app.accounts;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydania.accountmanager.R;

import app.ads.AppLanguageManager;
import base.BaseActivity;
import app.dispatch.PositionClickListener;
import androidx.recyclerview.widget.RecyclerView;
import model.TransactionItem;
import prefs.CurrencyPrefs;
import app.ui.CallbackAdapter;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class MixedListAdapter extends RecyclerView.Adapter {


    /**
     * 0 is account, 1 is language, and any other value is transaction; the view type that
     * RecyclerView passes is ignored in favour of this value.
     */
    public final int mode;
    
    /**
     * Holds a Context in account mode, an activity in transaction mode, and the selected language
     * code String in language mode, where LanguageClickListener rewrites it on each new pick.
     */
    public Object language;
    
    /**
     * A Cursor in account and transaction modes, possibly null, or the CallbackAdapter in language
     * mode.
     */
    public Object dataSource;
    
    /**
     * The AccountsController in account mode, which AccountRowClickListener reads; the
     * LanguageItem list in language mode; and otherwise the object handed to each transaction's
     * click listener.
     */
    public final Object items;
    
    /**
     * Cursor-backed constructor; the context must be a BaseActivity when the mode selects
     * transactions, because binding casts it to one.
     */
    public MixedListAdapter(Context context, Cursor dataSource, Object items, int mode) {
        this.mode = mode;
        this.language = context;
        this.dataSource = dataSource;
        this.items = items;
    }
    /** @noinspection unchecked*/
    public MixedListAdapter(CallbackAdapter callback) {
        this.mode = 1; // LANGUAGE mode
        this.dataSource = callback;
        this.items = new ArrayList<LanguageItem>();
        ((ArrayList<LanguageItem>) items).clear();
        
        // Load language list
        String selectedLang = AppLanguageManager.getInstance().language;
        this.language = (selectedLang != null) ? selectedLang : "en";
        String[] languageCodes = {"en", "bn", "hi", "es"};
        
        for (String languageCode : languageCodes) {
            LanguageItem languageItem = new LanguageItem();
            languageItem.code = languageCode;

            
            String name;
            // Any code not matched here gets the English label, which is how "en" is covered; e.g.
            // "hi" gives "हिंदी (Hindi)".
            switch (languageCode) {
                case "bn":
                    name = "বাংলা (Bengali)";
                    break;
                case "es":
                    name = "Español (Spanish)";
                    break;
                case "hi":
                    name = "हिंदी (Hindi)";
                    break;
                default:
                    name = "English";
                    break;
            }
            languageItem.name = name;
            
            // Set initial based on language
            String initial;
            // The initial is shown in the row's icon text; "en" falls through to the default "A".
            switch (languageCode) {
                case "bn":
                    initial = "ব";
                    break;
                case "hi":
                    initial = "ह";
                    break;
                case "es":
                    initial = "E";
                    break;
                default:
                    initial = "A";
                    break;
            }
            languageItem.initial = initial;
            
            languageCode.equals(this.language);
            
            ((ArrayList<LanguageItem>) items).add(languageItem);
        }
    }

    @Override
    public final int getItemCount() {
        // A null cursor counts as zero rows, so the list stays empty until swapCursor supplies
        // one.
        switch (mode) {
            case 0: // ACCOUNT mode
                return (this.dataSource != null) ? ((Cursor) this.dataSource).getCount() : 0;
                
            case 1: // LANGUAGE mode
                return ((ArrayList<?>) items).size();
                
            default: // TRANSACTION mode
                return (this.dataSource != null) ? ((Cursor) this.dataSource).getCount() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: // ACCOUNT mode
                AccountSummaryViewHolder accountHolder = (AccountSummaryViewHolder) holder;
                // In this mode the language field holds a Context, which supplies the currency
                // symbol and the colors.
                Context context = (Context) this.language;
                
                try {
                    Cursor cursor = (Cursor) this.dataSource;
                    // Moves the shared cursor; the listeners also move it on click, so every read
                    // here must come after this call.
                    cursor.moveToPosition(position);
                    
                    final TextView accountNameText = accountHolder.accountText;
                    final View colorStrip = accountHolder.stripView;
                    
                    String accountName = cursor.getString(
                            cursor.getColumnIndex("Accounts"));
                    accountNameText.setText(accountName);
                    
                    final TextView creditAmount = accountHolder.creditText;
                    // Each amount is fixed to two decimals with English digits before
                    // formatAmount, e.g. a credit of 1234.5 becomes "1234.50", and the currency
                    // symbol and a space go in front.
                    String currencyPrefix = CurrencyPrefs.getCurrencySymbol(context);
                    double creditValue = cursor.getDouble(
                            cursor.getColumnIndex("Credit"));
                    creditAmount.setText(currencyPrefix + " " + AppUtils.formatAmount(
                            String.format(Locale.ENGLISH, "%.2f", creditValue)));
                    
                    final TextView debitAmount = accountHolder.debitText;
                    currencyPrefix = CurrencyPrefs.getCurrencySymbol(context);
                    double debitValue = cursor.getDouble(
                            cursor.getColumnIndex("Debit"));
                    debitAmount.setText(currencyPrefix + " " + AppUtils.formatAmount(
                            String.format(Locale.ENGLISH, "%.2f", debitValue)));
                    
                    // The balance column is read twice: once as text for display and once as a
                    // number to pick the strip color.
                    String formattedBalance = String.format(Locale.ENGLISH, "%.2f", 
                            cursor.getDouble(cursor.getColumnIndex("Balance")));
                    double balanceValue = cursor.getDouble(
                            cursor.getColumnIndex("Balance"));
                    
                    final TextView balanceAmount = accountHolder.balanceText;
                    currencyPrefix = CurrencyPrefs.getCurrencySymbol(context);
                    balanceAmount.setText(currencyPrefix + " " + AppUtils.formatAmount(formattedBalance));
                    
                    // The sign of the balance picks the strip color: 25.00 gives creditColor,
                    // -3.10 gives debitColor, and exactly 0 gives nilColor.
                    if (balanceValue > 0.0) {
                        colorStrip.setBackgroundColor(context.getResources().getColor(R.color.creditColor));
                    } else if (balanceValue < 0.0) {
                        colorStrip.setBackgroundColor(context.getResources().getColor(R.color.debitColor));
                    } else {
                        colorStrip.setBackgroundColor(context.getResources().getColor(R.color.nilColor));
                    }
                    
                    // Three listeners share this adapter and position and differ only in mode: 0
                    // opens the row, 1 edits, 2 deletes.
                    AccountRowClickListener rowClickListener = new AccountRowClickListener(this, position, 0);
                    accountHolder.itemView.setOnClickListener(rowClickListener);
                    
                    AccountRowClickListener editClickListener = new AccountRowClickListener(this, position, 1);
                    accountHolder.editButton.setOnClickListener(editClickListener);
                    
                    AccountRowClickListener deleteClickListener = new AccountRowClickListener(this, position, 2);
                    accountHolder.deleteButton.setOnClickListener(deleteClickListener);
                    
                } catch (Exception e) {
                    // Any error while binding is logged, and the row keeps whatever was set before
                    // the failure, including content from a recycled view.
                    Log.e("AccountAdapter", "Exception: " + e);
                }
                break;
                
            case 1: // LANGUAGE mode
                LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
                LanguageItem languageItem = (LanguageItem) ((ArrayList<?>) items).get(position);
                
                languageHolder.iconText.setText(languageItem.initial);
                languageHolder.nameText.setText(languageItem.name);
                // The radio is checked only for the item whose code equals the current language,
                // so after a pick the full refresh moves the check.
                languageHolder.radioButton.setChecked(languageItem.code.equals((String) this.language));
                
                // The row and its radio button get separate listeners that take the same steps.
                languageHolder.itemView.setOnClickListener(new LanguageClickListener(this, languageItem, 0));
                languageHolder.radioButton.setOnClickListener(new LanguageClickListener(this, languageItem, 1));
                break;
                
            default: // TRANSACTION mode
                TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
                TextView transactionDate = transactionHolder.dateText;
                // In this mode the language field holds the activity, which is used for colors.
                BaseActivity activity = (BaseActivity) this.language;
                
                try {
                    Cursor cursor = (Cursor) this.dataSource;
                    cursor.moveToPosition(position);
                    
                    int transactionId = cursor.getInt(
                            cursor.getColumnIndex("_id"));
                    cursor.getString(
                            cursor.getColumnIndex("Account"));
                    String description = cursor.getString(
                            cursor.getColumnIndex("Description"));
                    String credit = cursor.getString(
                            cursor.getColumnIndex("Credit"));
                    String debit = cursor.getString(
                            cursor.getColumnIndex("Debit"));
                    // The date parts and the isDebit flag are copied into a TransactionItem, whose
                    // date field supplies the row's date text.
                    int day = cursor.getInt(cursor.getColumnIndex("Day"));
                    int month = cursor.getInt(cursor.getColumnIndex("Month"));
                    int year = cursor.getInt(cursor.getColumnIndex("Year"));
                    int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));
                    
                    TransactionItem transactionItem = new TransactionItem(transactionId, description, 
                            credit, debit, day, month, year, isDebit);
                    
                    View itemView = transactionHolder.itemView;
                    TextView creditText = transactionHolder.creditText;
                    TextView debitText = transactionHolder.debitText;
                    TextView descriptionText = transactionHolder.descriptionText;
                    
                    transactionDate.setText(transactionItem.date);
                    descriptionText.setText(description);
                    // Credit and debit are read as strings and passed to formatAmount without the
                    // two-decimal step used for accounts.
                    creditText.setText(AppUtils.formatAmount(credit));
                    debitText.setText(AppUtils.formatAmount(debit));
                    
                    // Rows alternate backgrounds: odd positions such as 3 use dotColor, and even
                    // ones such as 4 use icons.
                    if (position % 2 != 0) {
                        transactionHolder.rowContainer.setBackgroundColor(
                                activity.getResources().getColor(R.color.dotColor));
                    } else {
                        transactionHolder.rowContainer.setBackgroundColor(
                                activity.getResources().getColor(R.color.icons));
                    }
                    
                    // An isDebit of 0 colors all four texts with debitColor; any other value uses
                    // creditColor.
                    if (transactionItem.isDebit == 0) {
                        transactionDate.setTextColor(activity.getResources().getColor(R.color.debitColor));
                        descriptionText.setTextColor(activity.getResources().getColor(R.color.debitColor));
                        creditText.setTextColor(activity.getResources().getColor(R.color.debitColor));
                        debitText.setTextColor(activity.getResources().getColor(R.color.debitColor));
                    } else {
                        transactionDate.setTextColor(activity.getResources().getColor(R.color.creditColor));
                        descriptionText.setTextColor(activity.getResources().getColor(R.color.creditColor));
                        creditText.setTextColor(activity.getResources().getColor(R.color.creditColor));
                        debitText.setTextColor(activity.getResources().getColor(R.color.creditColor));
                    }
                    
                    // The long press and the tap each get the TransactionItem built here, so these
                    // listeners need no cursor access later.
                    itemView.setOnLongClickListener(new TransactionLongClickListener(this, transactionItem));
                    itemView.setOnClickListener(new PositionClickListener(4, this.items, transactionItem));
                    
                } catch (Exception e) {
                    // A failure is printed, and the row stays partly bound.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layout and holder follow the mode, not viewType; the holder fields are filled here, so a
        // holder built anywhere else would have null views.
        switch (mode) {
            case 0: // ACCOUNT mode
                View accountView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_transaction_summery, parent, false);
                AccountSummaryViewHolder accountHolder = new AccountSummaryViewHolder(accountView);
                
                accountHolder.accountText = accountView.findViewById(R.id.txt_account);
                accountHolder.creditText = accountView.findViewById(R.id.txt_credit);
                accountHolder.debitText = accountView.findViewById(R.id.txt_debit);
                accountHolder.balanceText = accountView.findViewById(R.id.txt_balance);
                accountHolder.editButton = accountView.findViewById(R.id.btn_edit);
                accountHolder.deleteButton = accountView.findViewById(R.id.btn_delete);
                accountHolder.stripView = accountView.findViewById(R.id.view_strip);
                return accountHolder;
                
            case 1: // LANGUAGE mode
                View languageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_language, parent, false);
                LanguageViewHolder languageHolder = new LanguageViewHolder(languageView);
                
                languageHolder.iconText = languageView.findViewById(R.id.tv_language_icon);
                languageHolder.nameText = languageView.findViewById(R.id.tv_language_name);
                languageHolder.radioButton = languageView.findViewById(R.id.rb_language);
                return languageHolder;
                
            default: // TRANSACTION mode
                View transactionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_transaction, parent, false);
                TransactionViewHolder transactionHolder = new TransactionViewHolder(transactionView);
                
                transactionHolder.rowContainer = transactionView.findViewById(R.id.ll_transaction);
                transactionHolder.dateText = transactionView.findViewById(R.id.txt_date);
                transactionHolder.descriptionText = transactionView.findViewById(R.id.txt_description);
                transactionHolder.creditText = transactionView.findViewById(R.id.txt_credit);
                transactionHolder.debitText = transactionView.findViewById(R.id.txt_debit);
                return transactionHolder;
        }
    }

    /**
     * Replaces the cursor and closes the previous one unless it is the same object or already
     * closed; e.g. passing the current cursor again leaves it open. Valid only where dataSource
     * holds a Cursor, since the old value is cast. No change is announced here, so the list shows
     * new rows only after the caller notifies the adapter.
     */
    public void swapCursor(Cursor newCursor) {
        Cursor oldCursor = (Cursor) this.dataSource;
        this.dataSource = newCursor;
        
        if (oldCursor != null && oldCursor != newCursor) {
            try {
                if (!oldCursor.isClosed()) {
                    oldCursor.close();
                }
            } catch (Exception e) {
                // A failure while closing is logged and does not undo the swap.
                Log.e("AccountAdapter", "Exception: " + e);
            }
        }
    }
}
