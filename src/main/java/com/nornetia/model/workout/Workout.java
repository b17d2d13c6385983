package com.nornetia.model.workout;

import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.note.File;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.Training;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A workout with its detail: presentation text, files, impacted muscles, similar workouts and
 * its content (training.parts).
 */
public class Workout extends WorkoutPreview {

    @SerializedName("preview")
    public String preview;
    @SerializedName("files")
    public ArrayList<File> files;
    @SerializedName("muscles")
    public ArrayList<Tag> muscles;
    @SerializedName("muscles_images")
    public ArrayList<Image> musclesImages;
    @SerializedName("alternatives")
    public ArrayList<WorkoutPreview> alternatives;
    @SerializedName("training")
    public Training training;
    @SerializedName("can_share")
    public boolean canShare;

    public Workout() {
    }

    /**
     * Starts from what a preview (or another workout) holds; the detail comes with the server
     * answer.
     */
    public Workout(WorkoutPreview workout) {
        ParcelJson.copyFields(workout, this);
    }

    /**
     * Created by the logged user.
     */
    public boolean isMine() {
        User user = User.getLoggedUser();
        return author instanceof UserPreview && user != null && author.id == user.id;
    }

    /**
     * Only its author deletes a workout, and not while it belongs to a program.
     */
    public boolean canBeDeleted(ProgramPreview programLinked) {
        return programLinked == null && isMine();
    }

    public boolean canBeReported() {
        return !isMine();
    }

    public boolean canBeShared() {
        return canShare;
    }

    /**
     * Id of the program the workout was opened from, -1 without one.
     */
    public long getProgramId(ProgramPreview programLinked) {
        return programLinked != null ? programLinked.id : -1;
    }

    public static final Parcelable.Creator<Workout> CREATOR = ParcelJson.creator(Workout.class);
}
