/*
 * Carries a leaderboard summary between Android components as a Parcelable; Gson fills it from the
 * server JSON. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (board, level, isTraining, wodName, score), because a Parcel is read back by position.
 */
package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A WOD leaderboard button: which board, the level it ranks, the WOD's name and the user's own
 * score on it. isTraining tells whether board ids refer to a training or to a workout.
 */
public class TrainingLeaderBoardResume implements Parcelable {

    @SerializedName("board")
    public TrainingLeaderBoard board;
    @SerializedName("level")
    public String level;
    @SerializedName("is_training")
    public boolean isTraining;
    @SerializedName("wod_name")
    public String wodName;
    @SerializedName("score")
    public TrainingPartScore score;

    public TrainingLeaderBoardResume() {
    }

    public TrainingLeaderBoardResume(Parcel in) {
        // Nested Parcelables are read with their own class's loader. A board or score written as
        // null by writeParcelable comes back as null.
        board = in.readParcelable(TrainingLeaderBoard.class.getClassLoader());
        level = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any other byte reads as
        // false.
        isTraining = in.readByte() == 1;
        wodName = in.readString();
        score = in.readParcelable(TrainingPartScore.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(board, flags);
        dest.writeString(level);
        dest.writeByte((byte) (isTraining ? 1 : 0));
        dest.writeString(wodName);
        dest.writeParcelable(score, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so renaming it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<TrainingLeaderBoardResume> CREATOR = new Parcelable.Creator<TrainingLeaderBoardResume>() {
        @Override
        public TrainingLeaderBoardResume createFromParcel(Parcel in) {
            return new TrainingLeaderBoardResume(in);
        }

        @Override
        public TrainingLeaderBoardResume[] newArray(int size) {
            return new TrainingLeaderBoardResume[size];
        }
    };
}
