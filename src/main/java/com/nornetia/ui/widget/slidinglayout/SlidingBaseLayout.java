package com.nornetia.ui.widget.slidinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Base of the sliding tab rows: a horizontal scroll row whose tab strip colours its indicator and
 * dividers through a TabColorizer.
 */
public abstract class SlidingBaseLayout extends HorizontalScrollView {

    /**
     * Colours of the selected-tab indicator and of the divider after each tab.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    protected SlidingBaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
