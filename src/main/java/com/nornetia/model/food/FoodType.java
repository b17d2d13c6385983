/*
 * Carries one kind of food, read from JSON by field name and passed between screens as a
 * Parcelable. The id goes first as a long and the name after it; both the parcel constructor and
 * writeToParcel keep this order.
 */
package com.nornetia.model.food;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of food (solid, drink...), which decides how servings are measured.
 */
public class FoodType implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;

    public FoodType() {
    }

    public FoodType(Parcel in) {
        // Reads the fields in writeToParcel's order: id, then name.
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FoodType> CREATOR = new Parcelable.Creator<FoodType>() {
        @Override
        public FoodType createFromParcel(Parcel in) {
            return new FoodType(in);
        }

        @Override
        public FoodType[] newArray(int size) {
            return new FoodType[size];
        }
    };
}
