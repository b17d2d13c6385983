/*
 * Draws a ring chart: each draw fits a square ring inside the padding, paints the inner disc and
 * the full background ring, then lays the items' arcs end to end clockwise from the top. The items
 * share the filled angle in proportion to their weights, and the animation progress scales that
 * angle. The setters for percent, colours and line width redraw at once. Adding or clearing items,
 * or changing an item's weight, shows only after notifyDataSetChanged or another redraw.
 * startItemsAnimation drives the progress from 0 to 1 and redraws on every frame.
 */
package com.nornetia.ui.widget.wheelindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;

import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: the filled percent of the ring is shared between the items by weight, each in its
 * colour, over a background ring; the centre is painted in the inner colour.
 */
public class WheelIndicatorView extends View {

    private static final int ANIMATION_DURATION_MS = 1000;

    private final List<WheelIndicatorItem> mItems = new ArrayList<>();
    /**
     * Shared by all item arcs; onDraw sets its colour again before each arc.
     */
    private final Paint mItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mFilledPercent = 100;
    private int mItemsLineWidth;
    /**
     * 0 to 1: the part of the arcs drawn, for the grow-in animation.
     */
    private float mAnimationProgress = 1f;

    public WheelIndicatorView(Context context) {
        super(context);
        init();
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemsLineWidth = UIUtils.getDpAsPixels(8);
        mItemPaint.setStyle(Paint.Style.STROKE);
        // Butt caps end each arc exactly at its sweep, so neighbouring arcs meet without
        // overlapping.
        mItemPaint.setStrokeCap(Paint.Cap.BUTT);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(Color.LTGRAY);
        mInnerPaint.setStyle(Paint.Style.FILL);
        // The centre stays invisible until setInnerColor gives it a colour.
        mInnerPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Null items are ignored. The list keeps insertion order, which is also the drawing order, and
     * an item added twice is counted twice.
     */
    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        if (item != null) {
            mItems.add(item);
        }
    }

    public void clearWheelIndicatorItems() {
        mItems.clear();
    }

    /**
     * Clamped to 0..100.
     */
    public void setFilledPercent(int filledPercent) {
        mFilledPercent = Math.max(0, Math.min(100, filledPercent));
        invalidate();
    }

    public void setInnerColor(@ColorInt int color) {
        mInnerPaint.setColor(color);
        invalidate();
    }

    public void setItemsLineWidth(int lineWidth) {
        mItemsLineWidth = lineWidth;
        invalidate();
    }

    /**
     * The ring takes this colour; the view itself stays transparent around it.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void startItemsAnimation() {
        // Each call starts a fresh animation from 0, so the arcs grow again from nothing over one
        // second.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            mAnimationProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mItemsLineWidth / 2f;
        // This is the side of the largest square that fits the content area, and the leftover
        // space is split evenly on both sides. For a 200 by 100 content area, size is 100 and left
        // is the left padding plus 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // The stroke is centred on the oval's outline, so the oval is inset by half the line width
        // to keep the whole ring inside the square.
        mOval.set(left + half, top + half, left + size - half, top + size - half);

        // The radius reaches the ring's inner edge. With size 100 and line width 8, the oval is 92
        // wide with radius 46, the stroke spans radii 42 to 50, and the disc radius is 42.
        canvas.drawCircle(mOval.centerX(), mOval.centerY(), mOval.width() / 2f - half, mInnerPaint);
        mBackgroundPaint.setStrokeWidth(mItemsLineWidth);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);

        float totalWeight = 0;
        for (WheelIndicatorItem item : mItems) {
            // Negative weights count as zero. When the total is zero, no item arc is drawn, only
            // the disc and the background ring.
            totalWeight += Math.max(0, item.getWeight());
        }
        if (totalWeight <= 0) {
            return;
        }
        // Example: 50 percent at full progress gives 180 degrees, and items weighted 1 and 3 get
        // 45 and 135 degrees.
        float filledAngle = 360f * mFilledPercent / 100f * mAnimationProgress;
        // In canvas angles, 0 is three o'clock and angles grow clockwise, so -90 starts the first
        // arc at the top.
        float startAngle = -90f;
        mItemPaint.setStrokeWidth(mItemsLineWidth);
        for (WheelIndicatorItem item : mItems) {
            float sweep = filledAngle * Math.max(0, item.getWeight()) / totalWeight;
            mItemPaint.setColor(item.getColor());
            canvas.drawArc(mOval, startAngle, sweep, false, mItemPaint);
            startAngle += sweep;
        }
    }
}
