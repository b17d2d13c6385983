/*
 * Gives a DataList of TeamPreview its own class for team lists.
 */
package com.nornetia.model.team;

import com.nornetia.model.DataList;

public class TeamsList extends DataList<TeamPreview> {
}
