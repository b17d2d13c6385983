/*
 * Holds four preformatted strings from JSON and moves them between components as a Parcelable.
 * Each string is written and read in the fixed order energy, carbohydrates, proteins, fats.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The four main nutritive values as the server formats them (with units).
 */
public class ProximatesSimplified implements Parcelable {

    @SerializedName("energy")
    public String energy;
    @SerializedName("carbohydrates")
    public String carbohydrates;
    @SerializedName("proteins")
    public String proteins;
    @SerializedName("fats")
    public String fats;

    public ProximatesSimplified() {
    }

    public ProximatesSimplified(Parcel in) {
        // The order must match writeToParcel. All four fields are strings, so swapping two would
        // not fail but would mislabel values, for example showing the protein text as
        // carbohydrates.
        energy = in.readString();
        carbohydrates = in.readString();
        proteins = in.readString();
        fats = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(energy);
        dest.writeString(carbohydrates);
        dest.writeString(proteins);
        dest.writeString(fats);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held.
        return 0;
    }

    public static final Parcelable.Creator<ProximatesSimplified> CREATOR = new Parcelable.Creator<ProximatesSimplified>() {
        @Override
        public ProximatesSimplified createFromParcel(Parcel in) {
            return new ProximatesSimplified(in);
        }

        @Override
        public ProximatesSimplified[] newArray(int size) {
            return new ProximatesSimplified[size];
        }
    };
}
