package com.nornetia.service.notification;

import com.nornetia.util.LogUtils;

/**
 * A post of a club in the news feed (or a comment on it). It opens the post.
 */
public class SendClubNewsFeedNotification extends SendNewsFeedPostNotification {

    public static final String NAME = SendClubNewsFeedNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendClubNewsFeedNotification.class);

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}
