package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Floating action menu that closes when the dimmed background around it is touched.
 */
public class CustomFloatingActionMenu extends FloatingActionMenu {

    public CustomFloatingActionMenu(Context context) {
        super(context);
    }

    public CustomFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
            close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
