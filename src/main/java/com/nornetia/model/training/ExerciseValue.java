package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Values of one exercise in a set (performed or suggested), also used for an exercise's records.
 * Every value is kept as the text the server sends: reps, weight (kg), band id, time and
 * remainingTime (seconds), distance with isMeters, energy, unilateral ("true"/"false") and tempo.
 */
public class ExerciseValue {

    @SerializedName("nb_reps")
    public String nbReps;
    @SerializedName("weight")
    public String weight;
    @SerializedName("band_id")
    public String bandId;
    @SerializedName("time")
    public String time;
    // Seconds left on a running cardio timer; the device keeps it, the server sends the full time.
    @SerializedName("remaining_time")
    public String remainingTime;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("energy")
    public String energy;
    @SerializedName("is_unilateral")
    public String isUnilateral;
    @SerializedName("delay")
    public String delay;

    public ExerciseValue() {
    }

    public ExerciseValue(ExerciseValue value) {
        if (value != null) {
            nbReps = value.nbReps;
            weight = value.weight;
            bandId = value.bandId;
            time = value.time;
            remainingTime = value.remainingTime;
            distance = value.distance;
            isMeters = value.isMeters;
            energy = value.energy;
            isUnilateral = value.isUnilateral;
            delay = value.delay;
        }
    }
}
