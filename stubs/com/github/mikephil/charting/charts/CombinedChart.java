// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the combined bar and line chart (the members of BarLineChartBase are kept here); it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class CombinedChart extends Chart<CombinedData> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;

    public CombinedChart(Context context) {
        super(context);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /**
     * A plain lookup in place of the library's highlighter: the touch x is spread linearly over the
     * x range of all entries across the view's width, and the entry with the nearest x is returned.
     * Null without data or entries, or for a touch outside the view's width.
     */
    public Entry getEntryByTouchPoint(float x, float y) {
        if (mData == null || x < 0 || x > getWidth()) {
            return null;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        float xValue = getWidth() == 0 ? min : min + x / getWidth() * (max - min);
        Entry nearest = null;
        for (DataSet<?> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(entry.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                    nearest = entry;
                }
            }
        }
        return nearest;
    }
}
