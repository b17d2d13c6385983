package com.nornetia.ui.event;

/**
 * The server no longer knows this form.
 */
public class FormNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final String mIdStr;

    public FormNotFoundEvent(long uniqueId, String idStr) {
        mUniqueId = uniqueId;
        mIdStr = idStr;
    }
}
