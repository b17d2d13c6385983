// Stands in for MPAndroidChart's MPPointF (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.utils;

/**
 * A point in pixels, e.g. a marker's offset from the value it marks.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
