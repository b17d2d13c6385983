package com.nornetia.model.exercise;

public enum ExerciseFieldType {
    CARDIO, REPS, TIME;
}
