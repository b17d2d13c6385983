/*
 * Holds a list of UserPreview items the way DataList does, adding no members.
 */
package com.nornetia.model.user;

import com.nornetia.model.DataList;

public class UsersRankingList extends DataList<UserPreview> {
}
