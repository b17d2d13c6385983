package com.nornetia.ui.event;

/**
 * A page of a tabs screen was selected.
 */
public class ViewPagerPageSelectedEvent extends BaseEvent {
    public final int mPageIndex;

    public ViewPagerPageSelectedEvent(int pageIndex) {
        mPageIndex = pageIndex;
    }
}
