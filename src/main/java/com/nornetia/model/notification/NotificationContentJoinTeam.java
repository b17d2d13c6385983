package com.nornetia.model.notification;

import com.nornetia.model.team.TeamPreview;
import com.google.gson.annotations.SerializedName;

/**
 * The user was added to a team.
 */
public class NotificationContentJoinTeam extends NotificationContent {

    public final static String TYPE = "join_team";

    @SerializedName("team")
    public TeamPreview team;
}
