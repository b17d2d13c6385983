package com.nornetia.ui.event;

/**
 * A note was added, changed or deleted.
 */
public class NoteEvent extends BaseEvent {
    public final long mNoteId;

    public NoteEvent(long noteId) {
        mNoteId = noteId;
    }
}
