/*
 * An immutable pair of a colour int and a display name. It goes through a parcel as the int first,
 * then the name.
 */
package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A colour offered for a new elastic band: its colour int and its name.
 */
public class ElasticBandColor implements Parcelable {

    public final int color;
    public final String name;

    public ElasticBandColor(int color, String name) {
        this.color = color;
        this.name = name;
    }

    public ElasticBandColor(Parcel in) {
        // Same order as writeToParcel; swapping the two would misread the parcel.
        color = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor above.
        dest.writeInt(color);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ElasticBandColor> CREATOR = new Parcelable.Creator<ElasticBandColor>() {
        @Override
        public ElasticBandColor createFromParcel(Parcel in) {
            return new ElasticBandColor(in);
        }

        @Override
        public ElasticBandColor[] newArray(int size) {
            return new ElasticBandColor[size];
        }
    };
}
