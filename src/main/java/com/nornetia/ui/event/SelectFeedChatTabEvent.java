package com.nornetia.ui.event;

/**
 * Moves the news feed screen to its feed or chat tab.
 */
public class SelectFeedChatTabEvent extends BaseEvent {
    public final int mDefaultExchangeView;

    public SelectFeedChatTabEvent(int defaultExchangeView) {
        mDefaultExchangeView = defaultExchangeView;
    }
}
