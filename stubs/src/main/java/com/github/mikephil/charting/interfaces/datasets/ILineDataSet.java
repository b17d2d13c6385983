// Stands in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A series drawn as a line through its entries.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    /** In dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    /** In dp. */
    float getCircleRadius();

    boolean isDrawFilledEnabled();

    /** Null when the area below the line is filled with getFillColor. */
    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();
}
