// Stand-in for MPAndroidChart's LineChart (not served): a plain view that keeps the axes, data,
// legend, description and no-data text it is given, and draws each data set as a plain line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import m5.ComponentBase;
import m5.g_2;
import m5.h_2;
import n5.c_2;
import n5.d_2;
import n5.e_2;

public class LineChart extends View {
    /** The animator (a protected field in the library). */
    public final k5.a_2 s = new k5.a_2(animation -> invalidate());
    private final g_2 xAxis = new g_2();
    private final h_2 axisLeft = new h_2();
    private final h_2 axisRight = new h_2();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "";
    private d_2 data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g_2 getXAxis() {
        return xAxis;
    }

    public h_2 getAxisLeft() {
        return axisLeft;
    }

    public h_2 getAxisRight() {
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

    public void setData(d_2 data) {
        this.data = data;
    }

    public d_2 getData() {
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
        for (e_2 set : data.dataSets) {
            maxX = Math.max(maxX, set.r);
            maxY = Math.max(maxY, set.p);
        }
        canvas.clipRect(0, 0, getWidth() * s.getPhaseX(), getHeight());
        for (e_2 set : data.dataSets) {
            List<c_2> entries = set.o;
            paint.setColor(set.a.get(0));
            paint.setStrokeWidth(set.x);
            for (int i = 1; i < entries.size(); i++) {
                c_2 from = entries.get(i - 1), to = entries.get(i);
                canvas.drawLine(getWidth() * from.c / maxX, getHeight() * (1 - from.a / maxY),
                        getWidth() * to.c / maxX, getHeight() * (1 - to.a / maxY), paint);
            }
        }
    }
}
