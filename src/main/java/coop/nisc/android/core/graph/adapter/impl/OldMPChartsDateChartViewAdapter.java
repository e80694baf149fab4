package coop.nisc.android.core.graph.adapter.impl;

import coop.nisc.android.core.graph.OldCombinedChartView;
import coop.nisc.android.core.graph.adapter.OldDateChartViewAdapter;

/**
 * Adapts an OldCombinedChartView to the date-chart adapter interface. It holds the chart's fixed
 * time window and a mutable flag that records whether the left axis is already taken.
 */
public class OldMPChartsDateChartViewAdapter implements OldDateChartViewAdapter {
    private final OldCombinedChartView chartView;
    private final long startTime;
    private final long endTime;
    /**
     * Starts out false and changes only through setLeftAxisTaken; this adapter only stores the
     * flag and never reads it itself.
     */
    private boolean leftAxisTaken;

    public OldMPChartsDateChartViewAdapter(OldCombinedChartView chartView, long startTime, long endTime) {
        this.chartView = chartView;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public OldCombinedChartView getChartView() {
        return chartView;
    }

    @Override
    public void setPanEnabled(boolean enabled) {
        // Enabling or disabling pan switches dragging on the underlying chart.
        chartView.getChart().setDragEnabled(enabled);
    }

    @Override
    public boolean isLeftAxisTaken() {
        return leftAxisTaken;
    }

    @Override
    public void setLeftAxisTaken(boolean leftAxisTaken) {
        this.leftAxisTaken = leftAxisTaken;
    }
}
