package com.nornetia.ui.event;

/**
 * The number of unseen notifications changed.
 */
public class RefreshNotificationsCountEvent extends BaseEvent {
    public final int mCount;

    public RefreshNotificationsCountEvent(int count) {
        mCount = count;
    }
}
