/*
 * Carries only a title, read from JSON "title" and passed through parcels.
 */
package com.nornetia.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body measures to log on a diary day.
 */
public class DiaryTrainingContentMeasurements implements DiaryDayContent {

    /**
     * The diary adapter compares the "object" value against this to pick this class, and writes it
     * back when serializing, so changing it changes both.
     */
    public static final String TYPE = "measurements";

    @SerializedName("title")
    public String title;

    public DiaryTrainingContentMeasurements() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    protected DiaryTrainingContentMeasurements(Parcel in) {
        // Reads the one string writeToParcel writes; a null title stays null.
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiaryTrainingContentMeasurements> CREATOR = new Parcelable.Creator<DiaryTrainingContentMeasurements>() {
        @Override
        public DiaryTrainingContentMeasurements createFromParcel(Parcel in) {
            return new DiaryTrainingContentMeasurements(in);
        }

        @Override
        public DiaryTrainingContentMeasurements[] newArray(int size) {
            return new DiaryTrainingContentMeasurements[size];
        }
    };
}
