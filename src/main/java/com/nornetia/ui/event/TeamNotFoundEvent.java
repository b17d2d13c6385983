package com.nornetia.ui.event;

/**
 * The server no longer knows this team.
 */
public class TeamNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public TeamNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}
