/*
 * Redraws the Reports chart whenever one of its filter spinners picks an item. Only type 2 casts
 * the host to ReportsActivity; every other type does nothing, and so does clearing a selection.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cydania.accountmanager.activity.ReportsActivity;

/**
 * Hears a spinner's selection. Type 2: the Reports filters (account, month, year) redraw the
 * chart.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Object host;
    public final int type;

    public ItemSelectedListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (type == 2) {
            ((ReportsActivity) host).refreshChart();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
