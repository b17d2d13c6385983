package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Smart tab row whose tabs follow pages added to or removed from its pager after it was set up.
 */
public class CustomSmartTabLayout extends SmartTabLayout {

    private ViewPager mViewPager;

    public CustomSmartTabLayout(Context context) {
        super(context);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        super.setViewPager(viewPager);
    }

    /**
     * A page chosen in code slides in as the pager is drawn, after this row: the pager takes its
     * step first, so the underline is drawn under the page that the same frame shows.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mViewPager != null) {
            mViewPager.computeScroll();
        }
        super.draw(canvas);
    }

    /**
     * Call once the page was added to the pager's adapter; isSelected shows the new last page.
     */
    public void addTab(boolean isSelected) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        // The strip is built from the adapter, so it is built again with the new page.
        super.setViewPager(mViewPager);
        if (isSelected) {
            mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1, false);
        }
    }

    /**
     * Call once the page was removed from the pager's adapter.
     */
    public void removeTab(int index) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        mViewPager.getAdapter().notifyDataSetChanged();
        super.setViewPager(mViewPager);
        int count = mViewPager.getAdapter().getCount();
        if (count > 0) {
            // The following page takes the removed index; removing the last one shows the previous.
            mViewPager.setCurrentItem(Math.min(index <= current ? Math.max(0, current - (index < current ? 1 : 0)) : current, count - 1), false);
        }
    }
}
