/*
 * Handles the dashboard's two exit-style buttons, with the mode fixed at construction. Mode 0
 * hands off to the activity's negative-button handler, and any other mode closes the app.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.cydania.accountmanager.activity.DashboardActivity;

public final class DashboardButtonListener implements View.OnClickListener {

    public final int mode;

    public final DashboardActivity activity;

    public DashboardButtonListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onNegativeButtonClick();
                return;
            default:
                try {
                    activity.finish();
                    // Calling finish alone would leave the process running, so System.exit then
                    // ends it with status 0.
                    System.exit(0);
                } catch (Exception e) {
                    Log.e("DashboardActivity", "Error occurred: ", e);
                }
                return;
        }
    }
}
