package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * A post of a user in the news feed (or a comment on it). It opens the post.
 * Data: title, message, post id, picture url, notification id.
 */
public class SendUserNewsFeedNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendUserNewsFeedNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendUserNewsFeedNotification.class);

    private String mNewsFeedId;

    @Override
    protected PendingIntent getPendingIntent() {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, NewsFeedDetailsActivity.createBundle(mNewsFeedId, mNotificationId));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mNewsFeedId = data[2];
        mBitmapUrl = data[3];
        mNotificationId = HelpUtils.toLong(data[4]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        // Without a picture the app's logo is shown.
        if (TextUtils.isEmpty(mBitmapUrl) || bitmap == null) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_background_thumbnail_logo);
        }
        return bitmap;
    }
}
