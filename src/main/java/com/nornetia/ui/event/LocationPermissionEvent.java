package com.nornetia.ui.event;

/**
 * Answer to a location permission request made by the screen mUniqueId.
 */
public class LocationPermissionEvent extends BaseEvent {
    public final long mUniqueId;
    public final boolean mIsPermissionSuccess;

    public LocationPermissionEvent(long uniqueId, boolean isPermissionSuccess) {
        mUniqueId = uniqueId;
        mIsPermissionSuccess = isPermissionSuccess;
    }
}
