package com.nornetia.ui.event;

/**
 * The note editor opened by the screen mUniqueId is done with the text mNote.
 */
public class RefreshNoteEditionEvent extends BaseEvent {
    public final long mUniqueId;
    public final String mNote;

    public RefreshNoteEditionEvent(long uniqueId, String note) {
        mUniqueId = uniqueId;
        mNote = note;
    }
}
