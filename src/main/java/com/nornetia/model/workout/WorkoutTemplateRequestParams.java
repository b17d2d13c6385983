/*
 * Flattens a WorkoutTemplate into a request body. Texts are copied, exercises and equipment become
 * id lists, and a WOD also passes its timer and score types.
 */
package com.nornetia.model.workout;

import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartTimer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a saved workout template: its texts, its exercises and equipment by id, and for a WOD
 * its timer and score types.
 */
public class WorkoutTemplateRequestParams {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("tips")
    public String tips;
    @SerializedName("exercises")
    public ArrayList<Long> exercises;
    @SerializedName("equipments")
    public ArrayList<Long> equipments;
    @SerializedName("timer")
    public TrainingPartTimer timer;
    @SerializedName("score_types")
    public ArrayList<TrainingPartScoreType> scoreTypes;

    public WorkoutTemplateRequestParams(WorkoutTemplate workoutTemplate) {
        // Name and description read the fields directly, so a WorkoutTemplateWod's getDescription
        // override, which prefers the chosen variation's text, is not used here.
        name = workoutTemplate.name;
        description = workoutTemplate.description;
        tips = workoutTemplate.getTips();
        // getExercises never returns null, so this list is always built: empty for a template
        // without exercises, otherwise in the same order.
        exercises = new ArrayList<>();
        for (ExercisePreview exercise : workoutTemplate.getExercises()) {
            exercises.add(exercise.id);
        }
        // Without an equipment list this field stays null. An empty list gives an empty one, and
        // each entry contributes its tagId.
        if (workoutTemplate.getEquipments() != null) {
            equipments = new ArrayList<>();
            for (Equipment equipment : workoutTemplate.getEquipments()) {
                equipments.add(equipment.tagId);
            }
        }
        // Other templates leave timer and scoreTypes null. Here the WOD's own objects are
        // assigned, not copied.
        if (workoutTemplate instanceof WorkoutTemplateWod) {
            timer = ((WorkoutTemplateWod) workoutTemplate).timer;
            scoreTypes = ((WorkoutTemplateWod) workoutTemplate).scoreTypes;
        }
    }
}
