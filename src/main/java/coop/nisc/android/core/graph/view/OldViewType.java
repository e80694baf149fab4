package coop.nisc.android.core.graph.view;

import android.os.Parcelable;

import coop.nisc.android.core.graph.view.impl.OldViewRange;

/**
 * A chart view of one span type. It holds the current range and moves it to the next or previous
 * one.
 */
public interface OldViewType extends Parcelable {
    ViewType getViewType();

    OldViewRange getNext();

    OldViewRange getPrev();

    OldViewRange getCurrent();

    String getChartTitle();

    String getXAxisLabel();

    String getYAxisLabel();

    /**
     * @return the largest number of readings the current range can hold
     */
    int getViewRangeMax();
}
