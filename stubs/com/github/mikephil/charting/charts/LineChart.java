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
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    /** The animator (a protected field in the library). */
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> invalidate());
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty here; the library starts with a no-data message.
     */
    private String noDataText = "";
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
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
        paint.setColor(legend.getTextColor());
        if (data == null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Both scales run from zero to the largest XMax and YMax of all sets, at least 1: XMax 4
        // on a 400-pixel-wide view puts x 2 at 200. Unlike the library, axes, grid, legend,
        // description, circles and mode are never drawn or applied.
        float maxX = 1, maxY = 1;
        for (LineDataSet set : data.getDataSets()) {
            maxX = Math.max(maxX, set.getXMax());
            maxY = Math.max(maxY, set.getYMax());
        }
        canvas.clipRect(0, 0, getWidth() * mAnimator.getPhaseX(), getHeight());
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < entries.size(); i++) {
                Entry from = entries.get(i - 1), to = entries.get(i);
                canvas.drawLine(getWidth() * from.getX() / maxX, getHeight() * (1 - from.getY() / maxY),
                        getWidth() * to.getX() / maxX, getHeight() * (1 - to.getY() / maxY), paint);
            }
        }
    }
}
