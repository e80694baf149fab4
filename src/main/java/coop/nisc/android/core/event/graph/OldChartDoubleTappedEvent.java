/*
 * Carries the chart entry that was double-tapped, together with the screen coordinates of the tap,
 * as one event object.
 */
package coop.nisc.android.core.event.graph;

import android.graphics.PointF;

import com.github.mikephil.charting.data.Entry;

public class OldChartDoubleTappedEvent {
    private final Entry entry;
    private final PointF touchPoint;

    public OldChartDoubleTappedEvent(Entry entry, float x, float y) {
        this.entry = entry;
        // The raw x and y values are kept together as a single PointF.
        touchPoint = new PointF(x, y);
    }

    public Entry getEntry() {
        return entry;
    }

    public PointF getTouchPoint() { return touchPoint; }
}
