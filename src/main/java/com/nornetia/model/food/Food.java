/*
 * Extends the food preview with the details of one food and answers whether the logged user may
 * change it. isMine compares the author with the logged user, and canBeUpdated adds that certified
 * values lock the food. The parcel form writes the preview's fields first and then this class's,
 * and the parcel constructor reads them back in the same order.
 */
package com.nornetia.model.food;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.nutrition.Serving;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A whole food: the preview plus its kind, category, barcode, servings and author.
 */
public class Food extends FoodPreview {

    public static final String TYPE = "food";

    @SerializedName("type")
    public FoodType type;
    @SerializedName("category")
    public FoodCategory category;
    @SerializedName("barcode")
    public String barcode;
    @SerializedName("servings")
    public ArrayList<Serving> servings;
    @SerializedName("author")
    public UserPreview author;

    public Food() {
    }

    /**
     * Whether the logged user created this food.
     */
    public boolean isMine() {
        User user = User.getLoggedUser(false);
        // Both an author and a logged user are needed; if either is missing, the food never counts
        // as the user's.
        return author != null && user != null && author.id == user.id;
    }

    /**
     * Only the author may edit a food, and only while its values are not certified.
     */
    public boolean canBeUpdated() {
        return isMine() && !isCertified();
    }

    /**
     * The custom serving the user defined for this food, or null.
     */
    public Serving getMineServing() {
        if (servings != null) {
            for (Serving serving : servings) {
                // The first serving flagged isMine is returned, and null entries in the list are
                // skipped.
                if (serving != null && serving.isMine) {
                    return serving;
                }
            }
        }
        return null;
    }

    public Food(Parcel in) {
        // The preview's fields come first in the parcel, matching super.writeToParcel below, so
        // the two orders must stay in step.
        super(in);
        type = in.readParcelable(FoodType.class.getClassLoader());
        category = in.readParcelable(FoodCategory.class.getClassLoader());
        barcode = in.readString();
        // readList fills a list it is given, so one is made here; a null list written by writeList
        // comes back empty rather than null.
        servings = new ArrayList<>();
        in.readList(servings, Serving.class.getClassLoader());
        author = in.readParcelable(UserPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(barcode);
        dest.writeList(servings);
        dest.writeParcelable(author, flags);
    }

    public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel in) {
            return new Food(in);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
