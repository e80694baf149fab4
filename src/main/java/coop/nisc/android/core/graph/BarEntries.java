package coop.nisc.android.core.graph;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar entries with the width of their bars and the shortest interval length (milliseconds) of the
 * reads behind them.
 */
public class BarEntries {
    private final List<BarEntry> entries;
    private final float barWidth;
    private final long intervalLength;

    public BarEntries(List<BarEntry> entries, float barWidth, long intervalLength) {
        this.entries = entries;
        this.barWidth = barWidth;
        this.intervalLength = intervalLength;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public long getIntervalLength() {
        return intervalLength;
    }
}
