/*
 * Parcelable model of one autocomplete suggestion, filled by Gson from the description and
 * place_id keys. It is parceled as those two strings in that order.
 */
package com.nornetia.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A place suggested by Google Places autocomplete: its full text and place id.
 */
public class PredictionPlace implements Parcelable {

    @SerializedName("description")
    public String description;

    @SerializedName("place_id")
    public String placeId;

    public PredictionPlace() {
    }

    /**
     * Reads description then placeId, matching writeToParcel. Swapping the order on either side
     * would swap the two values.
     */
    protected PredictionPlace(Parcel in) {
        description = in.readString();
        placeId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(placeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR by name when it rebuilds a suggestion or an array of them.
     */
    public static final Creator<PredictionPlace> CREATOR = new Creator<PredictionPlace>() {
        @Override
        public PredictionPlace createFromParcel(Parcel in) {
            return new PredictionPlace(in);
        }

        @Override
        public PredictionPlace[] newArray(int size) {
            return new PredictionPlace[size];
        }
    };
}
