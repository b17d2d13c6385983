package com.nornetia.model.exercise;

/**
 * How the sets of an exercise are entered: reps (with a load), a time, or cardio values
 * (time with distance or energy).
 */
public enum ExerciseFieldType {
    REPS("Repetitions"),
    TIME("Time"),
    CARDIO("Cardio");

    private final String mLabel;

    ExerciseFieldType(String label) {
        mLabel = label;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
