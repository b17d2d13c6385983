/*
 * Reminds the user of a planned training. parseData reads seven values, and getPendingIntent opens
 * MainActivity on the diary at the training's date, which then opens TrainingRunnerActivity with
 * the training id and name. The picture URL at index 4 is downloaded by the base task.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * A planned training starts. It opens the training runner.
 * Data: title, message, training id, training name, picture url, training date (ms), notification id.
 */
public class SendTrainingNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendTrainingNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendTrainingNotification.class);

    private String mTrainingId;
    private String mTrainingName;
    private long mTrainingDate;

    @Override
    protected PendingIntent getPendingIntent() {
        // Unlike the other kinds, which pass -1, -1L and 2, this passes the diary item, the pushed
        // date as currentMs and 1 for the diary view.
        return getPendingIntentBasedOnMainActivity(MainActivity.NAV_ITEM_DIARY, mTrainingDate, 1, 2,
                TrainingRunnerActivity.createBundle(mTrainingId, mTrainingName));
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
        mTrainingId = data[2];
        mTrainingName = data[3];
        mBitmapUrl = data[4];
        mTrainingDate = HelpUtils.toLong(data[5]);
        // Needs at least seven values; a shorter array throws here, and the base task logs it and
        // cancels.
        mNotificationId = HelpUtils.toLong(data[6]);
    }
}
