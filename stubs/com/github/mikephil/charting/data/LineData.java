// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the line data of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
