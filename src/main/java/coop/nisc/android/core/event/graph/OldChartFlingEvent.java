/*
 * Carries a fling on a chart as one event object: the gesture that was recognized, the chart entry
 * it is tied to and the touch coordinates.
 */
package coop.nisc.android.core.event.graph;

import android.graphics.PointF;

import com.github.mikephil.charting.data.Entry;

import coop.nisc.android.core.gesture.Gesture;

public class OldChartFlingEvent {
    private final Gesture gesture;
    private final PointF touchPoint;
    private final Entry entry;

    public OldChartFlingEvent(Gesture gesture, Entry entry, float x, float y) {
        this.gesture = gesture;
        this.entry = entry;
        // The x and y coordinates are stored as one PointF, which getTouchPoint returns.
        touchPoint = new PointF(x, y);
    }

    public Gesture getGesture() { return gesture; }

    public PointF getTouchPoint() { return touchPoint; }

    public Entry getEntry() {
        return entry;
    }
}
