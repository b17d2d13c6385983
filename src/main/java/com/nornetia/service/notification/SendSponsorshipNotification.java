/*
 * Invites the user to sponsor friends. The push gives only title, message and notification id, and
 * the screen opened is always the same SponsorshipFragment type. No picture URL is read, so
 * mBitmapUrl stays unset and the base task shows the app logo.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * An invitation to sponsor friends. It opens the sponsorship presentation.
 * Data: title, message, notification id.
 */
public class SendSponsorshipNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendSponsorshipNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendSponsorshipNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2,
                SponsorshipFragment.createBundle(SponsorshipFragment.Type.NORNETIA_SPONSORSHIP));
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
        // A notification id above zero becomes the tray id, so a later push with the same id
        // replaces this one.
        mNotificationId = HelpUtils.toLong(data[2]);
    }
}
