package com.nornetia.ui.event;

/**
 * Selects a bottom page of the main screen; -1 for mCurrentMs and 2 for the views mean no change.
 */
public class SelectMainNavItemEvent extends BaseEvent {
    public final int mItem;
    public final long mCurrentMs;
    public final int mDefaultDiaryView;
    public final int mDefaultFeedChatView;

    public SelectMainNavItemEvent(int item, long currentMs, int defaultDiaryView, int defaultFeedChatView) {
        mItem = item;
        mCurrentMs = currentMs;
        mDefaultDiaryView = defaultDiaryView;
        mDefaultFeedChatView = defaultFeedChatView;
    }
}
