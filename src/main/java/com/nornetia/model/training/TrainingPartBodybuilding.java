package com.nornetia.model.training;

import com.nornetia.model.TimerState;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A part of sets of exercises with rests. The part rest timer (restTime seconds, running from
 * restTimerStartedAt with restTimerRemainingDuration left) is kept on the device; weight, distance,
 * energy and nbRecords sum up the finished part.
 */
public class TrainingPartBodybuilding extends TrainingPart {

    @SerializedName("sets")
    public ArrayList<TrainingSet> sets;
    @SerializedName("rest_time")
    public String restTime;
    @SerializedName("default_rest_timer")
    public String defaultRestTimer;
    @SerializedName("rest_timer_state")
    public TimerState restTimerState = TimerState.IDLE;
    @SerializedName("rest_timer_started_at")
    public long restTimerStartedAt;
    @SerializedName("rest_timer_remaining_duration")
    public String restTimerRemainingDuration;
    @SerializedName("weight")
    public String weight;
    @SerializedName("distance")
    public String distance;
    @SerializedName("energy")
    public String energy;
    @SerializedName("nb_records")
    public String nbRecords;

    public TrainingPartBodybuilding() {
        super(TrainingPartType.BODYBUILDING);
    }

    /**
     * Caption of the set at a 1-based position, e.g. "Set 2".
     */
    public String getSetCaption(int position) {
        return "Set " + position;
    }

    /**
     * The content of exercise exerciseId in the set at setPosition (0-based), or null. result is
     * the set update the job reports; the set and the exercise alone locate the content.
     */
    public TrainingSetContentExercise getSetContentExercise(int setPosition, long exerciseId, Object result) {
        if (sets != null && setPosition >= 0 && setPosition < sets.size() && sets.get(setPosition).sets != null) {
            for (TrainingSetContent content : sets.get(setPosition).sets) {
                if (content instanceof TrainingSetContentExercise && ((TrainingSetContentExercise) content).exerciseId == exerciseId) {
                    return (TrainingSetContentExercise) content;
                }
            }
        }
        return null;
    }

    @Override
    public void consolidate(TrainingPart part) {
        super.consolidate(part);
        if (part instanceof TrainingPartBodybuilding) {
            TrainingPartBodybuilding bodybuilding = (TrainingPartBodybuilding) part;
            if (bodybuilding.sets != null) {
                sets = bodybuilding.sets;
            }
            if (bodybuilding.restTime != null) {
                restTime = bodybuilding.restTime;
            }
            weight = bodybuilding.weight;
            distance = bodybuilding.distance;
            energy = bodybuilding.energy;
            nbRecords = bodybuilding.nbRecords;
        }
    }

    @Override
    public boolean isStartEnable(Training training) {
        return super.isStartEnable(training) && sets != null && sets.size() > 0;
    }
}
