// Stands in for MPAndroidChart's Transformer (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.utils;

/**
 * Converts chart values to pixels of the view and back, for the current value ranges and the
 * zoom and pan of the view port.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXChartMin;
    private float mDeltaX = 1f;
    private float mYChartMin;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value ranges the content area shows at scale 1; empty ranges count as 1. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        mDeltaX = deltaX != 0f ? deltaX : 1f;
        mYChartMin = yChartMin;
        mDeltaY = deltaY != 0f ? deltaY : 1f;
    }

    public float getPixelX(float x) {
        return mViewPortHandler.contentLeft() + mViewPortHandler.getTransX()
                + (x - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }

    public float getPixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYChartMin) / mDeltaY * mViewPortHandler.contentHeight();
    }

    public float getValueX(float pixelX) {
        final float width = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
        if (width == 0f) {
            return mXChartMin;
        }
        return mXChartMin + (pixelX - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX()) / width * mDeltaX;
    }
}
