/*
 * Holds the fields a food shows in lists and diaries, read from JSON by field name and passed
 * between screens as a Parcelable. The diet preview item's fields are written first, then this
 * class's fields in a fixed order that the parcel constructor repeats. Food appends its own fields
 * after these, so a field added here moves where Food's data starts in the parcel.
 */
package com.nornetia.model.food;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.meal.MealLinked;
import com.nornetia.model.nutrition.DietPreviewItem;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A food as lists and diaries show it: name, brand, serving and nutritive values, energy for the
 * serving, the meal or plan it comes from, a store link, and whether its values are certified.
 */
public class FoodPreview extends DietPreviewItem implements GenericItem {

    /**
     * The "object" name that makes a list entry read as a preview; Food declares its own name, so
     * the two read as different classes.
     */
    public static final String TYPE = "food_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("brand")
    public String brand;
    @SerializedName("energy")
    public String energy;
    @SerializedName("serving")
    public Serving serving;
    @SerializedName("nutrients")
    public Nutrients nutrients;
    @SerializedName("meal")
    public MealLinked meal;
    @SerializedName("plan")
    public NutritionPlanPreview plan;
    @SerializedName("store_url")
    public String storeUrl;
    @SerializedName("certified")
    public boolean certified;

    public FoodPreview() {
    }

    /**
     * Food.canBeUpdated reads the certified state through this method, not through the field.
     */
    public boolean isCertified() {
        return certified;
    }

    public FoodPreview(Parcel in) {
        super(in);
        name = in.readString();
        brand = in.readString();
        energy = in.readString();
        // Nested objects go through readParcelable with their own class loader, and a null written
        // by writeParcelable reads back as null.
        serving = in.readParcelable(Serving.class.getClassLoader());
        nutrients = in.readParcelable(Nutrients.class.getClassLoader());
        meal = in.readParcelable(MealLinked.class.getClassLoader());
        plan = in.readParcelable(NutritionPlanPreview.class.getClassLoader());
        storeUrl = in.readString();
        // One byte, with 1 meaning certified, as writeToParcel writes it.
        certified = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(brand);
        dest.writeString(energy);
        dest.writeParcelable(serving, flags);
        dest.writeParcelable(nutrients, flags);
        dest.writeParcelable(meal, flags);
        dest.writeParcelable(plan, flags);
        dest.writeString(storeUrl);
        dest.writeByte((byte) (certified ? 1 : 0));
    }

    public static final Parcelable.Creator<FoodPreview> CREATOR = new Parcelable.Creator<FoodPreview>() {
        @Override
        public FoodPreview createFromParcel(Parcel in) {
            return new FoodPreview(in);
        }

        @Override
        public FoodPreview[] newArray(int size) {
            return new FoodPreview[size];
        }
    };
}
