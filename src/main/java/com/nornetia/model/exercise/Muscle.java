package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A muscle an exercise works, as the server tags it. tagId maps it to the app's own muscle
 * (com.nornetia.model.Muscle.fromTagId) for its label and picture.
 */
public class Muscle implements Parcelable {

    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("name")
    public String name;

    public Muscle() {
    }

    public Muscle(Parcel in) {
        tagId = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Muscle> CREATOR = new Parcelable.Creator<Muscle>() {
        @Override
        public Muscle createFromParcel(Parcel in) {
            return new Muscle(in);
        }

        @Override
        public Muscle[] newArray(int size) {
            return new Muscle[size];
        }
    };
}
