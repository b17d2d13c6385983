/*
 * Reports the outcome of a permission request back to the screen that asked, naming which target
 * the request was for.
 */
package com.nornetia.ui.event;

import com.nornetia.ui.util.PermissionFragment.PermissionTarget;

/**
 * Answer to a permission request made by the screen mUniqueId.
 */
public class PermissionEvent extends BaseEvent {
    /**
     * Lets receivers tell which screen the answer belongs to.
     */
    public final long mUniqueId;
    public final PermissionTarget mTarget;
    public final boolean mIsPermissionSuccess;
    /**
     * Kept as its own flag beside mIsPermissionSuccess; both are stored exactly as given.
     */
    public final boolean mIsDenied;

    public PermissionEvent(long uniqueId, PermissionTarget target, boolean isPermissionSuccess,
            boolean isDenied) {
        mUniqueId = uniqueId;
        mTarget = target;
        mIsPermissionSuccess = isPermissionSuccess;
        mIsDenied = isDenied;
    }
}
