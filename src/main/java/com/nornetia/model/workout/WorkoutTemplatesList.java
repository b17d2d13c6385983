package com.nornetia.model.workout;

import com.nornetia.model.DataList;

/**
 * A page of workout templates of one part type.
 */
public class WorkoutTemplatesList extends DataList<WorkoutTemplate> {
}
