// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a y axis with its custom minimum and maximum, which only the library's drawing reads.
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void resetAxisMinimum() {
    }

    public void resetAxisMaximum() {
    }
}
