// Stands in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.listener;

/**
 * Names the gestures a chart recognises, as reported to an OnChartGestureListener.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private ChartTouchListener() {
    }
}
