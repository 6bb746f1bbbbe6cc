// Stand-in for MPAndroidChart's LineDataSet, with the fields of its base classes (BaseDataSet,
// DataSet, BarLineScatterCandleBubbleDataSet, LineScatterCandleRadarDataSet, LineRadarDataSet):
// keeps the entries, label, colours and line settings it is given. The fields are public here, as
// the reports screen sets the defaults of the library's constructor, and the colours, on them
// directly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * No constructor here, and mXMax, mYMax, mXMin and mYMin are never derived from mValues, so
 * getXMax and getYMax give 0 until set directly; the library's constructor takes the entries and
 * label and computes them.
 */
public class LineDataSet {
    public List<Integer> mColors, mValueColors;
    public String mLabel;
    public YAxis.AxisDependency mAxisDependency;
    public boolean mHighlightEnabled;
    public Legend.LegendForm mForm;
    public float mFormSize, mFormLineWidth;
    public boolean mDrawValues;
    public boolean mDrawIcons;
    public MPPointF mIconsOffset;
    public float mValueTextSize;
    public boolean mVisible;
    /** entries */
    public List<Entry> mValues;
    public float mYMax, mYMin, mXMax, mXMin;
    public int mHighLightColor;
    public boolean mDrawVerticalHighlightIndicator, mDrawHorizontalHighlightIndicator;
    public float mHighlightLineWidth;
    public float mLineWidth;
    public Mode mMode;
    public List<Integer> mCircleColors;
    public int mCircleHoleColor;
    public float mCircleRadius, mCircleHoleRadius, mCubicIntensity;
    public boolean mDrawCircles, mDrawCircleHole;

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMax() {
        return mYMax;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Between 0.05 and 1. */
    public void setCubicIntensity(float intensity) {
        if (intensity > 1f) {
            intensity = 1f;
        }
        if (intensity < 0.05f) {
            intensity = 0.05f;
        }
        mCubicIntensity = intensity;
    }

    /** In dp, between 0 and 10. */
    public void setLineWidth(float width) {
        if (width < 0.0f) {
            width = 0.0f;
        }
        if (width > 10.0f) {
            width = 10.0f;
        }
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp; a radius under 1 is ignored. */
    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            mCircleRadius = Utils.convertDpToPixel(radius);
        }
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
