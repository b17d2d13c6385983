package com.nornetia.ui.event;

/**
 * A list adapter failed to show its content.
 */
public class ExceptionEvent extends BaseEvent {
    public final long mUniqueId;

    public ExceptionEvent(long uniqueId) {
        mUniqueId = uniqueId;
    }
}
