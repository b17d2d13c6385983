/*
 * Holds a reward for Gson and moves it between components as a Parcelable. The parcel constructor
 * and writeToParcel first let BaseModel handle its own fields, then handle name, description,
 * images and date. Both must keep the same order.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A reward a user received, shown like a badge: name, description, picture and server date.
 */
public class Reward extends BaseModel {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("date")
    public String date;

    public Reward() {
    }

    /**
     * The base fields are read first, matching writeToParcel calling super first. A fresh images
     * list is made because readList fills an existing list.
     */
    public Reward(Parcel in) {
        super(in);
        name = in.readString();
        description = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(description);
        // writeList records each Image's class, which is why the reader passes Image's class
        // loader.
        dest.writeList(images);
        dest.writeString(date);
    }

    /**
     * The platform uses this creator to rebuild a Reward from a parcel.
     */
    public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel in) {
            return new Reward(in);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
}
