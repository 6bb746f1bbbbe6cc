// Stand-in for MPAndroidChart's LineChart (not served): a plain view that keeps the axes, data,
// legend, description and no-data text it is given, and draws each data set as a plain line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    /** The animator (a protected field in the library). */
    public final ChartAnimator s = new ChartAnimator(animation -> invalidate());
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "";
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(legend.e);
        if (data == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float maxX = 1, maxY = 1;
        for (LineDataSet set : data.dataSets) {
            maxX = Math.max(maxX, set.r);
            maxY = Math.max(maxY, set.p);
        }
        canvas.clipRect(0, 0, getWidth() * s.getPhaseX(), getHeight());
        for (LineDataSet set : data.dataSets) {
            List<Entry> entries = set.o;
            paint.setColor(set.a.get(0));
            paint.setStrokeWidth(set.x);
            for (int i = 1; i < entries.size(); i++) {
                Entry from = entries.get(i - 1), to = entries.get(i);
                canvas.drawLine(getWidth() * from.c / maxX, getHeight() * (1 - from.a / maxY),
                        getWidth() * to.c / maxX, getHeight() * (1 - to.a / maxY), paint);
            }
        }
    }
}
