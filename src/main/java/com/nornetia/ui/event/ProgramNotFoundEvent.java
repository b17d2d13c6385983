package com.nornetia.ui.event;

/**
 * The server no longer knows this program.
 */
public class ProgramNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public ProgramNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}
