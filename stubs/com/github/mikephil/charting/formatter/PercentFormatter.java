// Stand-in for the chart library's percent formatter (MPAndroidChart): writes a slice value, already
// a percentage, with one decimal and a percent sign. Written from this app's callers.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
