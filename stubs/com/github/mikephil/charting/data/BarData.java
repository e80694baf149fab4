// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the bar data of a chart with its bar width, which only the library's drawing reads.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public void setBarWidth(float width) {
    }
}
