package com.nornetia.ui.event;

import com.nornetia.model.user.User;

/**
 * A user changed, on the screen mUniqueId.
 */
public class RefreshUserEvent extends BaseEvent {
    public final long mUniqueId;
    public final User mUser;

    public RefreshUserEvent(long uniqueId, User user) {
        mUniqueId = uniqueId;
        mUser = user;
    }
}
