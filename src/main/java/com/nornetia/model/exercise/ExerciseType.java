package com.nornetia.model.exercise;

public enum ExerciseType {
    BODYBUILDING, BODYWEIGHT, CARDIO, CROSSFIT, EMS, MENTAL_PREPARATION, STRETCHING;
}
