package com.nornetia.model.training;

import android.text.TextUtils;

import com.nornetia.model.ContentState;
import com.nornetia.model.workout.WorkoutTemplate;
import com.google.gson.annotations.SerializedName;

/**
 * A part described in free text (warm-up, strength, WOD, cool-down), with a name and the coach's
 * tips. It can be filled from a workout template.
 */
public class TrainingPartCrossTraining extends TrainingPart {

    @SerializedName("name")
    public String name;
    @SerializedName("tips")
    public String tips;

    public TrainingPartCrossTraining() {
    }

    protected TrainingPartCrossTraining(TrainingPartType type) {
        super(type);
    }

    /**
     * The part's own name, or its type when it has none.
     */
    @Override
    public String getName() {
        return !TextUtils.isEmpty(name) ? name : super.getName();
    }

    public String getTips() {
        return tips;
    }

    /**
     * Takes name, description, tips, exercises and equipment of a template.
     */
    public void copyOf(WorkoutTemplate workoutTemplate) {
        if (workoutTemplate == null) {
            return;
        }
        name = workoutTemplate.name;
        description = workoutTemplate.getDescription();
        tips = workoutTemplate.getTips();
        addExercises(workoutTemplate.getExercises(), workoutTemplate.getEquipments());
    }

    @Override
    public void consolidate(TrainingPart part) {
        super.consolidate(part);
        if (part instanceof TrainingPartCrossTraining) {
            name = ((TrainingPartCrossTraining) part).name;
            tips = ((TrainingPartCrossTraining) part).tips;
        }
    }

    /**
     * A running free-text part goes back to its own runner screen.
     */
    @Override
    public boolean isResumeEnable(Training training) {
        return training != null && training.state != ContentState.FINISHED && training.state != ContentState.CANCELED
                && state == ContentState.IN_PROGRESS;
    }
}
