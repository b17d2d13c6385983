package com.nornetia.ui.event;

/**
 * Expands or collapses the app bar of the generic activity mUniqueId.
 */
public class RefreshAppBarGenericLayout extends BaseEvent {
    public final long mUniqueId;
    public final boolean mExpand;

    public RefreshAppBarGenericLayout(long uniqueId, boolean expand) {
        mUniqueId = uniqueId;
        mExpand = expand;
    }
}
