// Stands in for MPAndroidChart's DataSet (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled series of entries with its colours and value text settings. The entries are kept
 * sorted by x, and the bounds are recomputed whenever they change.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<T> mEntries;
    private String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mVisible = true;
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;

    private float mYMax = -Float.MAX_VALUE;
    private float mYMin = Float.MAX_VALUE;
    private float mXMax = -Float.MAX_VALUE;
    private float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<T>();
        mLabel = label;
        mColors.add(DEFAULT_COLOR);
        sortAndCalc();
    }

    private void sortAndCalc() {
        // Sorts the entries by x here, while MPAndroidChart's DataSet keeps the order it is given
        // and expects the caller to sort.
        Collections.sort(mEntries, (e1, e2) -> Float.compare(e1.getX(), e2.getX()));
        calcMinMax();
    }

    public List<T> getValues() {
        return mEntries;
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue) {
        T closest = null;
        for (T e : mEntries) {
            if (closest == null || Math.abs(e.getX() - xValue) < Math.abs(closest.getX() - xValue)) {
                closest = e;
            }
        }
        return closest;
    }

    @Override
    public int getEntryIndex(T entry) {
        return mEntries.indexOf(entry);
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    /** One colour for every entry. */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** One colour per entry, repeated when there are fewer colours than entries. */
    public void setColors(List<Integer> colors) {
        // Throws on a null or empty list, while MPAndroidChart's DataSet takes the list as given.
        if (colors == null || colors.isEmpty()) {
            throw new IllegalArgumentException("At least one colour is needed");
        }
        mColors.clear();
        mColors.addAll(colors);
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Gives null while no formatter is set, while MPAndroidChart's DataSet falls back to a
        // default formatter.
        return mValueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        // Keeps the size as given, while MPAndroidChart's DataSet first converts it from dp to
        // pixels.
        mValueTextSize = size;
    }
}
