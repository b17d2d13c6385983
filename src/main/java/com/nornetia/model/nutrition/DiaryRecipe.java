/*
 * Holds one recipe entry of a diary meal, read by Gson and passed through Android Parcels; it
 * mirrors DiaryFood, with a recipe in place of a food. After the BaseModel part, the parcel holds
 * the recipe, then isConsumed and isAdded as single bytes. The constructor must read them in that
 * order, or the two flags would swap.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.recipe.RecipePreview;
import com.google.gson.annotations.SerializedName;

/**
 * A recipe eaten or planned in a diary meal, with its consumed state.
 */
public class DiaryRecipe extends BaseModel {

    @SerializedName("recipe")
    public RecipePreview recipe;
    @SerializedName("is_consumed")
    public boolean isConsumed;
    @SerializedName("is_added")
    public boolean isAdded;

    public DiaryRecipe() {
    }

    public DiaryRecipe(Parcel in) {
        super(in);
        // The recipe is read with RecipePreview's class loader; a null recipe written by
        // writeParcelable comes back as null.
        recipe = in.readParcelable(RecipePreview.class.getClassLoader());
        isConsumed = in.readByte() == 1;
        isAdded = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(recipe, flags);
        dest.writeByte((byte) (isConsumed ? 1 : 0));
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }

    public static final Parcelable.Creator<DiaryRecipe> CREATOR = new Parcelable.Creator<DiaryRecipe>() {
        @Override
        public DiaryRecipe createFromParcel(Parcel in) {
            return new DiaryRecipe(in);
        }

        @Override
        public DiaryRecipe[] newArray(int size) {
            return new DiaryRecipe[size];
        }
    };
}
