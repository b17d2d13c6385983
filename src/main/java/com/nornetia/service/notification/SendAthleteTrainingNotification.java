/*
 * Builds the coach's notification for an athlete's training. parseData runs off the main thread in
 * the base task and fills the fields from nine push values. getPendingIntent is called later, when
 * the notification is posted, and turns those fields into the tap target. The picture URL at index
 * 7 is the one the base task downloads for the notification.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * A training of an athlete, for the coach. It opens the training.
 * Data: title, message, athlete id, first name, last name, training id, training name, picture url, notification id.
 */
public class SendAthleteTrainingNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendAthleteTrainingNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendAthleteTrainingNotification.class);

    private long mAthleteId;
    private String mFirstname;
    private String mLastname;
    private String mTrainingId;
    private String mTrainingName;

    @Override
    protected PendingIntent getPendingIntent() {
        // The athlete is rebuilt from the pushed id and names only, so TrainingForm gets no other
        // profile data.
        UserCompact athlete = new UserCompact(mAthleteId);
        athlete.firstname = mFirstname;
        athlete.lastname = mLastname;
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2,
                TrainingForm.createBundle(athlete, mTrainingId, mTrainingName, mNotificationId));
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
        // Needs at least nine values; a shorter array throws inside this method, and the base task
        // logs it and cancels, so nothing is posted.
        mTitle = data[0];
        mMessage = data[1];
        mAthleteId = HelpUtils.toLong(data[2]);
        mFirstname = data[3];
        mLastname = data[4];
        mTrainingId = data[5];
        mTrainingName = data[6];
        mBitmapUrl = data[7];
        mNotificationId = HelpUtils.toLong(data[8]);
    }
}
