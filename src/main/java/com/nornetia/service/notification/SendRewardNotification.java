/*
 * Shows a won reward: the inherited parseData reads six item values, and getPendingIntent rebuilds
 * a Reward from them for RewardFragment along with the notification id.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.Reward;
import com.nornetia.ui.author.user.reward.RewardFragment;
import com.nornetia.util.LogUtils;

/**
 * A reward the user won. It opens the reward.
 */
public class SendRewardNotification extends SendItemNotification {

    public static final String NAME = SendRewardNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendRewardNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        Reward reward = new Reward();
        reward.id = mItemId;
        reward.name = mItemName;
        // The pushed picture URL becomes the reward's single MEDIUM image, the same label the
        // badge kind uses.
        reward.images = getItemImages(ImageLabel.MEDIUM);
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
}
