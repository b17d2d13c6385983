package com.nornetia.ui.event;

/**
 * The server no longer knows this note.
 */
public class NoteNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public NoteNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}
