package com.nornetia.model.statistic;

import com.nornetia.model.exercise.ExercisePreview;
import com.google.gson.annotations.SerializedName;

/**
 * An exercise with the user's best performance on it, as texts formatted by the server.
 */
public class ExerciseStats extends ExercisePreview {

    @SerializedName("stats")
    public Stats stats = new Stats();

    public static class Stats {

        @SerializedName("weight")
        public String weight;

        @SerializedName("duration")
        public String duration;

        @SerializedName("nb_rep")
        public String nbRep;
    }
}
