package coop.nisc.android.core.graph;

import coop.nisc.android.core.pojo.reading.Interval;

/**
 * The interval of the read behind a chart entry and whether that read was estimated or edited. The
 * interval is null for the empty reads that fill gaps.
 */
public class GraphEntryData {
    private final Interval interval;
    private final boolean estimated;
    private final boolean edited;

    public GraphEntryData(Interval interval) {
        this(interval, false, false);
    }

    public GraphEntryData(Interval interval, boolean estimated, boolean edited) {
        this.interval = interval;
        this.estimated = estimated;
        this.edited = edited;
    }

    public Interval getInterval() {
        return interval;
    }

    public boolean isEstimated() {
        return estimated;
    }

    public boolean isEdited() {
        return edited;
    }
}
