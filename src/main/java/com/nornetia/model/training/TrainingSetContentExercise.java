package com.nornetia.model.training;

import android.text.TextUtils;

import com.nornetia.model.TimerState;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An exercise inside a set. values hold what the athlete did, suggestedValues what the coach or
 * the workout planned. Each getter gives the performed value when there is one, otherwise the
 * suggested one marked with toSuggestedValue, so the screens can show it as a hint.
 */
public class TrainingSetContentExercise extends TrainingSetContent {

    /**
     * Marker of a suggested value: {"suggested":"<value>"}.
     */
    private static final String SUGGESTION_START = "{\"suggested\":\"";
    private static final String SUGGESTION_END = "\"}";

    @SerializedName("exercise_id")
    public long exerciseId;
    @SerializedName("set_type")
    public SetType setType;
    @SerializedName("drop_sets")
    public ArrayList<DropSet> dropSets;
    @SerializedName("is_record")
    public boolean isRecord;
    @SerializedName("notes")
    public String notes;
    @SerializedName("tips")
    public String tips;
    @SerializedName("values")
    public ExerciseValue values = new ExerciseValue();
    @SerializedName("suggested_values")
    public ExerciseValue suggestedValues = new ExerciseValue();
    @SerializedName("timer_state")
    public TimerState timerState = TimerState.IDLE;

    // Whether the notes block is open in the runner; screen state only.
    public transient boolean isNotesExpand;

    public TrainingSetContentExercise() {
        super(TYPE_EXERCISE);
    }

    protected TrainingSetContentExercise(String type) {
        super(type);
    }

    /**
     * Wraps a value so that StringUtils.isSuggestedValue recognises it and
     * StringUtils.getValueWithoutSuggestion gives the value back.
     */
    public static String toSuggestedValue(String value) {
        return SUGGESTION_START + value + SUGGESTION_END;
    }

    /**
     * The performed value when set, else the suggested one as a suggestion, else null.
     */
    static String pick(String value, String suggested) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return !TextUtils.isEmpty(suggested) ? toSuggestedValue(suggested) : null;
    }

    /**
     * Performed minus suggested, 0 unless both are set.
     */
    static float diff(String value, String suggested) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(suggested)) {
            return 0f;
        }
        return HelpUtils.toFloat(value) - HelpUtils.toFloat(suggested);
    }

    private ExerciseValue values() {
        if (values == null) {
            values = new ExerciseValue();
        }
        return values;
    }

    private ExerciseValue suggested() {
        if (suggestedValues == null) {
            suggestedValues = new ExerciseValue();
        }
        return suggestedValues;
    }

    public String getNbReps() {
        return pick(values().nbReps, suggested().nbReps);
    }

    public String getWeight() {
        return pick(values().weight, suggested().weight);
    }

    public String getBandId() {
        return pick(values().bandId, suggested().bandId);
    }

    public String getTime() {
        return pick(values().time, suggested().time);
    }

    /**
     * Seconds left on the cardio timer: the performed remaining time, else the suggested one.
     */
    public String getRemainingTime() {
        return pick(values().remainingTime, suggested().remainingTime);
    }

    public String getDistance() {
        return pick(values().distance, suggested().distance);
    }

    /**
     * Unit flag of the distance given by getDistance, without suggestion marker.
     */
    public String getDistanceIsMeters() {
        return !TextUtils.isEmpty(values().distance) ? values().isMeters : suggested().isMeters;
    }

    public String getEnergy() {
        return pick(values().energy, suggested().energy);
    }

    public String getUnilateral() {
        return getUnilateral(false);
    }

    /**
     * In edit mode the planned value is what is being edited, so it is given as is.
     */
    public String getUnilateral(boolean isEditMode) {
        return isEditMode ? suggested().isUnilateral : pick(values().isUnilateral, suggested().isUnilateral);
    }

    public String getTempo(boolean isEditMode) {
        return isEditMode ? suggested().delay : pick(values().delay, suggested().delay);
    }

    public float getNbRepsDiff() {
        return diff(values().nbReps, suggested().nbReps);
    }

    public float getWeightDiff() {
        return diff(values().weight, suggested().weight);
    }

    /**
     * Fills every performed value left empty with its suggested value, as done when a part is
     * finished without typing what was planned.
     */
    public void copySuggestedValuesIntoValues() {
        ExerciseValue v = values();
        ExerciseValue s = suggested();
        if (TextUtils.isEmpty(v.nbReps)) v.nbReps = s.nbReps;
        if (TextUtils.isEmpty(v.weight)) v.weight = s.weight;
        if (TextUtils.isEmpty(v.bandId)) v.bandId = s.bandId;
        if (TextUtils.isEmpty(v.time)) v.time = s.time;
        if (TextUtils.isEmpty(v.distance)) {
            v.distance = s.distance;
            v.isMeters = s.isMeters;
        }
        if (TextUtils.isEmpty(v.energy)) v.energy = s.energy;
        if (TextUtils.isEmpty(v.isUnilateral)) v.isUnilateral = s.isUnilateral;
        if (TextUtils.isEmpty(v.delay)) v.delay = s.delay;
        if (dropSets != null) {
            for (DropSet dropSet : dropSets) {
                if (dropSet.values == null) {
                    dropSet.values = new ExerciseValue();
                }
                if (dropSet.suggestedValues != null) {
                    if (TextUtils.isEmpty(dropSet.values.nbReps)) dropSet.values.nbReps = dropSet.suggestedValues.nbReps;
                    if (TextUtils.isEmpty(dropSet.values.weight)) dropSet.values.weight = dropSet.suggestedValues.weight;
                    if (TextUtils.isEmpty(dropSet.values.bandId)) dropSet.values.bandId = dropSet.suggestedValues.bandId;
                }
            }
        }
    }

    /**
     * Whether the notes block has something to offer: coach tips to read, notes written, or the
     * right to write notes.
     */
    public boolean isNoteAvailable(boolean canWriteNotes) {
        return !TextUtils.isEmpty(tips) || !TextUtils.isEmpty(notes) || canWriteNotes;
    }

    /**
     * Whether the notes open by default: the athlete on his own training sees his coach's tips,
     * a coach looking at an athlete sees the athlete's notes.
     */
    public boolean isNoteAvailable(boolean isUserProfile, boolean isProfessional) {
        return isUserProfile ? !TextUtils.isEmpty(tips) : isProfessional && !TextUtils.isEmpty(notes);
    }
}
