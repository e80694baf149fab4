// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the data sets of a chart (held as their classes, not as the library's data set interfaces).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> mDataSets = new ArrayList<>();

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public boolean removeDataSet(T dataSet) {
        return mDataSets.remove(dataSet);
    }

    /** The first data set with the label, or null. */
    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T dataSet : getDataSets()) {
            if (ignoreCase ? label.equalsIgnoreCase(dataSet.getLabel()) : label.equals(dataSet.getLabel())) {
                return dataSet;
            }
        }
        return null;
    }
}
