package com.nornetia.model.workout;

public class WorkoutPreview {
}
