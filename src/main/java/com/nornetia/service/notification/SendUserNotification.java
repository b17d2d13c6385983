/*
 * Opens a user's profile from seven push values. parseData fills the protected fields, and
 * getPendingIntent builds a UserPreview from them and hands it to the overload, which picks the
 * screen. SendNewMemberTeamNotification reuses both through inheritance.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;

import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

/**
 * A notification about a user (a new follower, a coach's message...). It opens the user's
 * profile.
 * Data: title, message, user id, first name, last name, picture url, notification id.
 */
public class SendUserNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendUserNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendUserNotification.class);

    protected long mUserId;
    protected String mFirstname;
    protected String mLastname;

    @Override
    protected PendingIntent getPendingIntent() {
        Image picture = new Image();
        picture.label = ImageLabel.THUMBNAIL;
        // The pushed picture URL serves twice: the base task downloads it for the notification,
        // and it becomes the user's THUMBNAIL here.
        picture.url = mBitmapUrl;

        UserPreview user = new UserPreview();
        user.id = mUserId;
        user.firstname = mFirstname;
        user.lastname = mLastname;
        user.picture = new ArrayList<>();
        user.picture.add(picture);
        return getPendingIntent(user);
    }

    /**
     * Protected and separate, so a subclass can open another screen for the same built user
     * without rebuilding it.
     */
    protected PendingIntent getPendingIntent(UserPreview user) {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, UserForm.createBundle(user, mNotificationId));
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
        // Needs at least seven values; a shorter array throws here, and the base task logs it and
        // cancels, so nothing is posted.
        mTitle = data[0];
        mMessage = data[1];
        mUserId = HelpUtils.toLong(data[2]);
        mFirstname = data[3];
        mLastname = data[4];
        mBitmapUrl = data[5];
        mNotificationId = HelpUtils.toLong(data[6]);
    }
}
