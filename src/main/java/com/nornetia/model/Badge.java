/*
 * Holds one user badge as Gson reads it, and parcels it after the id that BaseModel writes. Fields
 * travel in the order name, description, images, date, count, and the Parcel constructor reads
 * them back in that same order. date stays the server's string and is never parsed.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A badge of a user: what it rewards, when it was last earned (server date) and how many times.
 */
public class Badge extends BaseModel {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("date")
    public String date;
    /**
     * Times earned. Gson leaves it at 0 when the JSON lacks it.
     */
    @SerializedName("count")
    public int count;

    public Badge() {
    }

    public Badge(Parcel in) {
        super(in);
        name = in.readString();
        description = in.readString();
        // A fresh list each time, so images is non-null after unparcelling.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        date = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeList(images);
        dest.writeString(date);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
