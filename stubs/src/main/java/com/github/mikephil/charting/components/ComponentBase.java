// Stands in for MPAndroidChart's ComponentBase (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every chart component (axis, legend, description, limit line) has: whether it is drawn,
 * its text size (dp) and colour, and offsets (dp) from its usual place.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mXOffset = 5f;
    private float mYOffset = 5f;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** In dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(size, 24f));
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
