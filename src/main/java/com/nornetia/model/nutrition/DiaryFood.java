/*
 * Holds one diary food entry, as Gson reads it and as Android Parcels carry it. After the
 * BaseModel part, the parcel holds the food, then isConsumed, then isAdded, each flag as one byte.
 * The constructor reads in this exact order, so swapping the two flag lines on one side only would
 * swap their values.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.food.FoodPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A food eaten or planned in a diary meal, with its consumed state; isAdded marks entries added
 * from a plan that cannot be consumed.
 */
public class DiaryFood extends BaseModel {

    @SerializedName("food")
    public FoodPreview food;
    @SerializedName("is_consumed")
    public boolean isConsumed;
    @SerializedName("is_added")
    public boolean isAdded;

    public DiaryFood() {
    }

    public DiaryFood(Parcel in) {
        super(in);
        food = in.readParcelable(FoodPreview.class.getClassLoader());
        // A byte of 1 means true; any other value, including 0, reads as false.
        isConsumed = in.readByte() == 1;
        isAdded = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(food, flags);
        dest.writeByte((byte) (isConsumed ? 1 : 0));
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }

    public static final Parcelable.Creator<DiaryFood> CREATOR = new Parcelable.Creator<DiaryFood>() {
        @Override
        public DiaryFood createFromParcel(Parcel in) {
            return new DiaryFood(in);
        }

        @Override
        public DiaryFood[] newArray(int size) {
            return new DiaryFood[size];
        }
    };
}
