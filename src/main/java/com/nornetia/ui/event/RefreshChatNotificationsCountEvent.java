package com.nornetia.ui.event;

/**
 * The number of unseen chat messages changed.
 */
public class RefreshChatNotificationsCountEvent extends BaseEvent {
    public final int mCount;

    public RefreshChatNotificationsCountEvent(int count) {
        mCount = count;
    }
}
