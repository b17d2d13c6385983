/*
 * Parcelable model of a meal reference holding an id and a name. Gson fills it, and it is parceled
 * as those two strings, id first.
 */
package com.nornetia.model.meal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A meal (recipe set) a diary entry or diet parameter refers to, by id and name.
 */
public class MealLinked implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    public MealLinked() {
    }

    /**
     * Reads id before name, the order in which writeToParcel writes them, and null strings come
     * back as null.
     */
    public MealLinked(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this CREATOR to rebuild meal references from a Parcel.
     */
    public static final Parcelable.Creator<MealLinked> CREATOR = new Parcelable.Creator<MealLinked>() {
        @Override
        public MealLinked createFromParcel(Parcel in) {
            return new MealLinked(in);
        }

        @Override
        public MealLinked[] newArray(int size) {
            return new MealLinked[size];
        }
    };
}
