package com.nornetia.ui.event;

/**
 * Expands or collapses the news feed's app bar.
 */
public class RefreshAppBarNewsFeedLayout extends BaseEvent {
    public final boolean mExpand;

    public RefreshAppBarNewsFeedLayout(boolean expand) {
        mExpand = expand;
    }
}
