// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a scatter data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
