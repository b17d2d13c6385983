package com.nornetia.ui.event;

/**
 * The partner mUserId was contacted.
 */
public class RefreshPartnerEvent extends BaseEvent {
    public final long mUserId;

    public RefreshPartnerEvent(long userId) {
        mUserId = userId;
    }
}
