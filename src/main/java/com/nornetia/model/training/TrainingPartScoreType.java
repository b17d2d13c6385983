package com.nornetia.model.training;

public enum TrainingPartScoreType {
    TIME, TIME_DESC, ROUNDS_REPS;
}
