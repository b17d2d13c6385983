package com.nornetia.model.training;

public enum TrainingSetState {
    NONE, IN_PROGRESS, DONE;
}
