/*
 * The same DataList of TeamPreview, as a separate class for team rankings.
 */
package com.nornetia.model.team;

import com.nornetia.model.DataList;

public class TeamsRankingList extends DataList<TeamPreview> {
}
