package com.nornetia.model.club;

import com.nornetia.model.DataList;
import com.google.gson.annotations.SerializedName;

public class ClubsList extends DataList<ClubPreview> {

    /**
     * Set when the app's own clubs are the only ones near the user, which changes the empty-list
     * message.
     */
    @SerializedName("is_only_nornetia_clubs")
    public boolean isOnlyNornetiaClubs;
}
