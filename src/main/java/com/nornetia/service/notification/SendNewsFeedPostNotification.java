package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.util.HelpUtils;

/**
 * A post in the news feed (or a comment on it). It opens the post.
 * Data: title, message, post id, picture url, notification id.
 */
public abstract class SendNewsFeedPostNotification extends SendNotificationAsyncTask {

    private String mNewsFeedId;

    @Override
    protected PendingIntent getPendingIntent() {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, NewsFeedDetailsActivity.createBundle(mNewsFeedId, mNotificationId));
    }

    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mNewsFeedId = data[2];
        mBitmapUrl = data[3];
        mNotificationId = HelpUtils.toLong(data[4]);
    }
}
