package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One performance of an exercise as the records list shows it: either a distance over a time, or
 * a number of reps with a weight. Values are strings as the server sends them; time is seconds.
 */
public class RecordLatestPerfValue implements Parcelable {

    @SerializedName("date")
    public String date;
    @SerializedName("nb_reps")
    public String nbReps;
    @SerializedName("weight")
    public String weight;
    @SerializedName("is_body_weight")
    public boolean isBodyWeight;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("time")
    public String time;

    public RecordLatestPerfValue() {
    }

    public RecordLatestPerfValue(Parcel in) {
        date = in.readString();
        nbReps = in.readString();
        weight = in.readString();
        isBodyWeight = in.readByte() == 1;
        distance = in.readString();
        isMeters = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(nbReps);
        dest.writeString(weight);
        dest.writeByte((byte) (isBodyWeight ? 1 : 0));
        dest.writeString(distance);
        dest.writeString(isMeters);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecordLatestPerfValue> CREATOR = new Parcelable.Creator<RecordLatestPerfValue>() {
        @Override
        public RecordLatestPerfValue createFromParcel(Parcel in) {
            return new RecordLatestPerfValue(in);
        }

        @Override
        public RecordLatestPerfValue[] newArray(int size) {
            return new RecordLatestPerfValue[size];
        }
    };
}
