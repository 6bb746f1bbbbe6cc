// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at an index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues = new String[] {};
    private int mValueCount = 0;

    @Override
    public String getFormattedValue(float value) {
        // Here 1.6 gives label 2; the library needs (int) value to match the rounded index.
        int index = Math.round(value);
        return index < 0 || index >= mValueCount || index >= mValues.length ? "" : mValues[index];
    }

    public String[] getValues() {
        return mValues;
    }

    public void setValues(String[] values) {
        if (values == null) {
            values = new String[] {};
        }
        mValues = values;
        mValueCount = values.length;
    }
}
