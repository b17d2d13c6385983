package com.nornetia.model.exercise;

import com.nornetia.model.DataList;

/**
 * Exercises suggested for an @-mention being typed.
 */
public class ExercisesAutoCompleteList extends DataList<ExerciseAutoComplete> {
}
