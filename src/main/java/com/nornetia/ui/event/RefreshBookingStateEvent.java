/*
 * Reports a booking's new state, keyed by club id and booking id, so any list showing that booking
 * can update it.
 */
package com.nornetia.ui.event;

import com.nornetia.model.booking.BookingState;

/**
 * A booking of a club changed state.
 */
public class RefreshBookingStateEvent extends BaseEvent {
    /**
     * Identifies the screen the change came from.
     */
    public final long mUniqueId;
    public final long mClubId;
    public final String mBookingId;
    public final BookingState mBookingState;

    public RefreshBookingStateEvent(long uniqueId, long clubId, String bookingId, BookingState bookingState) {
        mUniqueId = uniqueId;
        mClubId = clubId;
        mBookingId = bookingId;
        mBookingState = bookingState;
    }
}
