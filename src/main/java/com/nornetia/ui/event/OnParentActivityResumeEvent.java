package com.nornetia.ui.event;

/**
 * The activity mUniqueId resumed, so its pages can catch up (current day...).
 */
public class OnParentActivityResumeEvent extends BaseEvent {
    public final long mUniqueId;

    public OnParentActivityResumeEvent(long uniqueId) {
        mUniqueId = uniqueId;
    }
}
