package com.nornetia.ui.event;

/**
 * The user was attached to, or left (mIsLeave), the coach mId.
 */
public class RefreshCoachAttachmentEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;
    public final boolean mIsLeave;

    public RefreshCoachAttachmentEvent(long uniqueId, long id, boolean isSuccessful, boolean isLeave) {
        super(isSuccessful);
        mUniqueId = uniqueId;
        mId = id;
        mIsLeave = isLeave;
    }
}
