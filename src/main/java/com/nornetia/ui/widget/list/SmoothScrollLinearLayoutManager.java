/*
 * Lays rows out in a line and runs every smooth scroll through a LinearSmoothScroller that stops
 * with the target row at the start edge, at a fixed time per inch of screen. A flag fixed at
 * construction can turn scrolling off in both directions. RecyclerView asks canScrollVertically
 * and canScrollHorizontally before it scrolls, so with the flag false the list does not scroll at
 * all.
 */
package com.nornetia.ui.widget.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout whose smooth scrolls bring the target row to the start of the list at a calm
 * speed; scrolling itself can be turned off for lists inside a scroll view.
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    private final boolean mIsScrollEnabled;

    public SmoothScrollLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public SmoothScrollLinearLayoutManager(Context context, boolean isScrollEnabled) {
        super(context, VERTICAL, false);
        // Always vertical and not reversed; this is the only constructor that can turn scrolling
        // off, as the others set the flag to true.
        mIsScrollEnabled = isScrollEnabled;
    }

    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mIsScrollEnabled = true;
    }

    @Override
    public boolean canScrollVertically() {
        return mIsScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mIsScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. On a 480 dpi screen this is 100 / 480 ≈ 0.21 ms, so a
                // 1000-pixel scroll takes about 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
