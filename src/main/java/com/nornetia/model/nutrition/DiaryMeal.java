/*
 * Holds one diary meal and its foods, recipes and notes, read by Gson and passed through Android
 * Parcels. The Parcel constructor mirrors writeToParcel step for step: BaseModel fields, a
 * presence byte and ordinal for mealType, energy, then the foods, recipes and notes lists in that
 * order. Each list element is written through its own writeToParcel, so the DiaryFood, DiaryRecipe
 * and DiaryNote layouts are nested inside this one.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.meal.MealType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One meal of a diary day: its type, energy and what it holds (foods, recipes, notes).
 */
public class DiaryMeal extends BaseModel {

    @SerializedName("meal_type")
    public MealType mealType;
    @SerializedName("energy")
    public String energy;
    @SerializedName("foods")
    public ArrayList<DiaryFood> foods;
    @SerializedName("recipes")
    public ArrayList<DiaryRecipe> recipes;
    @SerializedName("notes")
    public ArrayList<DiaryNote> notes;

    public DiaryMeal() {
    }

    public DiaryMeal(Parcel in) {
        super(in);
        // mealType is optional: a 0 byte means no ordinal follows and mealType stays null, while a
        // 1 is followed by its ordinal; for example, 1 then 0 gives the first MealType constant.
        if (in.readByte() == 1) {
            mealType = MealType.values()[in.readInt()];
        }
        energy = in.readString();
        foods = new ArrayList<>();
        in.readList(foods, DiaryFood.class.getClassLoader());
        recipes = new ArrayList<>();
        in.readList(recipes, DiaryRecipe.class.getClassLoader());
        notes = new ArrayList<>();
        in.readList(notes, DiaryNote.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (mealType != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(mealType.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(energy);
        dest.writeList(foods);
        dest.writeList(recipes);
        dest.writeList(notes);
    }

    public static final Parcelable.Creator<DiaryMeal> CREATOR = new Parcelable.Creator<DiaryMeal>() {
        @Override
        public DiaryMeal createFromParcel(Parcel in) {
            return new DiaryMeal(in);
        }

        @Override
        public DiaryMeal[] newArray(int size) {
            return new DiaryMeal[size];
        }
    };
}
