/*
 * Keeps one flag that both touch hooks check. When the flag is off, the pager neither takes
 * touches from its pages nor scrolls on them. Changing pages from code is not affected.
 */
package com.nornetia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose swipe can be turned off, so pages change only from code (bottom navigation,
 * wizard buttons).
 */
public class NoSwipePager extends ViewPager {

    /**
     * Paging starts enabled; a change applies from the next touch event.
     */
    private boolean mIsPagingEnabled = true;

    public NoSwipePager(Context context) {
        super(context);
    }

    public NoSwipePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsPagingEnabled(boolean isPagingEnabled) {
        mIsPagingEnabled = isPagingEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled, super is never called and the event is reported as unhandled.
        return mIsPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets the pages' own views receive every gesture.
        return mIsPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
