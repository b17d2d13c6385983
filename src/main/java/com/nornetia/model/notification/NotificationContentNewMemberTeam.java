package com.nornetia.model.notification;

import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A user joined one of the user's teams; the new member is user, not author.
 */
public class NotificationContentNewMemberTeam extends NotificationContent {

    public final static String TYPE = "new_member_team";

    @SerializedName("user")
    public UserPreview user;
}
