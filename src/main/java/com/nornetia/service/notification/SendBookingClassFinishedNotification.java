/*
 * Builds a notification for a finished booked class from eight ordered strings. Tapping it opens
 * the main activity on the diary page, carrying the class start time and a bundle that
 * TrainingRunnerActivity builds from the training id and name. getFinalBitmap always returns null,
 * whatever bitmap the parent passes in.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.nornetia.R;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

public class SendBookingClassFinishedNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendBookingClassFinishedNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendBookingClassFinishedNotification.class);

    private long mTrainingStartedAt;
    private String mTrainingId;
    private String mTrainingName;
    private String mTrainingImageUrl;

    @Override
    protected PendingIntent getPendingIntent() {
        // The stored start timestamp goes along with the diary page id, and the bundle holds only
        // the training id and name.
        return getPendingIntentBasedOnMainActivity(R.id.navigation_diary, mTrainingStartedAt, 1, 2, TrainingRunnerActivity.createBundle(mTrainingId, mTrainingName));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * The data array must have at least eight entries, or ArrayIndexOutOfBoundsException is
     * thrown. The order is: training id, message, title, bitmap URL, training name, training image
     * URL, start time and notification id. The last two are converted with HelpUtils.toLong.
     */
    @Override
    protected void parseData(String... data) {
        mTrainingId = data[0];
        mMessage = data[1];
        mTitle = data[2];
        mBitmapUrl = data[3];
        mTrainingName = data[4];
        mTrainingImageUrl = data[5];
        mTrainingStartedAt = HelpUtils.toLong(data[6]);
        mNotificationId = HelpUtils.toLong(data[7]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        return null;
    }
}
