package com.nornetia.service.notification;

import com.nornetia.util.LogUtils;

/**
 * The coach planned a new content (workout, program...) for the user. It opens that content.
 * Data: as SendNewContentCustomerNotification.
 */
public class SendNewTrainingNotification extends SendNewContentCustomerNotification {

    public static final String NAME = SendNewTrainingNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendNewTrainingNotification.class);

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}
