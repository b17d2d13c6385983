// Stands in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and left/right y axes (the data is drawn against the left one). The x
 * range can be zoomed (pinch, double tap) and panned (drag); a tap selects the closest value,
 * or clears the selection when tapped again, and counts as a click of the view.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private static final float DOUBLE_TAP_ZOOM = 1.4f;

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);

    protected float mXChartMin;
    protected float mXChartMax;
    protected float mYChartMin;
    protected float mYChartMax;

    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;

    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mCurrentEvent;

    public BarLineChartBase(Context context) {
        super(context);
        initTouch(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouch(context);
    }

    private void initTouch(Context context) {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(dp(1f));

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                highlightTouched(e.getX(), e.getY());
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mLastGesture = ChartGesture.DOUBLE_TAP;
                // Double tap zooms only x here, while MPAndroidChart also zooms y by the same 1.4
                // when y scaling is enabled.
                if (mDoubleTapToZoomEnabled && mScaleXEnabled) {
                    zoomX(DOUBLE_TAP_ZOOM, e.getX());
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartGesture.LONG_PRESS;
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mDragEnabled || mScaleDetector.isInProgress() || mViewPortHandler.isFullyZoomedOutX()) {
                    return false;
                }
                mLastGesture = ChartGesture.DRAG;
                mViewPortHandler.translate(-distanceX);
                disallowParentIntercept(true);
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling is only reported to the listener, and no momentum pan follows it, unlike
                // MPAndroidChart's drag deceleration, which is on by default.
                mLastGesture = ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled && !mPinchZoomEnabled) {
                    return false;
                }
                mLastGesture = mPinchZoomEnabled ? ChartGesture.PINCH_ZOOM : ChartGesture.X_ZOOM;
                final float factor = detector.getScaleFactor();
                // Pinch zoom scales only x here and reports 1 for y, while MPAndroidChart scales
                // both axes when pinch zoom is on.
                zoomX(factor, detector.getFocusX());
                disallowParentIntercept(true);
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(mCurrentEvent, factor, 1f);
                }
                return true;
            }
        });
    }

    private void disallowParentIntercept(boolean disallow) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        mCurrentEvent = event;
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the value drawn closest to the touch; touching the selected value again clears it. */
    private void highlightTouched(float x, float y) {
        final Highlight touched = getHighlightByTouchPoint(x, y);
        if (touched == null || touched.equalTo(mHighlight)) {
            highlightValue(null, true);
        } else {
            highlightValue(touched, true);
        }
    }

    /** The value of a visible data set drawn closest to that point, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        final float xValue = mTransformer.getValueX(x);
        Highlight closest = null;
        float closestDistance = Float.MAX_VALUE;
        final List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            final IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            final Entry e = set.getEntryForXValue(xValue);
            if (e == null) {
                continue;
            }
            final float dx = mTransformer.getPixelX(e.getX()) - x;
            final float dy = mTransformer.getPixelY(e.getY()) - y;
            final float distance = dx * dx + dy * dy;
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return closest;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Zoom on both axes; only the x axis actually zooms here. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Kept for the y axis, which keeps its whole range in view. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** How much of the x range is in view: all of it at scale 1, half of it at scale 2. */
    public float getVisibleXRange() {
        return (mXChartMax - mXChartMin) / mViewPortHandler.getScaleX();
    }

    public float getLowestVisibleX() {
        return Math.max(mXChartMin, mTransformer.getValueX(mViewPortHandler.contentLeft()));
    }

    public float getHighestVisibleX() {
        return Math.min(mXChartMax, mTransformer.getValueX(mViewPortHandler.contentRight()));
    }

    /** Zooms the x axis by factor around that pixel. */
    public void zoomX(float factor, float pivotX) {
        mViewPortHandler.zoom(factor, pivotX);
        invalidate();
    }

    /** Back to no zoom and no pan. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /** Room added on each side of the x range, e.g. half a bar. */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Whether the y range must include 0, as bars rise from it. */
    protected boolean isYZeroIncluded() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) {
            mXChartMin = mXChartMax = mYChartMin = mYChartMax = 0f;
            return;
        }
        final float padding = getXRangePadding();
        mXChartMin = mData.getXMin() - padding;
        mXChartMax = mData.getXMax() + padding;

        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        if (isYZeroIncluded()) {
            dataMin = Math.min(0f, dataMin);
            dataMax = Math.max(0f, dataMax);
        }
        float range = dataMax - dataMin;
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataMax));
        }
        // Only a custom axis minimum is honoured here. setAxisMaximum on the left axis, custom x
        // axis limits and a right axis with a range of its own have no effect, unlike in
        // MPAndroidChart.
        mYChartMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum()
                : (isYZeroIncluded() && dataMin >= 0f ? 0f : dataMin - range * mAxisLeft.getSpaceBottom() / 100f);
        mYChartMax = dataMax + range * mAxisLeft.getSpaceTop() / 100f;
        if (mYChartMax <= mYChartMin) {
            mYChartMax = mYChartMin + 1f;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        computeOffsets();
        mTransformer.prepareMatrixValuePx(mXChartMin, mXChartMax - mXChartMin, mYChartMax - mYChartMin, mYChartMin);

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        final float[] yLabels = computeAxisValues(mAxisLeft, mYChartMin, mYChartMax);
        final float[] xLabels = computeAxisValues(mXAxis, getLowestVisibleX(), getHighestVisibleX());
        drawGridLines(canvas, xLabels, yLabels);

        final int clipId = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        // Limit lines are always drawn under the data here, and only the left axis's are drawn.
        // MPAndroidChart draws them over the data unless told to draw them behind, and also draws
        // those of the x and right axes.
        drawLimitLines(canvas);
        drawData(canvas);
        if (mHighlight != null) {
            final Entry entry = mData.getEntryForHighlight(mHighlight);
            if (entry != null) {
                mHighlight.setDraw(mTransformer.getPixelX(entry.getX()), mTransformer.getPixelY(entry.getY()));
                drawHighlighted(canvas, mHighlight);
            }
        }
        // Values are written for every entry whatever their count, while MPAndroidChart stops
        // writing them once the entry count reaches the chart's maximum visible count (100 by
        // default) scaled by the zoom.
        drawValues(canvas);
        canvas.restoreToCount(clipId);

        drawAxisLines(canvas);
        drawAxisLabels(canvas, xLabels, yLabels);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas, Highlight highlight);

    /** Writes the value of each entry of the sets that draw values, above its point. */
    protected void drawValues(Canvas canvas) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            final ValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                final Entry e = set.getEntryForIndex(i);
                final String text = formatter != null ? formatter.getFormattedValue(e.getY()) : formatDefault(e.getY());
                if (text == null || text.isEmpty()) {
                    continue;
                }
                final float[] position = getValuePosition(e);
                canvas.drawText(text, position[0], position[1], mValuePaint);
            }
        }
    }

    /** Where a value's text is written (its baseline centre). */
    protected float[] getValuePosition(Entry e) {
        return new float[]{mTransformer.getPixelX(e.getX()), mTransformer.getPixelY(e.getY()) - dp(5f)};
    }

    private static String formatDefault(float value) {
        return new ValueFormatter() {
        }.getFormattedValue(value);
    }

    private boolean isXLabelsAtBottom() {
        // BOTTOM_INSIDE and TOP_INSIDE count as neither bottom nor top here, so with those
        // positions the x axis line and labels are not drawn at all.
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private boolean isXLabelsAtTop() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private boolean drawsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float yLabelsWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : computeAxisValues(axis, mYChartMin, mYChartMax)) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + dp(axis.getXOffset()) * 2f;
    }

    private void computeOffsets() {
        float left = dp(mExtraLeftOffset);
        float right = dp(mExtraRightOffset);
        float top = dp(mExtraTopOffset);
        float bottom = dp(mExtraBottomOffset);

        if (drawsOutsideLabels(mAxisLeft)) {
            left += yLabelsWidth(mAxisLeft);
        }
        if (drawsOutsideLabels(mAxisRight)) {
            right += yLabelsWidth(mAxisRight);
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        final float xLabelHeight = mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
        final boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (xLabels && isXLabelsAtBottom()) {
            bottom += xLabelHeight;
        }
        if (xLabels && isXLabelsAtTop()) {
            top += xLabelHeight;
        }
        // Half a label of room keeps the top and bottom y labels whole.
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        final float halfLabel = mTextPaint.getFontSpacing() / 2f;
        top = Math.max(top, halfLabel);
        bottom = Math.max(bottom, halfLabel);
        if (mLegend.isEnabled()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            bottom += mTextPaint.getFontSpacing() + dp(mLegend.getYOffset());
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // Only 2 dp of room is added on the left and right, while MPAndroidChart's automatic
        // offsets keep a minimum offset of 15 dp on each side.
        mViewPortHandler.restrainViewPort(left + dp(2f), top, right + dp(2f), bottom);
    }

    /**
     * The label values of an axis between min and max: with forced labels, exactly the label count
     * evenly spread; otherwise a rounded step (1, 2, 5 times a power of ten, never below the
     * granularity) giving at most the label count.
     */
    protected float[] computeAxisValues(AxisBase axis, float min, float max) {
        final int count = axis.getLabelCount();
        final float range = max - min;
        if (range <= 0f || count <= 0) {
            return new float[]{min};
        }
        if (axis.isForceLabelsEnabled()) {
            final float[] values = new float[count];
            final float step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                values[i] = min + step * i;
            }
            return values;
        }
        double interval = range / (double) count;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        final double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        final double normalized = interval / magnitude;
        if (normalized > 5) {
            interval = 10 * magnitude;
        } else if (normalized > 2) {
            interval = 5 * magnitude;
        } else if (normalized > 1) {
            interval = 2 * magnitude;
        }
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        final List<Float> values = new ArrayList<>();
        final double first = Math.ceil(min / interval) * interval;
        for (double value = first; value <= max + interval * 1e-6 && values.size() <= 100; value += interval) {
            values.add((float) value);
        }
        final float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private void drawGridLines(Canvas canvas, float[] xLabels, float[] yLabels) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(dp(0.5f));
        final float left = mViewPortHandler.contentLeft();
        final float right = mViewPortHandler.contentRight();
        final float top = mViewPortHandler.contentTop();
        final float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float x : xLabels) {
                final float px = mTransformer.getPixelX(x);
                if (px >= left && px <= right) {
                    canvas.drawLine(px, top, px, bottom, mLinePaint);
                }
            }
        }
        // Only the x axis and the left y axis get grid lines here. The right axis's grid lines,
        // which MPAndroidChart draws, are left out.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mAxisLeft.getGridColor());
            for (float y : yLabels) {
                final float py = mTransformer.getPixelY(y);
                canvas.drawLine(left, py, right, py, mLinePaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine limit : mAxisLeft.getLimitLines()) {
            if (!limit.isEnabled()) {
                continue;
            }
            final float py = mTransformer.getPixelY(limit.getLimit());
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(limit.getLineColor());
            mLinePaint.setStrokeWidth(dp(limit.getLineWidth()));
            mLinePaint.setPathEffect(limit.getDashPathEffect());
            final Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), py);
            path.lineTo(mViewPortHandler.contentRight(), py);
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setPathEffect(null);

            final String label = limit.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            mTextPaint.setTextSize(dp(limit.getTextSize()));
            mTextPaint.setColor(limit.getTextColor());
            final float xOffset = dp(limit.getXOffset());
            final float yOffset = dp(limit.getYOffset());
            final float textHeight = mTextPaint.getFontSpacing();
            final LimitLine.LimitLabelPosition position = limit.getLabelPosition();
            final boolean rightSide = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            final boolean above = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_TOP;
            mTextPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            final float x = rightSide ? mViewPortHandler.contentRight() - xOffset : mViewPortHandler.contentLeft() + xOffset;
            final float y = above ? py - yOffset : py + yOffset + textHeight * 0.75f;
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    private void drawAxisLines(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            if (isXLabelsAtBottom()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mLinePaint);
            }
            if (isXLabelsAtTop()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    private void drawAxisLabels(Canvas canvas, float[] xLabels, float[] yLabels) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            final float yOffset = dp(mXAxis.getYOffset());
            for (float x : xLabels) {
                final float px = mTransformer.getPixelX(x);
                if (px < mViewPortHandler.contentLeft() - 1f || px > mViewPortHandler.contentRight() + 1f) {
                    continue;
                }
                final String label = mXAxis.getFormattedLabel(x);
                if (isXLabelsAtBottom()) {
                    canvas.drawText(label, px, mViewPortHandler.contentBottom() + yOffset - mTextPaint.ascent(), mTextPaint);
                }
                if (isXLabelsAtTop()) {
                    canvas.drawText(label, px, mViewPortHandler.contentTop() - yOffset - mTextPaint.descent(), mTextPaint);
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, yLabels, true);
        drawYLabels(canvas, mAxisRight, computeAxisValues(mAxisRight, mYChartMin, mYChartMax), false);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        final boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        final float offset = dp(axis.getXOffset()) + dp(2f);
        final float x;
        if (left) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mViewPortHandler.contentLeft() - offset : mViewPortHandler.contentLeft() + offset;
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mViewPortHandler.contentRight() + offset : mViewPortHandler.contentRight() - offset;
        }
        final float centre = (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (float y : values) {
            canvas.drawText(axis.getFormattedLabel(y), x, mTransformer.getPixelY(y) - centre, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        final Paint square = new Paint();
        final float size = mTextPaint.getTextSize();
        final float baseline = getHeight() - dp(mLegend.getYOffset()) - mTextPaint.descent();
        float x = mViewPortHandler.contentLeft();
        // The legend is always one unwrapped row of squares at the bottom left, one per labelled
        // data set in its first colour. MPAndroidChart's legend form, alignment, orientation and
        // wrapping settings are not applied.
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            square.setColor(set.getColor());
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, square);
            x += size * 1.2f;
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + size;
        }
    }
}
