/*
 * Tells listeners which booking was bought and from which screen; both values are fixed once
 * built.
 */
package com.nornetia.ui.event;

/**
 * A booking was bought.
 */
public class PurchaseBookingEvent extends BaseEvent {
    public final long mUniqueId;
    public final String mBookingId;

    public PurchaseBookingEvent(long uniqueId, String bookingId) {
        mUniqueId = uniqueId;
        mBookingId = bookingId;
    }
}
