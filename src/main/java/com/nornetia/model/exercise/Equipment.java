package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A piece of equipment an exercise or a part needs, as the server tags it. tagId maps it to the
 * app's own equipment (com.nornetia.model.Equipment.fromTagId); name is shown for tags the app
 * does not know.
 */
public class Equipment implements Parcelable {

    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("name")
    public String name;

    public Equipment() {
    }

    public Equipment(Parcel in) {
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

    public static final Parcelable.Creator<Equipment> CREATOR = new Parcelable.Creator<Equipment>() {
        @Override
        public Equipment createFromParcel(Parcel in) {
            return new Equipment(in);
        }

        @Override
        public Equipment[] newArray(int size) {
            return new Equipment[size];
        }
    };
}
