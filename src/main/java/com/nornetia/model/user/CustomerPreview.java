package com.nornetia.model.user;

import com.nornetia.model.BaseModel;
import com.nornetia.model.club.ClubMembership;
import com.google.gson.annotations.SerializedName;

/**
 * A coach's customer as the coach entered it (names, email). user is set once the customer has an
 * account in the app; the names may differ from the account's.
 */
public class CustomerPreview extends BaseModel {

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("email")
    public String email;

    @SerializedName("user")
    public UserPreview user;

    /**
     * Null once the customer is blocked or has no link with the club.
     */
    @SerializedName("club_attachment_state")
    public ClubMembership clubAttachmentState;
}
