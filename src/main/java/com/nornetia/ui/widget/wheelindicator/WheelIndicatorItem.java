package com.nornetia.ui.widget.wheelindicator;

import androidx.annotation.ColorInt;

/**
 * One coloured arc of a wheel indicator; its share of the filled part follows its weight.
 */
public class WheelIndicatorItem {

    private float mWeight;
    @ColorInt
    private int mColor;

    public WheelIndicatorItem(float weight, @ColorInt int color) {
        mWeight = weight;
        mColor = color;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }
}
