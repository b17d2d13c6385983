package com.nornetia.ui.event;

/**
 * A month page of the calendar was selected; a -1 index with no date asks every page to reload.
 */
public class ViewPagerMonthlyPageSelectedEvent extends BaseEvent {
    public final int mPageIndex;
    public final boolean mIsPageSelected;
    public final String mDate;

    public ViewPagerMonthlyPageSelectedEvent(int pageIndex, boolean isPageSelected, String date) {
        mPageIndex = pageIndex;
        mIsPageSelected = isPageSelected;
        mDate = date;
    }
}
