/*
 * Shows that the user is now in a team: the inherited parseData reads six item values, and
 * getPendingIntent rebuilds a TeamPreview from them for TeamForm.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.util.LogUtils;

/**
 * The user joined a team (or was added to it). It opens the team.
 */
public class SendJoinTeamNotification extends SendItemNotification {

    public static final String NAME = SendJoinTeamNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendJoinTeamNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        TeamPreview team = new TeamPreview();
        team.id = mItemId;
        team.name = mItemName;
        // The pushed picture URL becomes the team's single MEDIUM_WIDE image.
        team.images = getItemImages(ImageLabel.MEDIUM_WIDE);
        // As with clubs, no notification id is passed to TeamForm.
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, TeamForm.createBundle(team));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}
