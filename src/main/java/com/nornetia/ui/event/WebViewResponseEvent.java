package com.nornetia.ui.event;

import com.nornetia.model.user.UserSignup;

/**
 * Answer of the sign-on web view of the screen mUniqueId: the user it returned, or a failure.
 */
public class WebViewResponseEvent extends BaseEvent {
    public final UserSignup mResponse;
    public final long mUniqueId;
    public final boolean mIsSso;

    public WebViewResponseEvent(UserSignup response, boolean isSuccessful, long uniqueId, boolean isSso) {
        super(isSuccessful);
        mResponse = response;
        mUniqueId = uniqueId;
        mIsSso = isSso;
    }
}
