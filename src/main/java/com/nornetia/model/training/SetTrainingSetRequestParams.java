package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a set (or drop set) update. Values are kept as the user typed them; a null field is
 * left out of the JSON, so only what is set changes on the server. The suggested* fields carry
 * the coach's targets instead of the performed values.
 */
public class SetTrainingSetRequestParams {

    @SerializedName("nb_reps")
    public String nbReps;
    @SerializedName("time")
    public String time;
    @SerializedName("weight")
    public String weight;
    @SerializedName("band_id")
    public String bandId;
    @SerializedName("distance")
    public String distance;
    @SerializedName("energy")
    public String energy;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("is_unilateral")
    public String isUnilateral;
    @SerializedName("delay")
    public String delay;

    @SerializedName("suggested_nb_reps")
    public String suggestedNbReps;
    @SerializedName("suggested_time")
    public String suggestedTime;
    @SerializedName("suggested_weight")
    public String suggestedWeight;
    @SerializedName("suggested_band_id")
    public String suggestedBandId;
    @SerializedName("suggested_distance")
    public String suggestedDistance;
    @SerializedName("suggested_energy")
    public String suggestedEnergy;
    @SerializedName("suggested_is_meters")
    public String suggestedIsMeters;
    @SerializedName("suggested_is_unilateral")
    public String suggestedIsUnilateral;
    @SerializedName("suggested_delay")
    public String suggestedDelay;

    @SerializedName("rest_time")
    public String restTime;
    @SerializedName("set_type")
    public SetType setType;
    @SerializedName("notes")
    public String notes;
    @SerializedName("apply_all")
    public String applyAll;
}
