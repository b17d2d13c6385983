// Stands in for MPAndroidChart's BarChart (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Bars rising from 0 to each entry's value, centred on its x and as wide as the data's bar width;
 * each bar takes its data set's colour for its index. A selected bar is covered with the data set's
 * highlight colour at its highlight alpha.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private final Paint mBarPaint = new Paint();
    private final Paint mShadowPaint = new Paint();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBarPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStyle(Paint.Style.FILL);
        // The shadow colour is fixed here, while MPAndroidChart takes it from each data set's bar
        // shadow colour, whose default is this same grey.
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Values above the bars' tops, or inside them just below the top. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float getXRangePadding() {
        return mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected boolean isYZeroIncluded() {
        return true;
    }

    private RectF getBarRect(Entry e) {
        final float halfWidth = mData.getBarWidth() / 2f;
        // A stacked BarEntry is drawn here as one bar from 0 to its y, in the colour for its
        // index, while MPAndroidChart splits such a bar into one segment per stacked value.
        final float top = mTransformer.getPixelY(Math.max(e.getY(), 0f));
        final float bottom = mTransformer.getPixelY(Math.min(e.getY(), 0f));
        return new RectF(mTransformer.getPixelX(e.getX() - halfWidth), top,
                mTransformer.getPixelX(e.getX() + halfWidth), bottom);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                final BarEntry e = set.getEntryForIndex(i);
                final RectF bar = getBarRect(e);
                if (mDrawBarShadow) {
                    canvas.drawRect(bar.left, mViewPortHandler.contentTop(), bar.right,
                            mViewPortHandler.contentBottom(), mShadowPaint);
                }
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mBarPaint);
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight highlight) {
        final IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        final Entry e = mData.getEntryForHighlight(highlight);
        if (set == null || e == null || set.getHighLightAlpha() == 0) {
            return;
        }
        final int color = set.getHighLightColor();
        mBarPaint.setColor(Color.argb(set.getHighLightAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRect(getBarRect(e), mBarPaint);
    }

    @Override
    protected float[] getValuePosition(Entry e) {
        final RectF bar = getBarRect(e);
        final float offset = dp(4.5f);
        final boolean positive = e.getY() >= 0f;
        final float y;
        if (mDrawValueAboveBar) {
            y = positive ? bar.top - offset : bar.bottom + offset + mValuePaint.getTextSize();
        } else {
            y = positive ? bar.top + offset + mValuePaint.getTextSize() : bar.bottom - offset;
        }
        return new float[]{bar.centerX(), y};
    }
}
