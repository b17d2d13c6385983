package com.nornetia.service.notification;

import com.nornetia.util.LogUtils;

/**
 * A new member joined a team of the user. It opens the member's profile.
 * Data: as SendUserNotification.
 */
public class SendNewMemberTeamNotification extends SendUserNotification {

    public static final String NAME = SendNewMemberTeamNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendNewMemberTeamNotification.class);

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}
