package com.nornetia.model.workout;

import com.nornetia.model.training.TrainingPartsList;

/**
 * The parts of a workout, read like the parts of a training.
 */
public class WorkoutPartsList extends TrainingPartsList {
}
