package com.nornetia.ui.event;

import com.nornetia.model.user.User;

/**
 * The logged user changed; mRefreshChatState when the chat access may have changed.
 */
public class RefreshUserLoggedEvent extends BaseEvent {
    public final User mUser;
    public final boolean mRefreshChatState;

    public RefreshUserLoggedEvent(User user, boolean refreshChatState) {
        mUser = user;
        mRefreshChatState = refreshChatState;
    }
}
