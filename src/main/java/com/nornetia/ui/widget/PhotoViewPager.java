package com.nornetia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.nornetia.util.LogUtils;

/**
 * Pager of zoomable photos. A pinch that ends while the pager intercepts makes ViewPager throw
 * "pointerIndex out of range"; the gesture is dropped instead of crashing.
 */
public class PhotoViewPager extends ViewPager {

    private static final String TAG = LogUtils.makeLogTag(PhotoViewPager.class);

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "onInterceptTouchEvent() failed: ", e);
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "onTouchEvent() failed: ", e);
            return false;
        }
    }
}
