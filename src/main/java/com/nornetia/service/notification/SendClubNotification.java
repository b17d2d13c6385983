/*
 * Shows club news: the inherited parseData reads six item values, and getPendingIntent rebuilds a
 * ClubPreview from them for ClubForm.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.util.LogUtils;

/**
 * News of a club of the user. It opens the club.
 */
public class SendClubNotification extends SendItemNotification {

    public static final String NAME = SendClubNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendClubNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        ClubPreview club = new ClubPreview();
        club.id = mItemId;
        club.name = mItemName;
        // The pushed picture URL becomes the club's single THUMBNAIL picture.
        club.picture = getItemImages(ImageLabel.THUMBNAIL);
        // Unlike the badge, program and reward kinds, no notification id is passed to ClubForm.
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, ClubForm.createBundle(club));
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
