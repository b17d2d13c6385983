package com.nornetia.model.user;

import com.nornetia.model.DataList;

import java.util.ArrayList;

/**
 * Friends found outside the app (Facebook).
 */
public class FriendsList extends ArrayList<Friend> {

    /**
     * The friends as a one-page user list; each friend is shown as the user it is.
     */
    public DataList<UserPreview> toUserPreviewDataList() {
        return new DataList<>(new ArrayList<UserPreview>(this));
    }
}
