/*
 * A shared click listener whose type picks one of three branches: a currency confirmation, a FAQ
 * row toggle and a transaction row tap. Each branch casts target and payload to the types it
 * needs. A listener built with a type that does not match its target and payload throws
 * ClassCastException on click.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.LoginActivity;

import app.accounts.TransactionActionListener;
import app.accounts.FaqAdapter;
import app.accounts.FaqViewHolder;
import model.TransactionItem;

/**
 * A click listener shared by several screens; the type selects the branch and fixes what target
 * and payload are. Type 1: the "Set" button of the first-run currency list (LoginActivity and
 * its Dialog).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public PositionClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1: {
                // Saves the chosen currency symbol, then the login goes on to the dashboard.
                LoginActivity activity = (LoginActivity) target;
                // Null until the user picks a currency, so a tap on Set with no pick only asks for
                // one and keeps the dialog open.
                String symbol = activity.selectedCurrency;
                if (symbol == null) {
                    activity.showToast(activity.getString(R.string.warning_select_currency));
                    return;
                }
                activity.getSharedPreferences("ac_manager", Context.MODE_PRIVATE).edit()
                        .putString("key_currency", symbol.trim()).apply();
                // Cleared after saving, so a later showing of the list starts without a choice.
                activity.selectedCurrency = null;
                ((Dialog) payload).dismiss();
                // Runs only after the preference is applied and the dialog is gone.
                activity.openDashboard();
                return;
            }
            case 2: {
                // Opens the tapped FAQ answer, or closes it when it is the open one.
                FaqAdapter adapter = (FaqAdapter) target;
                int position = ((FaqViewHolder) payload).getAdapterPosition();
                // Example: with answer 2 open, tapping 2 gives -1 and closes it, while tapping 5
                // gives 5.
                adapter.expandedPosition = position == adapter.expandedPosition ? -1 : position;
                // Rebinds every row, not only the tapped one, because the row that was open before
                // must collapse too.
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                // A tap on a transaction row: the row handler offers the actions of the row's _id.
                TransactionItem item = (TransactionItem) payload;
                ((TransactionActionListener) target).showActionMenu(view, item.id, item);
                return;
            }
            default:
        }
    }
}
