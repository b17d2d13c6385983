package com.nornetia.ui.event;

/**
 * The server no longer knows this club; lists drop it.
 */
public class ClubNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public ClubNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}
