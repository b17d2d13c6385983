// Stands in for MPAndroidChart's IDataSet (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * A labelled series of entries, sorted by x, with its colours and how its values are written.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    void setLabel(String label);

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to the given x, or null for an empty set. */
    T getEntryForXValue(float xValue);

    int getEntryIndex(T entry);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** Recomputes the bounds after entries changed. */
    void calcMinMax();

    /** The first colour. */
    int getColor();

    /** The colour of the entry at that index; colours repeat when there are fewer than entries. */
    int getColor(int index);

    List<Integer> getColors();

    int getHighLightColor();

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    int getValueTextColor();

    void setValueTextColor(int color);

    float getValueTextSize();

    /** In dp. */
    void setValueTextSize(float size);
}
