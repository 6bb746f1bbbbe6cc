/*
 * Keeps a toolbar's navigation button in step with a start-side DrawerLayout, and refreshes the
 * drawer's debit, credit and balance labels each time the drawer opens. A toolbar tap calls
 * toggle, which opens or closes the drawer. The layout then reports slide, open and close events
 * back here, and each event moves the shared arrow drawable's progress and swaps the button's
 * content description. syncState must run for the arrow to appear at all, because it is the only
 * code here that installs the drawable as the toolbar's navigation icon.
 */
package app.ui;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;

import prefs.CurrencyPrefs;

import utils.AppUtils;

import java.util.Locale;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {

    /**
     * String resource id set as the navigation button's content description while the drawer is
     * open; openRes is used while it is closed.
     */
    public final int closeRes;

    public final DashboardActivity activity;
    /**
     * Starts true; while false, toggle ignores taps, but slide events still move the arrow.
     */
    public boolean drawerIndicatorEnabled;
    public final Toolbar toolbar;
    public final DrawerLayout drawerLayout;
    public final int openRes;
    public final DrawerArrowDrawable arrowDrawable;

    public DrawerToggleListener(DashboardActivity activity, DashboardActivity dashboardActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerIndicatorEnabled = true;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(view -> toggle());

        this.drawerLayout = drawerLayout;
        this.openRes = R.string.navigation_drawer_open;
        this.closeRes = R.string.navigation_drawer_close;
        this.arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // The offset is clamped to 0..1 before use, so 1.2 becomes 1.0 and -0.1 becomes 0.0.
        // Values strictly between 0 and 1 change the progress without touching the mirror flag.
        setArrowProgress(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {

        final DashboardActivity activity = this.activity;

        // Sets the progress to exactly 1, so the mirror flag is applied even if the last slide
        // offset reported was below 1.
        setArrowProgress(1.0F);
        toolbar.setNavigationContentDescription(closeRes);

        try {

            // Totals are read from the account database again on every open, so the labels show
            // the data as it is when the drawer finishes opening.
            Cursor cursor = activity.openAccountDb().QueryTotal();
            cursor.moveToFirst();
            // With no row, all three labels fall back to the currency symbol, a space and 0.
            if (cursor.getCount() > 0) {
                // Locale.ENGLISH fixes a dot as the decimal separator whatever the device locale;
                // for example 1234.5 becomes "1234.50" before AppUtils.formatAmount receives it.
                String debit = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Debit")));
                String credit = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Credit")));
                String balance = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Balance")));

                if (debit.isEmpty()) {
                    debit = "0";
                }
                if (credit.isEmpty()) {
                    credit = "0";
                }
                if (balance.isEmpty()) {
                    balance = "0";
                }

                AppCompatTextView debitLabel = activity.findViewById(R.id.lbl_debit);
                // Each label is the current currency symbol, a space, then the formatted amount;
                // the symbol is fetched again for each label.
                debitLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" ").append(AppUtils.formatAmount(debit)).toString());

                AppCompatTextView creditLabel = activity.findViewById(R.id.lbl_credit);
                creditLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" ").append(AppUtils.formatAmount(credit)).toString());

                AppCompatTextView balanceLabel = activity.findViewById(R.id.lbl_balance);
                balanceLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" ").append(AppUtils.formatAmount(balance)).toString());
            } else {
                AppCompatTextView debitLabel = activity.findViewById(R.id.lbl_debit);
                debitLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" 0").toString());

                AppCompatTextView creditLabel = activity.findViewById(R.id.lbl_credit);
                creditLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" 0").toString());

                AppCompatTextView balanceLabel = activity.findViewById(R.id.lbl_balance);
                balanceLabel.setText(new StringBuilder().append(CurrencyPrefs.getCurrencySymbol(activity)).append(" 0").toString());
            }
            cursor.close();
        } catch (Exception e) {
            // A failure anywhere in the query or the label updates is only logged, under the tag
            // DashboardActivity. Labels already set keep their new text, and the rest keep their
            // old text.
            Log.e("DashboardActivity", "Error occurred: ", e);
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // Resets the progress to exactly 0, which clears the mirror flag, and switches the
        // description back to the open resource.
        setArrowProgress(0.0F);
        toolbar.setNavigationContentDescription(openRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    /** The toolbar's navigation click: opens or closes the start drawer while the indicator is on. */
    public final void toggle() {
        if (drawerIndicatorEnabled) {
            // isDrawerVisible is true for any partly shown drawer, so a tap during a slide closes
            // the drawer rather than opening it.
            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Only progress exactly 1 or 0 calls arrow.setVerticalMirror; other values leave it. Each setter
     * invalidates only when its value changes, so repeated calls with the same progress do not
     * redraw.
     */
    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        if (progress == 1.0F) {
            arrow.setVerticalMirror(true);
        } else if (progress == 0.0F) {
            arrow.setVerticalMirror(false);
        }

        arrow.setProgress(progress);

    }

    public final void syncState() {
        int descriptionRes;
        // Match the arrow and description to whether the start drawer is open
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setArrowProgress(1);
        } else {
            setArrowProgress(0);
        }
        descriptionRes = this.drawerLayout.isDrawerOpen(GravityCompat.START) ? closeRes : openRes;
        if (!this.drawerIndicatorEnabled) {
            toolbar.getClass();
        }
        // The icon is set after the progress update, so the drawable already has the right state
        // when it appears.
        toolbar.setNavigationIcon(this.arrowDrawable);
        toolbar.setNavigationContentDescription(descriptionRes);
    }
}
