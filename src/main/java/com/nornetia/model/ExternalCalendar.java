/*
 * Carries the two calendar links that Gson decodes from the google and outlook keys, and passes
 * them between Android components as a Parcelable.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Links that add an event (a booking) to an external calendar; either may be empty.
 */
public class ExternalCalendar implements Parcelable {

    @SerializedName("google")
    public String google;

    @SerializedName("outlook")
    public String outlook;

    public ExternalCalendar() {
    }

    /**
     * Reads google and then outlook, the order writeToParcel writes them. Swapping either side
     * would exchange the two links.
     */
    protected ExternalCalendar(Parcel in) {
        google = in.readString();
        outlook = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(google);
        dest.writeString(outlook);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExternalCalendar> CREATOR = new Parcelable.Creator<ExternalCalendar>() {
        @Override
        public ExternalCalendar createFromParcel(Parcel in) {
            return new ExternalCalendar(in);
        }

        @Override
        public ExternalCalendar[] newArray(int size) {
            return new ExternalCalendar[size];
        }
    };
}
