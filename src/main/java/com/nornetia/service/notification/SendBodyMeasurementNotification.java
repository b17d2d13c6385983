/*
 * Points the user to their body measurements. Only title, message and notification id come from
 * the push, and the screen opened is chosen from the logged-in user rather than from push data. No
 * picture URL is read, so mBitmapUrl stays unset and the base task shows the app logo.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.user.User;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * New body measurements of the user (from a scale or the coach). It opens the measurements.
 * Data: title, message, notification id.
 */
public class SendBodyMeasurementNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendBodyMeasurementNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendBodyMeasurementNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        // The logged-in user is read here, in onPostExecute on the main thread, not when the push
        // was parsed.
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2,
                BodyDataListFragment.createBundle(User.getLoggedUser().id, BodyDataListFragment.BodyDataType.MEASUREMENTS));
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
        // A value above zero becomes the tray id; otherwise one is hashed from name, title and
        // message.
        mNotificationId = HelpUtils.toLong(data[2]);
    }
}
