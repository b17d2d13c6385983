/*
 * Mirrors a ViewPager in a scrollable row of tab views held by a SlidingTabStrip. setViewPager
 * moves the internal page listener from the old pager to the new one and rebuilds the tabs from
 * its adapter; setCustomTabView and setDistributeEvenly only affect tabs built afterwards, so they
 * must be called before setViewPager. While the pager scrolls, InternalViewPagerListener passes
 * position and offset to the strip and scrolls the row to keep the current tab in view, and on
 * selection it updates every tab's selected state.
 */
package com.nornetia.ui.widget.slidinglayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.util.UIUtils;

/**
 * Row of tabs for a ViewPager: one tab per page titled by the adapter, the selected one
 * underlined by the strip; tapping a tab shows its page, and the row scrolls with the pager.
 */
public class SlidingTabLayout extends SlidingBaseLayout {

    private final SlidingTabStrip mTabStrip;
    private final int mTitleOffset;

    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private final InternalViewPagerListener mPageChangeListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the row's width when the tabs are narrower, which the
        // even-distribution weights need.
        setFillViewport(true);
        // Margin in pixels left before the current tab when scrolling, so part of the previous tab
        // stays visible.
        mTitleOffset = UIUtils.getDpAsPixels(24);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Tabs are inflated from layoutResId and titled through the text view textViewId.
     */
    public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * The tabs share the whole width instead of wrapping their titles.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped even when the new pager is null.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            // Detached from the previous pager so it no longer drives this row.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = UIUtils.getDpAsPixels(16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        // Tabs are built only from setViewPager, so a pager whose adapter is set later needs
        // another setViewPager call.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            // Layout id 0 means no custom tab; inflating with attachToRoot false lets the loop add
            // the tab to the strip itself.
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = tabView.findViewById(mTabViewTextViewId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            // A custom layout without the given text view is still titled when its root is a
            // TextView.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            // Each tab gets width 0 and weight 1, so three tabs each take a third of the strip.
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // position is copied per iteration so each tab opens its own page.
            tabView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // Sets the initial selection; later changes come from onPageSelected.
            tabView.setSelected(i == mViewPager.getCurrentItem());
            mTabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the pager's current tab into view once the row is on screen.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = mTabStrip.getChildCount();
        // Ignores indices outside the built tabs, including before any tab exists.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // If 24 dp is 72 px and the tab's left edge is at 300 px with no offset, index 2
            // scrolls to 228 px.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest scrolls to its own left edge with no margin.
            if (tabIndex > 0 || positionOffset > 0) {
                // Keeps part of the previous tab in view.
                targetScrollX -= mTitleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // Part of the tab width matching the page offset: halfway (0.5) through a 200 px tab
            // adds 100 px.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already positions the strip and the row, so
            // only a selection that arrives while idle is applied here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab is updated, so exactly the tab at position ends up selected.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(position == i);
            }
        }
    }
}
