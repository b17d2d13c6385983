/*
 * Holds the list form of a recipe and moves it through a Parcel: the constructor from Parcel reads
 * the DietPreviewItem fields through super, then its own fields in exactly the order writeToParcel
 * writes them, so a new field must go at the same place in both methods. isMine compares the
 * recipe's author with the logged user.
 */
package com.nornetia.model.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.nutrition.DietPreviewItem;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A recipe as lists and diaries show it: name, picture, servings, energy and nutrients per
 * serving, the plan it comes from and whether the user marked it favorite.
 */
public class RecipePreview extends DietPreviewItem implements GenericItem {

    public static final String TYPE = "recipe_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("nb_of_servings")
    public String nbOfServings;
    @SerializedName("energy")
    public String energy;
    @SerializedName("plan")
    public NutritionPlanPreview plan;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("author")
    public UserPreview author;
    @SerializedName("nutrients")
    public Nutrients nutrients;

    public RecipePreview() {
    }

    /**
     * Whether the logged user created this recipe.
     */
    public boolean isMine() {
        User user = User.getLoggedUser(false);
        // False when the recipe has no author or no user is logged; otherwise the two ids decide.
        return author != null && user != null && author.id == user.id;
    }

    public RecipePreview(Parcel in) {
        super(in);
        name = in.readString();
        // Created before reading, so images is never null after unparceling, even if a null list
        // was written.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        nbOfServings = in.readString();
        energy = in.readString();
        plan = in.readParcelable(NutritionPlanPreview.class.getClassLoader());
        // Booleans travel as one byte, 1 for true.
        isFavorite = in.readByte() == 1;
        // readParcelable gives null back when null was written, so author, plan and nutrients may
        // be null after unparceling.
        author = in.readParcelable(UserPreview.class.getClassLoader());
        nutrients = in.readParcelable(Nutrients.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeString(nbOfServings);
        dest.writeString(energy);
        dest.writeParcelable(plan, flags);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeParcelable(author, flags);
        dest.writeParcelable(nutrients, flags);
    }

    /**
     * Subclasses need their own CREATOR: Parcel looks the field up by reflection, which also finds
     * this inherited one and would build a RecipePreview without the subclass fields.
     */
    public static final Parcelable.Creator<RecipePreview> CREATOR = new Parcelable.Creator<RecipePreview>() {
        @Override
        public RecipePreview createFromParcel(Parcel in) {
            return new RecipePreview(in);
        }

        @Override
        public RecipePreview[] newArray(int size) {
            return new RecipePreview[size];
        }
    };
}
