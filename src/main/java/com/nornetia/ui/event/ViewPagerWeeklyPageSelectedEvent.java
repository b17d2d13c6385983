package com.nornetia.ui.event;

/**
 * A day page of the diary was selected (mIsAnticipatedPage while the pager is still moving).
 */
public class ViewPagerWeeklyPageSelectedEvent extends BaseEvent {
    public final int mPageIndex;
    public final boolean mIsAnticipatedPage;
    public final String mDate;

    public ViewPagerWeeklyPageSelectedEvent(int pageIndex, boolean isAnticipatedPage, String date) {
        mPageIndex = pageIndex;
        mIsAnticipatedPage = isAnticipatedPage;
        mDate = date;
    }
}
