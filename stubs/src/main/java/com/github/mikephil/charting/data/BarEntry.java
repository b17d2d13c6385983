// Stands in for MPAndroidChart's BarEntry (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.data;

/**
 * The value of one bar: the bar stands at x and rises from 0 to y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
