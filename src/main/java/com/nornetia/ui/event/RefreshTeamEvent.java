/*
 * Passes the changed team preview, with the id of the screen that changed it, to listeners.
 */
package com.nornetia.ui.event;

import com.nornetia.model.team.TeamPreview;

/**
 * A team changed.
 */
public class RefreshTeamEvent extends BaseEvent {
    public final long mUniqueId;
    public final TeamPreview mTeam;

    public RefreshTeamEvent(long uniqueId, TeamPreview team) {
        mUniqueId = uniqueId;
        mTeam = team;
    }
}
