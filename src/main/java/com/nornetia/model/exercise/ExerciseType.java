/*
 * Lists the exercise categories, each with a lowercase value that serves as a filter id and a
 * label that toString returns for display.
 */
package com.nornetia.model.exercise;

/**
 * Category of an exercise; an exercise can have several.
 */
public enum ExerciseType {
    /**
     * TypeFilterItems stores the first string as the choice id. The second is shown to users, for
     * example "Cross training" for CROSSFIT.
     */
    BODYBUILDING("bodybuilding", "Bodybuilding"),
    CROSSFIT("crossfit", "Cross training"),
    BODYWEIGHT("bodyweight", "Bodyweight"),
    CARDIO("cardio", "Cardio"),
    STRETCHING("stretching", "Stretching"),
    EMS("ems", "EMS"),
    MENTAL_PREPARATION("mental_preparation", "Mental preparation");

    private final String mDefaultStringValue;
    private final String mLabel;

    ExerciseType(String value, String label) {
        mDefaultStringValue = value;
        mLabel = label;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
