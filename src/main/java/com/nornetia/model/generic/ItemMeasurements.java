/*
 * Parcelable model of the measurements card with an image list and a title. Gson fills it, and it
 * is parceled as the list followed by the title string.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Card that opens the body measurements: picture and title.
 */
public class ItemMeasurements implements GenericItem {

    public static final String TYPE = "measurements";

    @SerializedName("image")
    public ArrayList<Image> image;
    @SerializedName("title")
    public String title;

    public ItemMeasurements() {
    }

    protected ItemMeasurements(Parcel in) {
        // The list is created before readList because readList only adds to a list it is given.
        // After a round trip, a null list becomes an empty one.
        image = new ArrayList<>();
        in.readList(image, Image.class.getClassLoader());
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(image);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the card through this field, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<ItemMeasurements> CREATOR = new Parcelable.Creator<ItemMeasurements>() {
        @Override
        public ItemMeasurements createFromParcel(Parcel in) {
            return new ItemMeasurements(in);
        }

        @Override
        public ItemMeasurements[] newArray(int size) {
            return new ItemMeasurements[size];
        }
    };
}
