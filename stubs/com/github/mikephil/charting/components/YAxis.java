// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a y axis, holding its custom minimum and maximum (NaN when not set).
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mAxisMinimum = Float.NaN;
    }

    public void resetAxisMaximum() {
        mAxisMaximum = Float.NaN;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
