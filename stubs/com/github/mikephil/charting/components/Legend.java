// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the legend, its switch and its extra entries; it keeps nothing, as nothing is drawn.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }

    /** Entries shown after those of the data sets. */
    public void setExtra(int[] colors, String[] labels) {
    }
}
