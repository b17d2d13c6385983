/*
 * Holds the two possible part ids of a leaderboard and picks one of them: the training part id
 * whenever it is set, else the workout part id. Gson fills it from JSON, and the Parcel methods
 * write and read both ids in the same order.
 */
package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Reference of a WOD leaderboard: the ranking is kept either per training part or, for a WOD
 * planned from a workout, per part of that workout.
 */
public class TrainingLeaderBoard implements Parcelable {

    @SerializedName("training_part_id")
    public String trainingPartId;
    @SerializedName("workout_part_id")
    public String workoutPartId;

    public TrainingLeaderBoard() {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as absent.
     */
    public boolean isPartIdFromTrainingPart() {
        return !TextUtils.isEmpty(trainingPartId);
    }

    public String getPartId() {
        // Example: trainingPartId "" and workoutPartId "w1" give "w1". The result is null when
        // neither id is set.
        return isPartIdFromTrainingPart() ? trainingPartId : workoutPartId;
    }

    public TrainingLeaderBoard(Parcel in) {
        // The read order must match writeToParcel: training part id first, then workout part id.
        trainingPartId = in.readString();
        workoutPartId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trainingPartId);
        dest.writeString(workoutPartId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrainingLeaderBoard> CREATOR = new Parcelable.Creator<TrainingLeaderBoard>() {
        @Override
        public TrainingLeaderBoard createFromParcel(Parcel in) {
            return new TrainingLeaderBoard(in);
        }

        @Override
        public TrainingLeaderBoard[] newArray(int size) {
            return new TrainingLeaderBoard[size];
        }
    };
}
