// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the x axis and its label formatter, which only the library's drawing asks for.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
