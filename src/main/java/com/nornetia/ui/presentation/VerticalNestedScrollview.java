package com.nornetia.ui.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * Scroll view of a vertical presentation page. A touch inside it tells the pager screen, which
 * then shows its page indicator as for a drag of the pager.
 */
public class VerticalNestedScrollview extends NestedScrollView {

    /**
     * Posted when a finger goes down on the scroll view.
     */
    public static class VerticalPagerTouchDownEvent {
    }

    public VerticalNestedScrollview(Context context) {
        super(context);
    }

    public VerticalNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new VerticalPagerTouchDownEvent());
        }
        return super.onInterceptTouchEvent(ev);
    }
}
