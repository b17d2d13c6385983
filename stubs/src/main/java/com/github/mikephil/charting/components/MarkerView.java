// Stands in for MPAndroidChart's MarkerView (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * A small layout drawn by the chart next to the selected value. Subclasses fill its views in
 * refreshContent; getOffset places it relative to the value (by default its top-left corner sits
 * on the value). It is kept inside the chart.
 */
public class MarkerView extends RelativeLayout {

    private MPPointF mOffset = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() {
        return mOffset;
    }

    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mWeakChart != null ? mWeakChart.get() : null;
    }

    /**
     * The offset to use at that point: getOffset, moved back inside the chart when the marker
     * would stick out of it.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        final MPPointF offset = getOffset();
        final MPPointF result = new MPPointF(offset.x, offset.y);
        final Chart chart = getChartView();
        final float width = getWidth();
        final float height = getHeight();
        if (posX + result.x < 0) {
            result.x = -posX;
        } else if (chart != null && posX + width + result.x > chart.getWidth()) {
            result.x = chart.getWidth() - posX - width;
        }
        if (posY + result.y < 0) {
            result.y = -posY;
        } else if (chart != null && posY + height + result.y > chart.getHeight()) {
            result.y = chart.getHeight() - posY - height;
        }
        return result;
    }

    /** Called before each draw with the selected value; the layout is measured again after it. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        final MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        final int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
