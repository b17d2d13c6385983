/*
 * Gson fills the fields from the JSON names. The Parcel constructor and writeToParcel copy the
 * same five fields in the same order, id first, so a band can be passed between Android
 * components.
 */
package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An elastic band of the user, used as the load of an exercise: its name, colour ("#RRGGBB")
 * and equivalent weight.
 */
public class ElasticBand implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("color")
    public String color;
    /**
     * Kept as a string; any parsing is left to the code that reads it.
     */
    @SerializedName("weight")
    public String weight;

    public ElasticBand() {
    }

    public ElasticBand(Parcel in) {
        // Reads must follow writeToParcel exactly. A new field has to be added at the same place
        // in both, or every later field shifts.
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        color = in.readString();
        weight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(color);
        dest.writeString(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild bands and arrays of bands from a parcel.
     */
    public static final Parcelable.Creator<ElasticBand> CREATOR = new Parcelable.Creator<ElasticBand>() {
        @Override
        public ElasticBand createFromParcel(Parcel in) {
            return new ElasticBand(in);
        }

        @Override
        public ElasticBand[] newArray(int size) {
            return new ElasticBand[size];
        }
    };
}
