package com.nornetia.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller with a fixed duration, put into a ViewPager to slow down or speed up page changes.
 */
public class ViewPagerScroller extends Scroller {

    private int mDuration = 250;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's own duration is replaced by ours.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
