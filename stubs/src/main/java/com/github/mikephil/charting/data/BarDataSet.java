// Stands in for MPAndroidChart's BarDataSet (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A series of bars.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        setHighLightColor(Color.BLACK);
    }

    /** The colour with its alpha (0-255) replaced. */
    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }
}
