// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the legend, its switch and its extra entries (kept as colours and labels).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;
    private int[] mExtraColors = new int[0];
    private String[] mExtraLabels = new String[0];

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Entries shown after those of the data sets. */
    public void setExtra(int[] colors, String[] labels) {
        mExtraColors = colors;
        mExtraLabels = labels;
    }
}
