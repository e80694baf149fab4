// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the bar data of a chart with its bar width.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
