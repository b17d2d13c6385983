/*
 * Records what the exercise picker is picking for: the training and part ids, whether several
 * exercises may be picked, and an optional exercise to replace. refreshExercise toggles an
 * exercise in the picked list by id and stamps its pick time. isToReplace and getNbNewExercises
 * read that state back. The context is Gson-serializable and Parcelable, and the Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Why the exercise browser is open: to add exercises to a training part (several when
 * multiSelection), or to replace originalExercise. newExercises are the ones picked so far.
 */
public class ExercisesContext implements Parcelable {

    @SerializedName("training_id")
    public String trainingId;
    @SerializedName("training_part_id")
    public String trainingPartId;
    @SerializedName("multi_selection")
    public boolean multiSelection;
    @SerializedName("original_exercise")
    public ExercisePreview originalExercise;
    /**
     * Starts empty here, yet getNbNewExercises and refreshExercise still treat null as empty.
     */
    @SerializedName("new_exercises")
    public ArrayList<ExercisePreview> newExercises = new ArrayList<>();

    public ExercisesContext(String trainingId, String trainingPartId, boolean multiSelection) {
        this.trainingId = trainingId;
        this.trainingPartId = trainingPartId;
        this.multiSelection = multiSelection;
    }

    /**
     * Replacement mode depends only on originalExercise being set, whatever multiSelection says.
     */
    public boolean isToReplace() {
        return originalExercise != null;
    }

    public int getNbNewExercises() {
        return newExercises != null ? newExercises.size() : 0;
    }

    /**
     * Picks the exercise, or unpicks it when it was picked already (same id). Returns whether it
     * was picked before.
     */
    public boolean refreshExercise(ExercisePreview exercise) {
        // Recreating a null list lets the toggle work on any instance.
        if (newExercises == null) {
            newExercises = new ArrayList<>();
        }
        // Matching uses the id only. For example, picking an exercise with id 7 twice leaves no id
        // 7 in the list, and the second call returns true.
        for (int i = 0; i < newExercises.size(); i++) {
            if (newExercises.get(i).id == exercise.id) {
                newExercises.remove(i);
                return true;
            }
        }
        // An existing stamp, such as one set by ExercisePreview.setSelected, is kept. Only 0 is
        // replaced with the current time in milliseconds.
        if (exercise.selectedDateTime == 0) {
            exercise.selectedDateTime = DateTime.now().getMillis();
        }
        newExercises.add(exercise);
        return false;
    }

    public ExercisesContext(Parcel in) {
        trainingId = in.readString();
        trainingPartId = in.readString();
        multiSelection = in.readByte() == 1;
        // readParcelable gives null back when null was written, so a context with no exercise to
        // replace stays in add mode after the round trip.
        originalExercise = in.readParcelable(ExercisePreview.class.getClassLoader());
        newExercises = new ArrayList<>();
        // Entries are rebuilt through ExercisePreview.CREATOR, which matches the writeTypedList
        // call in writeToParcel.
        in.readTypedList(newExercises, ExercisePreview.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trainingId);
        dest.writeString(trainingPartId);
        dest.writeByte((byte) (multiSelection ? 1 : 0));
        dest.writeParcelable(originalExercise, flags);
        dest.writeTypedList(newExercises);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExercisesContext> CREATOR = new Parcelable.Creator<ExercisesContext>() {
        @Override
        public ExercisesContext createFromParcel(Parcel in) {
            return new ExercisesContext(in);
        }

        @Override
        public ExercisesContext[] newArray(int size) {
            return new ExercisesContext[size];
        }
    };
}
