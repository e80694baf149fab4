// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the x axis, holding only its label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {

    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
