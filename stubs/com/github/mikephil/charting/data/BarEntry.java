// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a bar entry, single or stacked; a stacked entry's y is the sum of its values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y) {
        this(x, y, null);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
        yVals = null;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    /** The stacked values, null for a single value. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }
}
