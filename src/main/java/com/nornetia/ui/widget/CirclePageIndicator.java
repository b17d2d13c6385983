/*
 * Draws one circle per item of the attached ViewPager2's adapter, filled for the current page and
 * outlined for the others, all in white. setViewPager moves the page callback and the adapter
 * observer from the old pager to the new one and reads its current item. After that, a page
 * selection redraws the dots and an adapter onChanged measures them again. onMeasure and onDraw
 * use the same spacing rule, so the measured size fits every dot.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.nornetia.util.UIUtils;

/**
 * One dot per page of a ViewPager2, the current one filled; laid out in a row or, with orientation
 * 1, in a column.
 */
public class CirclePageIndicator extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each dot has a 4 dp radius, with an 8 dp gap from edge to edge.
     */
    private final float mRadius = UIUtils.getDpAsPixels(4);
    private final float mSpacing = UIUtils.getDpAsPixels(8);

    /**
     * Any value other than VERTICAL lays the dots out in a row.
     */
    private int mOrientation = HORIZONTAL;
    private ViewPager2 mViewPager;
    private RecyclerView.Adapter<?> mAdapter;
    private int mCurrentPage;

    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        // Only a full data-set change reaches this override; item-range notifications do not
        // trigger a new measure.
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(UIUtils.getDpAsPixels(1));
        mStrokePaint.setColor(Color.WHITE);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public void setViewPager(ViewPager2 viewPager) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
            mAdapter = null;
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(mPageChangeCallback);
            // An adapter set on the pager after this call is not observed, although getCount still
            // reads it at each measure and draw.
            if (viewPager.getAdapter() != null) {
                mAdapter = viewPager.getAdapter();
                mAdapter.registerAdapterDataObserver(mDataObserver);
            }
            // Starts from the pager's current item, since onPageSelected only reports later
            // changes.
            mCurrentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return (mViewPager != null && mViewPager.getAdapter() != null) ? mViewPager.getAdapter().getItemCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each dot takes up its diameter, and gaps lie only between dots. For example, 3 dots with
        // radius 4 px and spacing 8 px give 3*8 + 2*8 = 40 px. A count of 0 gives 0 because of the
        // max.
        int length = Math.round(count * 2 * mRadius + Math.max(0, count - 1) * mSpacing);
        // The stroke straddles each circle's edge, so a full stroke width is added to keep the
        // outlined dots from being clipped.
        int thickness = Math.round(2 * mRadius + mStrokePaint.getStrokeWidth());
        int width = mOrientation == VERTICAL ? thickness : length;
        int height = mOrientation == VERTICAL ? length : thickness;
        // resolveSize lets an exact or at-most spec override the wanted size, padding included.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // Uses the same step as onMeasure: one radius in, plus i times a diameter and a gap.
            // With radius 4 and spacing 8, centres fall at 4, 20 and 36.
            float offset = mRadius + i * (2 * mRadius + mSpacing);
            // Across the row or column the dots are centred in the whole view, without regard to
            // padding on that axis.
            float cx = mOrientation == VERTICAL ? getWidth() / 2f : getPaddingLeft() + offset;
            float cy = mOrientation == VERTICAL ? getPaddingTop() + offset : getHeight() / 2f;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mFillPaint : mStrokePaint);
        }
    }
}
