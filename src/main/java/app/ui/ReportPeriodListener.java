/*
 * On each change of the checked period button, updates which report filters are visible for that
 * id and then redraws the chart, in that order.
 */
package app.ui;

import android.widget.RadioGroup;

import com.cydania.accountmanager.activity.ReportsActivity;

public final class ReportPeriodListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportsActivity activity;

    public ReportPeriodListener(ReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReportsActivity activity = this.activity;
        activity.updateFilterVisibility(checkedId);
        activity.refreshChart();
    }
}
