// Stands in for MPAndroidChart's Entry (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.data;

/**
 * One chart value: its place on the x axis, its y value and an optional payload for the caller.
 */
public class Entry {

    private float mX;
    private float mY;
    private Object mData;

    public Entry() {
    }

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + mX + " y: " + mY;
    }
}
