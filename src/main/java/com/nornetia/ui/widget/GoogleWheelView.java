/*
 * Builds a composite of a wheel indicator drawn beneath a ViewPager whose pages show content over
 * the wheel, with a circle indicator for the pages. init inflates and binds the layout and sets a
 * fade page transformer. XML attributes then style the wheel. On the first measure, the pager's
 * side padding and a negative page margin are derived from the measured width. The nested adapter
 * serves a fixed array of views, one per page.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.animation.FadeViewPagerTransformer;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Represents a wheel in google shape.<br/>
 * It is made of a wheel indicator with a ViewPager showing content above it.<br/>
 */
@SuppressWarnings("unused")
public class GoogleWheelView extends RelativeLayout
{
    /**
     * These are fallbacks passed to the typed-array reads below. The line width is in pixels.
     */
    private static final int DEFAULT_FILLED_PERCENT = 100;
    private static final int DEFAULT_ITEM_LINE_WIDTH = 25;

    @BindView(R.id.wheel_google)
    WheelIndicatorView mWheelView;
    @BindView(R.id.pager_google)
    ViewPager          mViewPager;
    @BindView(R.id.indicator_google)
    CircleIndicator    mPageIndicator;

    /**
     * The pager's side padding is the measured width divided by this ratio. For example, a width
     * of 240 px gives 20 px on each side.
     */
    private int mPaddingRatio = 12;
    /**
     * Set once the padding is computed so later measures skip it. setPaddingRatio clears it to
     * force a new computation.
     */
    private boolean mIsPaddingSet;

    //
    // Constructors
    //

    public GoogleWheelView(Context context)
    {
        super(context);
        init();
    }

    public GoogleWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init must come before treatAttributes, because the attributes are applied directly to
        // mWheelView, which is null until binding.
        init();
        treatAttributes(context, attrs);
    }

    public GoogleWheelView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
        treatAttributes(context, attrs);
    }

    //
    // Private methods
    //

    private void init()
    {
        //Bind view.
        ButterKnife.bind(this, inflate(getContext(), R.layout.google_wheel_view, this));
        mViewPager.setPageTransformer(false, new FadeViewPagerTransformer());
    }

    /**
     * Read & init attributes.
     *
     * @param context
     * @param attrs
     */
    private void treatAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoogleWheelView);
        final int  n = a.getIndexCount();
        for (int i = 0; i < n; i++)
        {
            int attr = a.getIndex(i);

            // getIndex returns positions in the GoogleWheelView styleable array, so each case
            // depends on the order of the attributes in that definition.
            switch (attr)
            {
                // Background (outer) color
                case 0:
                    mWheelView.setBackgroundColor(a.getColor(attr, Color.WHITE));
                    break;
                // Filled percent
                case 1:
                    mWheelView.setFilledPercent(a.getInt(attr, DEFAULT_FILLED_PERCENT));
                    break;
                // Inner color
                case 2:
                    mWheelView.setInnerColor(a.getColor(attr, Color.WHITE));
                    break;
                // Items line width
                case 3:
                    // getDimensionPixelSize converts a dimension such as 10dp to whole pixels for
                    // the current density.
                    mWheelView.setItemsLineWidth(a.getDimensionPixelSize(attr, DEFAULT_ITEM_LINE_WIDTH));
                    break;
            }
        }

        a.recycle();
    }

    //
    // Public methods
    //

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured width exists only after super.onMeasure. The new padding is used from the
        // next measure onward.
        if (!mIsPaddingSet && mViewPager != null)
        {
            int padding = getMeasuredWidth() / mPaddingRatio;
            mViewPager.setPadding(padding, mViewPager.getPaddingTop(), padding, mViewPager.getPaddingBottom());
            // The margin is minus twice the combined side padding. With 20 px each side, that
            // gives −80 px, pulling neighbouring pages in by that amount.
            mViewPager.setPageMargin(-(int) ((mViewPager.getPaddingLeft() + mViewPager.getPaddingRight()) * 2.0f));
            mIsPaddingSet = true;
        }
    }

    /**
     * Set pager adapter.
     *
     * @param pagerAdapter
     */
    public void setViewPagerAdapter(PagerAdapter pagerAdapter)
    {
        // The indicator is attached after the adapter is set so that it sees the adapter's pages.
        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
    }

    public WheelIndicatorView getWheelView()
    {
        return mWheelView;
    }

    public ViewPager getViewPager()
    {
        return mViewPager;
    }

    public CircleIndicator getPageIndicator()
    {
        return mPageIndicator;
    }

    /**
     * This only resets the flag and does not request a layout, so the new ratio applies at the
     * next measure.
     */
    public void setPaddingRatio(int paddingRatio)
    {
        mPaddingRatio = paddingRatio;
        mIsPaddingSet = false;
    }

    //
    // Static/Inner classes
    //

    /**
     * Default pager adapter, for statics views
     */
    public static class DefaultPagerAdapter extends PagerAdapter
    {
        /**
         * These views are reused for the adapter's whole life. Their count fixes the number of
         * pages.
         */
        private final View[] mViews;

        public DefaultPagerAdapter(Context context, View... views)
        {
            mViews = views;
        }

        @Override
        public int getCount()
        {
            return mViews.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The same view instance is added each time. A view can have only one parent, so
            // destroyItem must remove it before it can be added again.
            View view = mViews[position];
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }
}
