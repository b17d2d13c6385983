package com.nornetia.model.exercise;

import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.RecordLatestPerfValue;
import com.nornetia.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An exercise with its detail: how-to steps, videos, categories, level, movement and tension
 * type, muscles and equipment, and the user's latest performances. An exercise of the app's
 * library has no owner (userId 0); a user's own exercise, or his customised copy of a library
 * one, names him.
 */
public class Exercise extends ExercisePreview {

    @SerializedName("user_id")
    public long userId;
    // The user changed a library exercise; deleting the customisation restores the original.
    @SerializedName("is_customised")
    public boolean isCustomised;
    @SerializedName("how_to")
    public ArrayList<ExerciseHowTo> howTo;
    @SerializedName("male_video")
    public String maleVideo;
    @SerializedName("female_video")
    public String femaleVideo;
    @SerializedName("is_crossfit")
    public boolean isCrossfit;
    @SerializedName("is_stretching")
    public boolean isStretching;
    @SerializedName("is_ems")
    public boolean isEms;
    @SerializedName("is_mental_preparation")
    public boolean isMentalPreparation;
    @SerializedName("level_v2")
    public Tag levelv2;
    @SerializedName("movement_v2")
    public Tag movementv2;
    @SerializedName("tension_type")
    public Tag tensionType;
    @SerializedName("primary_muscles")
    public ArrayList<Muscle> primaryMuscles;
    @SerializedName("secondary_muscles")
    public ArrayList<Muscle> secondaryMuscles;
    @SerializedName("muscles_images")
    public ArrayList<Image> musclesImages;
    @SerializedName("latest_perfs")
    public ArrayList<RecordLatestPerfValue> latestPerfs;
    @SerializedName("is_favorite")
    public boolean isFavorite;

    public Exercise() {
    }

    /**
     * Starts from what a preview (or another exercise) holds.
     */
    public Exercise(ExercisePreview exercise) {
        super(exercise);
    }

    /**
     * An exercise of the app's library, which the user can't edit.
     */
    public boolean isNornetiaExercise() {
        return userId == 0;
    }

    private boolean isMine() {
        User user = User.getLoggedUser();
        return user != null && userId == user.id;
    }

    public ArrayList<Muscle> getPrimaryMuscles() {
        return primaryMuscles != null ? primaryMuscles : new ArrayList<>();
    }

    public ArrayList<Muscle> getSecondaryMuscles() {
        return secondaryMuscles != null ? secondaryMuscles : new ArrayList<>();
    }

    public ArrayList<Equipment> getEquipments() {
        return equipments != null ? equipments : new ArrayList<>();
    }

    public boolean isEquipmentPresent(com.nornetia.model.Equipment equipment) {
        for (Equipment item : getEquipments()) {
            if (com.nornetia.model.Equipment.fromTagId(item.tagId) == equipment) {
                return true;
            }
        }
        return false;
    }

    public boolean canBeCloned() {
        return isNornetiaExercise() || isMine();
    }

    public boolean canBeUpdated() {
        return !isNornetiaExercise() && isMine();
    }

    public boolean canBeDeleted() {
        return !isNornetiaExercise() && isMine();
    }

    public boolean canCustomisationBeDeleted() {
        return isCustomised;
    }

    public static final Parcelable.Creator<Exercise> CREATOR = ParcelJson.creator(Exercise.class);
}
