// Stand-in for the chart library's legend (MPAndroidChart). Written from this app's callers.
package com.github.mikephil.charting.components;

public class Legend {

    /** The stand-in pie chart draws no legend, so there is nothing to turn on or off. */
    public void setEnabled(boolean enabled) {
    }
}
