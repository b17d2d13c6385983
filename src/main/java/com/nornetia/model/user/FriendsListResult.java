package com.nornetia.model.user;

import com.nornetia.model.DataList;

/**
 * A page of device contacts shown as friends to sponsor.
 */
public class FriendsListResult extends DataList<Friend> {
}
