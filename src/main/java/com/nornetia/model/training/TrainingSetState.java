package com.nornetia.model.training;

/**
 * Progress marker of one set row in the runner: not reached yet, the one being done, or done.
 */
public enum TrainingSetState {
    NONE,
    IN_PROGRESS,
    DONE
}
