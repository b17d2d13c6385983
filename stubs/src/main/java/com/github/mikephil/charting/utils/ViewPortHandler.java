// Stands in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's drawing area (the view less the room for axes and labels) and the horizontal zoom
 * and pan of the data inside it. Scale 1 shows all the data; the pan (pixels, zero or negative)
 * never shows beyond either end of the data.
 */
public class ViewPortHandler {

    private static final float MAX_SCALE_X = 20f;

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mTransX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTransX();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    public boolean isFullyZoomedOutX() {
        return mScaleX <= 1f;
    }

    /** Zooms by factor keeping the data under pivotX (pixels) in place. */
    public void zoom(float factor, float pivotX) {
        final float newScale = Math.max(1f, Math.min(mScaleX * factor, MAX_SCALE_X));
        final float relative = (pivotX - mContentRect.left - mTransX) / mScaleX;
        mScaleX = newScale;
        mTransX = pivotX - mContentRect.left - relative * newScale;
        limitTransX();
    }

    public void translate(float dx) {
        mTransX += dx;
        limitTransX();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }

    private void limitTransX() {
        final float maxTrans = mContentRect.width() * (mScaleX - 1f);
        mTransX = Math.max(-maxTrans, Math.min(mTransX, 0f));
    }
}
