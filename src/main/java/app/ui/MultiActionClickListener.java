/*
 * Dispatches clicks from export dialogs and selection lists, choosing its behaviour by a kind
 * fixed at construction. For the dialog kinds, the option either goes straight to the dashboard or
 * becomes a create-document request for a PDF or a spreadsheet named after the account; the dialog
 * is then dismissed. For the list kinds, the clicked holder's position becomes the adapter's
 * selection, the chosen string is passed on, and every row is rebound. State shared with the rest
 * of the program is written straight into public fields of the target adapter or activity.
 */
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
    /**
     * For kind 0 it goes to onOptionSelected. For kinds 1 and 2, 0 requests a PDF and 1 a
     * spreadsheet. For the list kinds it indexes currencySymbols or items.
     */
    public final int option;
    public final Object payload;

    /**
     * This constructor is for the dialog branches. option is handed to the screen, and kind picks
     * the branch.
     */
    public MultiActionClickListener(BaseActivity activity, int option, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = activity;
        this.option = option;
        this.payload = dialog;
    }

    /**
     * This constructor is for the list branches. holder becomes the payload, and option is the
     * index used into the adapter's data.
     */
    public MultiActionClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int option, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = holder;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int option = this.option;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DashboardActivity activity = (DashboardActivity) target;
                Dialog dialog = (Dialog) payload;
                int value = DashboardActivity.NO_REQUEST_CODE;
                // Calls AppUtils.setExportDialogRead before acting on the option, so the call is
                // made even if onOptionSelected throws.
                AppUtils.setExportDialogRead(activity.getApplicationContext());
                // Unlike kinds 1 and 2, this branch has no try, so an exception from
                // onOptionSelected propagates and the dialog stays shown.
                activity.onOptionSelected(option);
                dialog.dismiss();
                return;
            }
            case 1: {
                SearchActivity activity = (SearchActivity) target;
                Dialog dialog = (Dialog) payload;
                int value = SearchActivity.REQUEST_NONE;
                try {
                    AppUtils.setExportDialogRead(activity.getApplicationContext());
                    // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE opens the system picker to
                    // create a new file. The result returns to the activity with request code 40
                    // for a PDF or 41 for a spreadsheet.
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // An option other than 0 or 1 launches nothing, but the dialog is still
                    // dismissed below.
                    if (option == 0) {
                        intent.setType("application/pdf");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        // The suggested name replaces each slash in the account name with an
                        // underscore, since a slash would read as a path separator. It then adds a
                        // twelve-digit stamp of day, month, two-digit year, hour, minute and
                        // second. An account named "Home/Rent" gives "Home_Rent_", then those
                        // digits, then ".pdf".
                        intent.putExtra(Intent.EXTRA_TITLE, activity.accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".pdf");
                        activity.startActivityForResult(intent, 40);
                    } else if (option == 1) {
                        intent.setType("application/x-excel");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent.putExtra(Intent.EXTRA_TITLE, activity.accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".xls");
                        activity.startActivityForResult(intent, 41);
                    }
                    // Dismissal comes after the launch, so if building or starting the intent
                    // throws, the catch logs the exception and the dialog stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "SearchActivity");
                }
                return;
            }
            case 2: {
                // Same steps as kind 1, with request codes 40 and 41, for the transaction screen.
                TransactionActivity activity = (TransactionActivity) target;
                Dialog dialog = (Dialog) payload;
                int value = TransactionActivity.FLAG_NONE;
                try {
                    AppUtils.setExportDialogRead(activity.getApplicationContext());
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (option == 0) {
                        intent.setType("application/pdf");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent.putExtra(Intent.EXTRA_TITLE, activity.accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".pdf");
                        activity.startActivityForResult(intent, 40);
                    } else if (option == 1) {
                        intent.setType("application/x-excel");
                        DateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        intent.putExtra(Intent.EXTRA_TITLE, activity.accountName.replace("/", "_") + "_" + dateFormat.format(Calendar.getInstance().getTime()) + ".xls");
                        activity.startActivityForResult(intent, 41);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
                }
                return;
            }
            case 3: {
                CurrencyAdapter currencyAdapter = (CurrencyAdapter) target;
                CurrencyViewHolder holder = (CurrencyViewHolder) payload;
                // The selection uses the holder's current adapter position, while the symbol below
                // comes from option as it was captured at construction.
                currencyAdapter.selectedPosition = holder.getAdapterPosition();
                SelectionCallback listener = currencyAdapter.listener;
                // A null listener means only the selection is updated; the rebind still happens.
                if (listener != null) {
                    listener.onSelected(currencyAdapter.currencySymbols[option]);
                }
                // Rebinds every row, so each row can redraw against the new selectedPosition.
                currencyAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                SearchState suggestionAdapter = (SearchState) target;
                // The cast to RadioItemViewHolder throws for any other holder type, even though
                // only the base ViewHolder API is used afterwards.
                RecyclerView.ViewHolder item = (RadioItemViewHolder) payload;
                suggestionAdapter.selectedPosition = item.getBindingAdapterPosition();
                // A runnable of any type other than ActivityRunnable fails here with
                // ClassCastException.
                ActivityRunnable runnable = (ActivityRunnable) suggestionAdapter.runnable;
                // A non-null runnable takes priority: the listener is then not called, even if it
                // is set.
                if (runnable != null) {
                    // option must be a valid index into items, or get throws
                    // IndexOutOfBoundsException.
                    String selectedOption = suggestionAdapter.items.get(option);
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
                // Runs on both paths, and also when neither a runnable nor a listener is set.
                suggestionAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
