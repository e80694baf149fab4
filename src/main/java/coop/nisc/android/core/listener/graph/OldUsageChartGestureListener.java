/*
 * Turns touch gestures on the usage chart into events posted on an Otto bus. One shared instance
 * is kept, and each getInstance call after the first swaps in the given chart and bus but keeps
 * the GestureDetector built from the first context. Gestures arrive by two routes. While the chart
 * has data, its own gesture callbacks reach this class. While getData() is null, onTouch passes
 * events through the inner GestureListener, which forwards flings and single taps to the same
 * handlers. Double taps and flings look up the entry under the touch point before deciding whether
 * to post.
 */
package coop.nisc.android.core.listener.graph;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.squareup.otto.Bus;

import coop.nisc.android.core.event.graph.OldChartDoubleTappedEvent;
import coop.nisc.android.core.event.graph.OldChartFlingEvent;
import coop.nisc.android.core.event.graph.OldChartSingleTappedEvent;
import coop.nisc.android.core.gesture.Gesture;

public final class OldUsageChartGestureListener implements OnChartGestureListener, View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private CombinedChart chart;
    private Bus bus;

    /**
     * Static singleton holding the last chart and bus passed in; they stay referenced until the
     * next getInstance call replaces them.
     */
    private static OldUsageChartGestureListener instance = null;

    public static OldUsageChartGestureListener getInstance(final Context context,
                                                           final CombinedChart chart,
                                                           final Bus bus) {
        if(instance == null) {
            instance = new OldUsageChartGestureListener(context, chart, bus);
        } else {
            // Only the chart and bus are replaced, and the GestureDetector is not rebuilt, so the
            // context given on the first call stays in use.
            instance.setChart(chart);
            instance.setBus(bus);
        }

        return instance;
    }

    private OldUsageChartGestureListener(final Context context,
                                         final CombinedChart chart,
                                         final Bus bus) {
        this.chart = chart;
        this.bus = bus;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
    }

    private void setChart(final CombinedChart chart) {
        this.chart = chart;
    }

    private void setBus(final Bus bus) {
        this.bus = bus;
    }

    @Override
    public void onChartGestureStart(final MotionEvent me,
                                    final ChartTouchListener.ChartGesture lastPerformedGesture) {
        // do nothing
    }

    @Override
    public void onChartGestureEnd(final MotionEvent me,
                                  final ChartTouchListener.ChartGesture lastPerformedGesture) {
        // do nothing
    }

    @Override
    public void onChartLongPressed(final MotionEvent me) {
        // do nothing
    }

    @Override
    public void onChartDoubleTapped(final MotionEvent me) {
        // A double tap away from every entry posts nothing; when an entry is found, the raw touch
        // coordinates travel with it in the event.
        final Entry selectedBarEntry = findEntryForGesture(me.getX(), me.getY());
        if(selectedBarEntry != null) {
            bus.post(new OldChartDoubleTappedEvent(
                    selectedBarEntry,
                    me.getX(),
                    me.getY()
            ));
        }
    }

    @Override
    public void onChartSingleTapped(final MotionEvent me) {
        // Posts an empty event wherever the tap lands, with or without an entry underneath.
        bus.post(new OldChartSingleTappedEvent());
    }

    @Override
    public void onChartFling(final MotionEvent me1,
                             final MotionEvent me2,
                             final float velocityX,
                             final float velocityY) {

        final PointF pointA = new PointF(me1.getX(), me1.getY());
        final PointF pointB = new PointF(me2.getX(), me2.getY());

        // Deltas are start minus end, so a positive deltaX means the finger moved left: from x=300
        // to x=100 with y almost unchanged gives deltaX=200 and SWIPE_LEFT.
        final float deltaX = pointA.x - pointB.x;
        final float deltaY = pointA.y - pointB.y;

        // The entry is looked up at the fling's start point, not where it ends.
        final Entry selectedBarEntry = findEntryForGesture(me1.getX(), me1.getY());

        final Gesture gesture;

        // When the horizontal and vertical distances are equal, the fling counts as vertical.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            gesture = (deltaX > 0) ? Gesture.SWIPE_LEFT : Gesture.SWIPE_RIGHT;
        } else {
            gesture = (deltaY > 0) ? Gesture.SWIPE_UP : Gesture.SWIPE_DOWN;
        }

        // Horizontal swipes are posted even with a null entry; vertical swipes are posted only
        // when they start on an entry.
        if(selectedBarEntry != null ||
                gesture == Gesture.SWIPE_LEFT ||
                gesture == Gesture.SWIPE_RIGHT) {

            bus.post(new OldChartFlingEvent(
                    gesture,
                    selectedBarEntry,
                    me1.getX(),
                    me1.getY()
            ));
        }
    }

    @Override
    public void onChartScale(final MotionEvent me, final float scaleX, final float scaleY) {
        // no scaling
    }

    @Override
    public void onChartTranslate(final MotionEvent me, final float dX, final float dY) {
        // not panning
    }

    /**
     * Returning false while the chart has data leaves the event to the view's own handling.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // gestures are only handled here while the chart has no data
        return noChartDataAvailable() && gestureDetector.onTouchEvent(event);
    }

    private Entry findEntryForGesture(final float x, final float y) {
        return chart.getEntryByTouchPoint(x, y);
    }

    private boolean noChartDataAvailable() {
        return chart.getData() == null;
    }

    /**
     * Adapter for the no-data route: it feeds flings and single taps into the outer handlers so
     * both routes post the same events, while double taps and long presses fall to the empty
     * defaults.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(final MotionEvent e1,
                               final MotionEvent e2,
                               final float velocityX,
                               final float velocityY) {
            OldUsageChartGestureListener.this.onChartFling(e1, e2, velocityX, velocityY);

            return false;
        }

        @Override
        public boolean onDown(final MotionEvent e) {
            // Claiming ACTION_DOWN makes onTouch return true for it, so Android keeps delivering
            // the rest of the gesture here; returning false would stop any fling or tap from being
            // recognised.
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            OldUsageChartGestureListener.this.onChartSingleTapped(e);
            return true;
        }
    }
}
