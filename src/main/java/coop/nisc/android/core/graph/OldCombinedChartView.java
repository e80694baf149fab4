/*
 * Stacks three children vertically in the order they are added: the y-axis title, the chart, then
 * the x-axis title.
 */
package coop.nisc.android.core.graph;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * A combined chart with its axis titles: the y-axis title above the chart and the x-axis title
 * below it.
 */
public class OldCombinedChartView extends LinearLayout {
    private final TextView yAxisTitle;
    private final CombinedChart chart;
    private final TextView xAxisTitle;

    public OldCombinedChartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        yAxisTitle = new TextView(context);
        chart = new CombinedChart(context);
        xAxisTitle = new TextView(context);
        addView(yAxisTitle);
        // A height of zero with weight 1 gives the chart all the height left over after the two
        // titles take what their text needs.
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(xAxisTitle);
    }

    public CombinedChart getChart() {
        return chart;
    }

    public void setXAxisTitle(String title) {
        xAxisTitle.setText(title);
    }

    public void setYAxisTitle(String title) {
        yAxisTitle.setText(title);
    }
}
