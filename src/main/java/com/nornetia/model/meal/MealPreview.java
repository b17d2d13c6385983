/*
 * Parcelable meal preview that extends DietPreviewItem with a name and Nutrients, filled by Gson
 * from the name and nutrients keys. Parceling is layered: the superclass writes and reads its own
 * fields first, then this class appends the name and the nutrients.
 */
package com.nornetia.model.meal;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.nutrition.DietPreviewItem;
import com.nornetia.model.nutrition.Nutrients;
import com.google.gson.annotations.SerializedName;

/**
 * A meal of the user's meals list: name and nutritive values.
 */
public class MealPreview extends DietPreviewItem {

    @SerializedName("name")
    public String name;
    @SerializedName("nutrients")
    public Nutrients nutrients;

    public MealPreview() {
    }

    public MealPreview(Parcel in) {
        // super(in) must run first because the superclass fields sit at the front of the Parcel;
        // reading name first would take a superclass value.
        super(in);
        name = in.readString();
        nutrients = in.readParcelable(Nutrients.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeParcelable(nutrients, flags);
    }

    public static final Parcelable.Creator<MealPreview> CREATOR = new Parcelable.Creator<MealPreview>() {
        @Override
        public MealPreview createFromParcel(Parcel in) {
            return new MealPreview(in);
        }

        @Override
        public MealPreview[] newArray(int size) {
            return new MealPreview[size];
        }
    };
}
