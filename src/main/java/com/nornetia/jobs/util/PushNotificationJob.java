package com.nornetia.jobs.util;

import com.nornetia.jobs.BaseJob;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

/**
 * Tells the server that the notification a content was opened from has been read. Screens open
 * without a notification pass -1, and then nothing is sent.
 */
public class PushNotificationJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(PushNotificationJob.class);

    private static final int PRIORITY = 500;

    private final long mNotificationId;

    public static PushNotificationJob read(long notificationId) {
        return new PushNotificationJob(notificationId);
    }

    private PushNotificationJob(long notificationId) {
        // Persisted, so the read state reaches the server even if the app is closed offline.
        super(new Params(PRIORITY).requireNetwork().persist().addTags(TAG));
        mNotificationId = notificationId;
    }

    @Override
    protected void onRunTreatment() {
        if (mNotificationId <= 0) {
            return;
        }
        getWebServicesModule().provideRestApiMiscellaneous().readNotification(new RestApiMiscellaneous.OnReadNotificationListener() {
            @Override
            public void onResult(RestApiBase.ResultCode code) {
                LogUtils.LOGD(TAG, "readNotification() answered " + code + " #" + mNotificationId);
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to readNotification() #" + mNotificationId, exception);
                treatFailedException(exception);
            }
        }, mNotificationId);
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " #" + mNotificationId;
    }
}
