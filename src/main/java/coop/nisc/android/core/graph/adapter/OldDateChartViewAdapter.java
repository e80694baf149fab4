package coop.nisc.android.core.graph.adapter;

import android.view.View;

/**
 * A chart view together with the time window it shows.
 */
public interface OldDateChartViewAdapter {
    long getStartTime();
    long getEndTime();
    View getChartView();
    void setPanEnabled(boolean enabled);

    /**
     * True while a data set is drawn against the left axis.
     */
    boolean isLeftAxisTaken();
    void setLeftAxisTaken(boolean leftAxisTaken);
}
