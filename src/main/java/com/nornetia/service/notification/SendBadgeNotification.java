/*
 * Shows a won badge: the inherited parseData reads the six item values, and getPendingIntent
 * rebuilds a Badge from them for BadgeFragment along with the notification id.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.Badge;
import com.nornetia.model.ImageLabel;
import com.nornetia.ui.author.user.badge.BadgeFragment;
import com.nornetia.util.LogUtils;

/**
 * A badge the user won. It opens the badge.
 */
public class SendBadgeNotification extends SendItemNotification {

    public static final String NAME = SendBadgeNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendBadgeNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        Badge badge = new Badge();
        badge.id = mItemId;
        badge.name = mItemName;
        // The pushed picture URL becomes the badge's single MEDIUM image, so the opened screen has
        // the same picture the notification showed.
        badge.images = getItemImages(ImageLabel.MEDIUM);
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
}
