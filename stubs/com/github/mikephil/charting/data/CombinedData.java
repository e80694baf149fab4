// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the combined data of a chart; its data sets are those of its bar, line and scatter data.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<?>> {

    private BarData mBarData;
    private LineData mLineData;
    private ScatterData mScatterData;

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(ScatterData data) {
        mScatterData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    @Override
    public List<DataSet<?>> getDataSets() {
        List<DataSet<?>> dataSets = new ArrayList<>();
        for (ChartData<?> data : new ChartData<?>[] { mBarData, mLineData, mScatterData }) {
            if (data != null) {
                dataSets.addAll(data.getDataSets());
            }
        }
        return dataSets;
    }
}
