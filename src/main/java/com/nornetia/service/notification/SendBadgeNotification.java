package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.Badge;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.ui.author.user.badge.BadgeFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import java.util.ArrayList;

/**
 * A badge the user won. It opens the badge.
 * Data: title, message, badge id, badge name, picture url, notification id.
 */
public class SendBadgeNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendBadgeNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendBadgeNotification.class);

    private long mBadgeId;
    private String mBadgeName;

    @Override
    protected PendingIntent getPendingIntent() {
        Image image = new Image();
        image.label = ImageLabel.MEDIUM;
        image.url = mBitmapUrl;

        Badge badge = new Badge();
        badge.id = mBadgeId;
        badge.name = mBadgeName;
        badge.images = new ArrayList<>();
        badge.images.add(image);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, BadgeFragment.createBundle(true, badge, mNotificationId));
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
        mBadgeId = HelpUtils.toLong(data[2]);
        mBadgeName = data[3];
        mBitmapUrl = data[4];
        mNotificationId = HelpUtils.toLong(data[5]);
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
