package com.nornetia.ui.event;

/**
 * A booking changed or was deleted (mIsDelete).
 */
public class RefreshBookingUpdatedEvent extends BaseEvent {
    public final String mBookingId;
    public final boolean mIsDelete;

    public RefreshBookingUpdatedEvent(String bookingId, boolean isDelete) {
        mBookingId = bookingId;
        mIsDelete = isDelete;
    }
}
