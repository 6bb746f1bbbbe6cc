package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.CurrencyAdapter;
import app.accounts.CurrencyViewHolder;
import app.accounts.RadioItemViewHolder;
import app.accounts.SelectionCallback;
import app.accounts.SearchState;

import base.BaseActivity;

import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import logging.ErrorLogger;

import search.ActivityRunnable;
import search.SearchSource;

import utils.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A single click listener serving several screens. The kind selects the branch and fixes what
 * target and payload must be: 0 needs DashboardActivity and Dialog, 1 SearchActivity and Dialog, 2
 * TransactionActivity and Dialog, 3 CurrencyAdapter and CurrencyViewHolder, and any other value
 * SearchState and RadioItemViewHolder. A mismatched pair fails with ClassCastException on click, not at
 * construction.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int option;
    public final Object payload;

    /**
     * This constructor is for the dialog branches. i is the option handed to the screen, and i2 is
     * the kind.
     */
    public MultiActionClickListener(BaseActivity baseActivity, int i, Dialog dialog, int i2) {
        this.kind = i2;
        this.target = baseActivity;
        this.option = i;
        this.payload = dialog;
    }

    /**
     * This constructor is for the list branches. holder becomes the payload, and i is the index
     * used into the adapter's data.
     */
    public MultiActionClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int i, int i2) {
        this.kind = i2;
        this.target = adapter;
        this.payload = holder;
        this.option = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int option = this.option;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 0: {
                DashboardActivity activity = (DashboardActivity) target;
                Dialog dialog = (Dialog) payload;
                int i2 = DashboardActivity.NO_REQUEST_CODE;
                AppUtils.setExportDialogRead(activity.getApplicationContext());
                // The option is handled before the dialog is dismissed.
                activity.onOptionSelected(option);
                dialog.dismiss();
                return;
            }
            case 1: {
                SearchActivity activity2 = (SearchActivity) target;
                Dialog dialog2 = (Dialog) payload;
                int i3 = SearchActivity.REQUEST_NONE;
                try {
                    AppUtils.setExportDialogRead(activity2.getApplicationContext());
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Option 0 requests a PDF and option 1 an Excel file. Any other option starts
                    // nothing but still dismisses the dialog.
                    if (option == 0) {
                        intent.setType("application/pdf");
                        // The suggested name replaces "/" in the account name with "_" so it
                        // cannot act as a path separator, then adds a twelve-digit timestamp. For
                        // example, "Cash/Bank" becomes "Cash_Bank_" plus twelve digits plus
                        // ".pdf".
                        DateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent.putExtra(Intent.EXTRA_TITLE, activity2.accountName.replace("/", "_") + "_" + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".pdf");
                        activity2.startActivityForResult(intent, 40);
                    } else if (option == 1) {
                        intent.setType("application/x-excel");
                        DateFormat simpleDateFormat2 = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent.putExtra(Intent.EXTRA_TITLE, activity2.accountName.replace("/", "_") + "_" + simpleDateFormat2.format(Calendar.getInstance().getTime()) + ".xls");
                        activity2.startActivityForResult(intent, 41);
                    }
                    dialog2.dismiss();
                } catch (Exception e) {
                    // If starting the picker throws, dismiss is skipped and the dialog stays open;
                    // the error is only logged.
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "SearchActivity");
                }
                return;
            }
            case 2: {
                TransactionActivity activity3 = (TransactionActivity) target;
                Dialog dialog3 = (Dialog) payload;
                int i4 = TransactionActivity.FLAG_NONE;
                try {
                    AppUtils.setExportDialogRead(activity3.getApplicationContext());
                    Intent intent2 = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent2.addCategory(Intent.CATEGORY_OPENABLE);
                    if (option == 0) {
                        intent2.setType("application/pdf");
                        DateFormat simpleDateFormat3 = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent2.putExtra(Intent.EXTRA_TITLE, activity3.accountName.replace("/", "_") + "_" + simpleDateFormat3.format(Calendar.getInstance().getTime()) + ".pdf");
                        activity3.startActivityForResult(intent2, 40);
                    } else if (option == 1) {
                        intent2.setType("application/x-excel");
                        DateFormat simpleDateFormat4 = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent2.putExtra(Intent.EXTRA_TITLE, activity3.accountName.replace("/", "_") + "_" + simpleDateFormat4.format(Calendar.getInstance().getTime()) + ".xls");
                        activity3.startActivityForResult(intent2, 41);
                    }
                    dialog3.dismiss();
                } catch (Exception e2) {
                    ErrorLogger.logException(e2, new StringBuilder("Exception: "), "TransactionActivity");
                }
                return;
            }
            case 3: {
                CurrencyAdapter currencyAdapter = (CurrencyAdapter) target;
                CurrencyViewHolder holder = (CurrencyViewHolder) payload;
                currencyAdapter.selectedPosition = holder.getAdapterPosition();
                // The callback is optional. Without one, the selection is still stored and the
                // list refreshed.
                SelectionCallback listener = currencyAdapter.listener;
                if (listener != null) {
                    // option must be a valid index into currencySymbols, or this throws on click.
                    listener.onSelected(currencyAdapter.currencySymbols[option]);
                }
                currencyAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                SearchState suggestionAdapter = (SearchState) target;
                RecyclerView.ViewHolder item = (RadioItemViewHolder) payload;
                // -1 is stored when the holder has no owner adapter, the list has no adapter, or
                // the holder is bound to a different adapter.
                suggestionAdapter.selectedPosition = item.getBindingAdapterPosition();
                ActivityRunnable runnable = (ActivityRunnable) suggestionAdapter.runnable;
                if (runnable != null) {
                    // The item is looked up by the construction-time option, not by the position
                    // computed above.
                    String selectedOption = (String) suggestionAdapter.items.get(option);
                    // Kind 17 holds the DashboardActivity directly as its target; every other kind
                    // reaches it through a SearchSource. Both paths set selectedAccountName and clear focus
                    // from the search view.
                    switch (runnable.kind) {
                        case 17: {
                            DashboardActivity dashboard = (DashboardActivity) runnable.target;
                            SearchView searchView = (SearchView) runnable.searchView;
                            dashboard.selectedAccountName = selectedOption;
                            searchView.clearFocus();
                            break;
                        }
                        default: {
                            SearchSource accountSource = (SearchSource) runnable.target;
                            SearchView searchView = (SearchView) runnable.searchView;
                            DashboardActivity accountActivity = (DashboardActivity) accountSource.activity;
                            accountActivity.selectedAccountName = selectedOption;
                            searchView.clearFocus();
                            break;
                        }
                    }
                } else if (suggestionAdapter.listener != null) {
                    suggestionAdapter.listener.onSelected(suggestionAdapter.items.get(option));
                }
                suggestionAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
