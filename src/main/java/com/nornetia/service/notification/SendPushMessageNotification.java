/*
 * Shows a message pushed by a coach or club. parseData reads eleven values off the main thread,
 * and getPendingIntent, called when the notification is posted, packs the author, text, pictures,
 * link and date into PushMessageForm's bundle. Two picture URLs arrive: the message picture goes
 * to mBitmapUrl, which the base task downloads for the notification, while the author picture is
 * only handed on as a thumbnail.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;

import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.message.PushMessageForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

/**
 * A message a coach or a club pushed to the user. It opens the message.
 * Data: title, message, author id, author first name, author last name, author picture url,
 * message picture url, link url, link title, sending date (ISO), notification id.
 */
public class SendPushMessageNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendPushMessageNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendPushMessageNotification.class);

    private long mAuthorId;
    private String mAuthorFirstname;
    private String mAuthorLastname;
    private String mAuthorPictureUrl;
    private String mUrl;
    private String mUrlTitle;
    private String mDateTime;

    @Override
    protected PendingIntent getPendingIntent() {
        Image picture = new Image();
        picture.label = ImageLabel.THUMBNAIL;
        picture.url = mAuthorPictureUrl;

        UserPreview author = new UserPreview();
        author.id = mAuthorId;
        author.firstname = mAuthorFirstname;
        author.lastname = mAuthorLastname;
        author.picture = new ArrayList<>();
        author.picture.add(picture);

        // The title is not passed to the form; the message text is, along with the message picture
        // URL and the date string as received.
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2,
                PushMessageForm.createBundle(author, mMessage, mBitmapUrl, mUrl, mUrlTitle, mDateTime, mNotificationId));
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
        // Needs at least eleven values; a shorter array throws here, and the base task logs it and
        // cancels, so nothing is posted.
        mTitle = data[0];
        mMessage = data[1];
        mAuthorId = HelpUtils.toLong(data[2]);
        mAuthorFirstname = data[3];
        mAuthorLastname = data[4];
        mAuthorPictureUrl = data[5];
        mBitmapUrl = data[6];
        mUrl = data[7];
        mUrlTitle = data[8];
        mDateTime = data[9];
        mNotificationId = HelpUtils.toLong(data[10]);
    }
}
