package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Body of a new training: a free training or an activity (tempId, activityTypeId), a copy of a
 * training (trainingId) or a planned workout (workoutId). The plan wizard hands it back in its
 * result intent, so it is Parcelable; isUpdate and withTime only steer the screens.
 */
public class AddTrainingRequestParams implements Parcelable {

    @SerializedName("temp_id")
    public String tempId;
    @SerializedName("training_id")
    public String trainingId;
    @SerializedName("workout_id")
    public String workoutId;
    @SerializedName("activity_id")
    public String activityTypeId;
    @SerializedName("date")
    public String date;
    @SerializedName("datetime")
    public DateTime datetime;
    @SerializedName("name")
    public String name;
    @SerializedName("duration")
    public String duration;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("energy")
    public String energy;
    @SerializedName("description")
    public String description;
    @SerializedName("steps")
    public String steps;
    @SerializedName("state")
    public ContentState state;

    // The wizard moved an existing training instead of planning a new one.
    public transient boolean isUpdate;
    // The wizard asked for a time of day as well as a date.
    public transient boolean withTime;

    public AddTrainingRequestParams() {
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    /**
     * The server date (yyyy-MM-dd) of the diary day this training lands on: date when set,
     * otherwise the day of datetime, otherwise null.
     */
    public String getDiaryDateToRefresh() {
        if (!TextUtils.isEmpty(date)) {
            return date;
        }
        return datetime != null ? TimeUnits.dateTimeToDateServer(datetime) : null;
    }

    public AddTrainingRequestParams(Parcel in) {
        tempId = in.readString();
        trainingId = in.readString();
        workoutId = in.readString();
        activityTypeId = in.readString();
        date = in.readString();
        long millis = in.readLong();
        datetime = millis != Long.MIN_VALUE ? new DateTime(millis) : null;
        name = in.readString();
        duration = in.readString();
        distance = in.readString();
        isMeters = in.readString();
        energy = in.readString();
        description = in.readString();
        steps = in.readString();
        int stateOrdinal = in.readInt();
        state = stateOrdinal >= 0 ? ContentState.values()[stateOrdinal] : null;
        isUpdate = in.readByte() == 1;
        withTime = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tempId);
        dest.writeString(trainingId);
        dest.writeString(workoutId);
        dest.writeString(activityTypeId);
        dest.writeString(date);
        // Long.MIN_VALUE stands for no datetime.
        dest.writeLong(datetime != null ? datetime.getMillis() : Long.MIN_VALUE);
        dest.writeString(name);
        dest.writeString(duration);
        dest.writeString(distance);
        dest.writeString(isMeters);
        dest.writeString(energy);
        dest.writeString(description);
        dest.writeString(steps);
        dest.writeInt(state != null ? state.ordinal() : -1);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeByte((byte) (withTime ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddTrainingRequestParams> CREATOR = new Parcelable.Creator<AddTrainingRequestParams>() {
        @Override
        public AddTrainingRequestParams createFromParcel(Parcel in) {
            return new AddTrainingRequestParams(in);
        }

        @Override
        public AddTrainingRequestParams[] newArray(int size) {
            return new AddTrainingRequestParams[size];
        }
    };
}
