/*
 * Rebuilds the search dialog's list on every query change. It installs a new adapter over the
 * matching names, with a kind-18 callback that points back at this filter. Submitting only takes
 * focus away from the search field.
 */
package search;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.accounts.SearchState;

import com.cydania.accountmanager.activity.DashboardActivity;

/**
 * Filters the account names of the search dialog as the query changes. Matching ignores case, and
 * an empty query shows every name. A rebuilt list starts with nothing chosen.
 */
public final class SearchSource implements SearchView.OnQueryTextListener {
    /**
     * activity, searchView, items and recyclerView must all be set before the first query arrives,
     * or the callbacks throw.
     */
    public Object activity;
    public SearchView searchView;
    public ArrayList<String> items;
    public RecyclerView recyclerView;

    @Override
    public boolean onQueryTextChange(String query) {
        // Both sides are upper-cased with Locale.ROOT, so matching does not depend on the device
        // language; "ca" matches "Cash" and "CARD".
        String wanted = query.toUpperCase(Locale.ROOT);
        ArrayList<String> filtered = new ArrayList<>();
        for (String item : items) {
            if (item.toUpperCase(Locale.ROOT).contains(wanted)) {
                filtered.add(item);
            }
        }
        ((DashboardActivity) activity).selectedAccountName = "";
        // items itself is never changed, so every later query still filters the full list.
        recyclerView.setAdapter(new SearchState(filtered, new ActivityRunnable(18, this, searchView)));
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        return true;
    }
}
