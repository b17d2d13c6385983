// Stands in for MPAndroidChart's OnChartGestureListener (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Told of each touch gesture on a chart: start and end of a touch (with the last gesture
 * recognised), taps, long press, fling, zoom (scale factors) and pan (distance in pixels).
 */
public interface OnChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
