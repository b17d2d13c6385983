package com.nornetia.model.workout;

public class WorkoutMuscleFilterItems {
}
