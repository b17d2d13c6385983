package com.nornetia.service.notification;

import com.nornetia.util.LogUtils;

/**
 * A post of a user in the news feed (or a comment on it). It opens the post.
 */
public class SendUserNewsFeedNotification extends SendNewsFeedPostNotification {

    public static final String NAME = SendUserNewsFeedNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendUserNewsFeedNotification.class);

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}
