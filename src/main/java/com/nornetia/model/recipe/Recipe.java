/*
 * Extends the recipe preview with a description, ingredient foods and step texts, and carries all
 * of it through a Parcel by writing and reading the preview's fields first, then these three in
 * the same order.
 */
package com.nornetia.model.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.food.FoodPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A whole recipe: the preview plus its description, ingredients (foods with their servings) and
 * steps.
 */
public class Recipe extends RecipePreview {

    /**
     * Hides RecipePreview.TYPE, so Recipe.TYPE and RecipePreview.TYPE give different values.
     */
    public static final String TYPE = "recipe";

    @SerializedName("description")
    public String description;
    @SerializedName("ingredients")
    public ArrayList<FoodPreview> ingredients;
    @SerializedName("steps")
    public ArrayList<String> steps;

    public Recipe() {
    }

    public Recipe(Parcel in) {
        super(in);
        description = in.readString();
        // Created before reading, so ingredients is a list and never null after unparceling.
        ingredients = new ArrayList<>();
        in.readList(ingredients, FoodPreview.class.getClassLoader());
        // Gives null back when a null steps list was written.
        steps = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeList(ingredients);
        dest.writeStringList(steps);
    }

    /**
     * Needed even though RecipePreview has one, since Parcel would otherwise find the inherited
     * CREATOR and rebuild only a RecipePreview.
     */
    public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
