package com.nornetia.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.nornetia.R;

/**
 * Shows the value of the chart point under the user's finger, above the point.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView mValueTextView;
    private int mMaxWidth;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mValueTextView = findViewById(R.id.value);
    }

    /**
     * @param chartWidth width of the chart; the marker never takes more than a third of it
     */
    public void setSizes(int chartWidth) {
        mMaxWidth = chartWidth / 3;
        if (mValueTextView != null && mMaxWidth > 0) {
            mValueTextView.setMaxWidth(mMaxWidth);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mValueTextView != null && e != null) {
            mValueTextView.setText(String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
