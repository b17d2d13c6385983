package com.nornetia.model.exercise;

import com.nornetia.model.DataList;

/**
 * A page of exercises.
 */
public class ExercisesList extends DataList<ExercisePreview> {
}
