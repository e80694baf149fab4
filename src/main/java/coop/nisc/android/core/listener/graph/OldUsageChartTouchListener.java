/*
 * Touch listener for a CombinedChart that reacts only to taps, long presses, flings and double
 * taps, and relays each one to the OnChartGestureListener the chart currently holds. It is a
 * shared singleton whose chart can be swapped through setChart or getInstance, so every callback
 * reads the listener from mChart again instead of caching it. No scaling or dragging is handled.
 */
package coop.nisc.android.core.listener.graph;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public final class OldUsageChartTouchListener extends ChartTouchListener<CombinedChart> {

    private static OldUsageChartTouchListener instance = null;

    public static OldUsageChartTouchListener getInstance(CombinedChart usageCombinedChart) {
        if(instance == null) {
            instance = new OldUsageChartTouchListener(usageCombinedChart);
        } else {
            instance.setChart(usageCombinedChart);
        }

        return instance;
    }

    public void setChart(CombinedChart usageCombinedChart) {
        // Replaces the inherited chart field only; the inherited gesture detector is kept as it
        // is.
        this.mChart = usageCombinedChart;
    }

    private OldUsageChartTouchListener(CombinedChart usageCombinedChart) {
        super(usageCombinedChart);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events reach the inherited gesture detector only while the chart has a gesture listener
        // to notify.
        OnChartGestureListener listener = mChart.getOnChartGestureListener();

        if (listener != null) {
            // Only the release of a tap is reported as a single tap, through onSingleTapUp.
            mGestureDetector.onTouchEvent(event);
        }

        // Every event is reported as consumed, even when no listener is set, so the view does no
        // further handling of it.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();

        if (listener != null)
            listener.onChartSingleTapped(e);

        // Each override notifies the listener first and then returns the base class's result
        // unchanged.
        return super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();

        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();

        if (listener != null)
            listener.onChartFling(e1, e2, velocityX, velocityY);

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();

        if (listener != null)
            listener.onChartDoubleTapped(e);

        return super.onDoubleTap(e);
    }
}
