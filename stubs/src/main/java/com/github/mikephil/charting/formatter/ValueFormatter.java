// Stands in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * Turns chart values into label text. Override getFormattedValue for one format everywhere, or
 * getAxisLabel for axis labels only.
 */
public abstract class ValueFormatter {

    private final DecimalFormat mDefaultFormat = new DecimalFormat("#,##0.##");

    /** By default, the value with at most two decimals ("1,250.5"). */
    public String getFormattedValue(float value) {
        return mDefaultFormat.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
