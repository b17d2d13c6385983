package com.nornetia.ui.event;

/**
 * The server no longer knows this booking; screens showing it drop it.
 */
public class BookingNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mClubId;
    public final String mId;

    public BookingNotFoundEvent(long uniqueId, long clubId, String id) {
        mUniqueId = uniqueId;
        mClubId = clubId;
        mId = id;
    }
}
