// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the chart base view, holding data, legend, x axis and the gesture listener; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    protected T mData;
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private OnChartGestureListener mGestureListener;

    public Chart(Context context) {
        super(context);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so that getData() gives null again. */
    public void clear() {
        mData = null;
    }

    /** The library recalculates its drawing bounds here; nothing is drawn in this stand-in. */
    public void notifyDataSetChanged() {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
