// Stand-in for MPAndroidChart's ChartData: keeps the data sets.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    protected List<T> mDataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        // Fixed-size here, and no min or max is computed, unlike the library.
        mDataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }
}
