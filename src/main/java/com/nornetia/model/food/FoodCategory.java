/*
 * Carries one category of the food tree, read from JSON by field name and passed between screens
 * as a Parcelable. The base model's fields are parceled before the name, the description and the
 * leaf flag.
 */
package com.nornetia.model.food;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

/**
 * A node of the food categories tree; end marks a leaf, which foods can be filed under. Food
 * lists hold categories beside foods.
 */
public class FoodCategory extends BaseModel implements GenericItem {

    /**
     * Makes a list entry whose "object" is food_category read as this class.
     */
    public static final String TYPE = "food_category";

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("end")
    public boolean end;

    public FoodCategory() {
    }

    public FoodCategory(Parcel in) {
        super(in);
        name = in.readString();
        description = in.readString();
        // The leaf flag travels as one byte, with 1 meaning true, matching writeToParcel.
        end = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (end ? 1 : 0));
    }

    public static final Parcelable.Creator<FoodCategory> CREATOR = new Parcelable.Creator<FoodCategory>() {
        @Override
        public FoodCategory createFromParcel(Parcel in) {
            return new FoodCategory(in);
        }

        @Override
        public FoodCategory[] newArray(int size) {
            return new FoodCategory[size];
        }
    };
}
