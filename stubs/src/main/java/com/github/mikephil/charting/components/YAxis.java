// Stands in for MPAndroidChart's YAxis (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right), with its labels outside or inside the chart area and some room
 * above and below the data.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
        setXOffset(0f);
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

}
