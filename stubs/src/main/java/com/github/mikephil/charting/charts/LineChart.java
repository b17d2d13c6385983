// Stands in for MPAndroidChart's LineChart (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Each data set as a line through its entries (straight, stepped or smoothed by its mode), with
 * optional circles on the points and an optional filled area down to the bottom of the chart.
 * The selected value gets a cross of lines in the data set's highlight colour.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        final Path line = buildLinePath(set);

        if (set.isDrawFilledEnabled() && set.getEntryCount() > 1) {
            final Path fill = new Path(line);
            final float bottom = mViewPortHandler.contentBottom();
            // In this stub the fill runs down to the bottom of the content area, whereas
            // MPAndroidChart closes it at the line the data set's fill formatter gives.
            fill.lineTo(mTransformer.getPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
            fill.lineTo(mTransformer.getPixelX(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            final Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                final int saveId = canvas.save();
                canvas.clipPath(fill);
                final RectF content = mViewPortHandler.getContentRect();
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
            }
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        canvas.drawPath(line, mRenderPaint);

        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            final float radius = dp(set.getCircleRadius());
            for (int i = 0; i < set.getEntryCount(); i++) {
                final Entry e = set.getEntryForIndex(i);
                // Circles here take the line colours and get no hole, whereas MPAndroidChart
                // colours them with the data set's circle colours and draws a hole by default.
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawCircle(mTransformer.getPixelX(e.getX()), mTransformer.getPixelY(e.getY()), radius, mRenderPaint);
            }
        }
    }

    private Path buildLinePath(ILineDataSet set) {
        final Path path = new Path();
        final LineDataSet.Mode mode = set.getMode();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            final Entry e = set.getEntryForIndex(i);
            final float x = mTransformer.getPixelX(e.getX());
            final float y = mTransformer.getPixelY(e.getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER || mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // Control points halfway across keep the curve level at each point, so it never
                // overshoots a value.
                final float midX = prevX + (x - prevX) / 2f;
                // CUBIC_BEZIER is drawn here just like HORIZONTAL_BEZIER, whereas MPAndroidChart
                // shapes it by the data set's cubic intensity.
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        return path;
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight highlight) {
        final ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(1f));
        mRenderPaint.setColor(set.getHighLightColor());
        final float x = highlight.getDrawX();
        final float y = highlight.getDrawY();
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
        canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mRenderPaint);
    }
}
