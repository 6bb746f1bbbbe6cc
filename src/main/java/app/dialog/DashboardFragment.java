/*
 * Shows the list of accounts from the ledger database. It shows a RecyclerView when the summary
 * query returns rows and an empty-state view when it does not. onAttach must run before any
 * database access, because openDatabase and the queries use the stored context. The floating
 * button opens the add-account dialog through ClickHandler, and the dialog listeners call
 * reloadAccounts after they change the ledger. refreshItem rebinds a single row while keeping the
 * scroll position.
 */
package app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.R;

import utils.AppUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.controller.AccountsController;
import app.accounts.MixedListAdapter;
import app.drawer.LedgerDatabaseHelper;

public class DashboardFragment extends Fragment {
    public Context context;

    /**
     * Set only when the attaching context implements DashboardHost and cleared on detach, so it
     * may be null.
     */
    public DashboardHost host;

    public LinearLayoutCompat emptyView;
    public RecyclerView recyclerView;
    public MixedListAdapter adapter;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        if (context instanceof DashboardHost) {
            this.host = (DashboardHost) context;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        try {
            emptyView = view.findViewById(R.id.ll_no_record);
            recyclerView = view.findViewById(R.id.rcl_dashboard);

            // Both views stay hidden until reloadAccounts decides which one to show.
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            ((FrameLayout) view.findViewById(R.id.fab))
                    .setOnClickListener(new ClickHandler(this, 0));

            reloadAccounts();

        } catch (Exception e) {
            // A failure here is only logged. The inflated view is still returned, possibly with
            // neither the list nor the empty view visible.
            Log.e("DashboardFragment", "Exception: " + e);
        }
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.host = null;
    }

    /**
     * Builds a new helper on each call, pointing at acmanager.db in the app's private files
     * directory; callers never share one instance.
     */
    public final LedgerDatabaseHelper openDatabase() {
        String dbPath = this.context.getFilesDir().getPath() + "/acmanager.db";
        return new LedgerDatabaseHelper(dbPath);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only reload if the adapter is null
        if (adapter == null) {
            reloadAccounts();
        }
    }

    public final void reloadAccounts() {
        try {
            final LedgerDatabaseHelper db = openDatabase();
            final Cursor cursor = db.QueryAccountSummaries(AppUtils.getSortOption(context));

            // A null or empty cursor is closed here because no adapter takes it over, and the
            // empty-state view replaces the list.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                // The first non-empty result creates the adapter, which takes this cursor; later
                // calls swap the cursor into the existing adapter.
                adapter = new MixedListAdapter(context, cursor, new AccountsController(this, 1), 0);
                recyclerView.setAdapter(adapter);
            } else {
                // The layout manager's state is saved before the cursor swap and restored after
                // it, so a full refresh does not jump back to the top.
                Parcelable recyclerViewState = null;
                if (recyclerView.getLayoutManager() != null) {
                    recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                }

                adapter.swapCursor(cursor);
                adapter.notifyDataSetChanged();

                if (recyclerViewState != null && recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                }
            }
        } catch (Exception e) {
            Log.e("DashboardFragment", "Exception: " + e);
        }
    }

    /** The ledger of the account at this position has closed: its row is read again. */
    public final void onAccountResult(int position) {
        refreshItem(position);
    }

    public final void refreshItem(int position) {
        try {
            if (context == null || recyclerView == null) {
                return;
            }

            final LedgerDatabaseHelper db = openDatabase();
            final Cursor cursor = db.QueryAccountSummaries(AppUtils.getSortOption(context));

            // With no rows, or no adapter yet, a single-row update cannot apply, so it falls back
            // to a full reload, which also handles the empty state.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                reloadAccounts();
                return;
            }

            if (adapter == null) {
                cursor.close();
                reloadAccounts();
                return;
            }

            Parcelable recyclerViewState = null;
            if (recyclerView.getLayoutManager() != null) {
                recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
            }

            adapter.swapCursor(cursor);

            // An in-range position rebinds just that row. Otherwise every row is rebound, e.g.
            // position 5 when getItemCount() is 5 (valid rows 0 to 4).
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }

            if (recyclerViewState != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }

        } catch (Exception e) {
            Log.e("DashboardFragment", "Exception: " + e);
            // Any failure falls back to a full reload, whose own errors are only logged.
            reloadAccounts();
        }
    }
}
