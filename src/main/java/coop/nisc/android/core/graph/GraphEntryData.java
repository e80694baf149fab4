package coop.nisc.android.core.graph;

import coop.nisc.android.core.pojo.reading.Interval;

/**
 * The interval of the read behind a chart entry.
 */
public class GraphEntryData {
    private final Interval interval;

    public GraphEntryData(Interval interval) {
        this.interval = interval;
    }

    public GraphEntryData(Interval interval, boolean estimated, boolean edited) {
        this(interval);
    }

    public Interval getInterval() {
        return interval;
    }
}
