package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise counted in reps with a weight or an elastic band (and an optional duration). As a
 * drop set it also carries dropSets; the drop getters read a drop's values the way the plain
 * getters read the set's own.
 */
public class TrainingSetContentDurationRepWeightBand extends TrainingSetContentDuration {

    public TrainingSetContentDurationRepWeightBand() {
        super(TYPE_DURATION_REP_WEIGHT_BAND);
    }

    private static ExerciseValue values(DropSet dropSet) {
        if (dropSet.values == null) {
            dropSet.values = new ExerciseValue();
        }
        return dropSet.values;
    }

    private static ExerciseValue suggested(DropSet dropSet) {
        if (dropSet.suggestedValues == null) {
            dropSet.suggestedValues = new ExerciseValue();
        }
        return dropSet.suggestedValues;
    }

    public String getNbReps(DropSet dropSet) {
        return pick(values(dropSet).nbReps, suggested(dropSet).nbReps);
    }

    public String getWeight(DropSet dropSet) {
        return pick(values(dropSet).weight, suggested(dropSet).weight);
    }

    public String getBandId(DropSet dropSet) {
        return pick(values(dropSet).bandId, suggested(dropSet).bandId);
    }

    public float getNbRepsDiff(DropSet dropSet) {
        return diff(values(dropSet).nbReps, suggested(dropSet).nbReps);
    }

    public float getWeightDiff(DropSet dropSet) {
        return diff(values(dropSet).weight, suggested(dropSet).weight);
    }
}
