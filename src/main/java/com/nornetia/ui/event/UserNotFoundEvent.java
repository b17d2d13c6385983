package com.nornetia.ui.event;

/**
 * The server no longer knows this user.
 */
public class UserNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public UserNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}
