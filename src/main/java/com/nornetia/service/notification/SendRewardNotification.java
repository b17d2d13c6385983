package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.Reward;
import com.nornetia.ui.author.user.reward.RewardFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import java.util.ArrayList;

/**
 * A reward the user won. It opens the reward.
 * Data: title, message, reward id, reward name, picture url, notification id.
 */
public class SendRewardNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendRewardNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendRewardNotification.class);

    private long mRewardId;
    private String mRewardName;

    @Override
    protected PendingIntent getPendingIntent() {
        Image image = new Image();
        image.label = ImageLabel.MEDIUM;
        image.url = mBitmapUrl;

        Reward reward = new Reward();
        reward.id = mRewardId;
        reward.name = mRewardName;
        reward.images = new ArrayList<>();
        reward.images.add(image);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, RewardFragment.createBundle(reward, mNotificationId));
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
        mRewardId = HelpUtils.toLong(data[2]);
        mRewardName = data[3];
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
