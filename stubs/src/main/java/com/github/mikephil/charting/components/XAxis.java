// Stands in for MPAndroidChart's XAxis (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, with its labels above or below the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
