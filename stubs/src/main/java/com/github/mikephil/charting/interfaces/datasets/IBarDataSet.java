// Stands in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A series drawn as bars.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {

    /** The alpha (0-255) of the overlay drawn on a highlighted bar; 0 draws none. */
    int getHighLightAlpha();
}
