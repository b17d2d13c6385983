/*
 * A DataList whose items are Skill objects; it adds no members.
 */
package com.nornetia.model.user;

import com.nornetia.model.DataList;

public class SkillsList extends DataList<Skill> {
}
