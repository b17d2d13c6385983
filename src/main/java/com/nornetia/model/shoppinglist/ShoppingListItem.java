/*
 * Keeps one shopping-list line and moves it through a Parcel: the BaseModel part goes first
 * through super, then the food and the checked flag, in the same order on both sides.
 */
package com.nornetia.model.shoppinglist;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.food.FoodPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A line of a shopping list: a food with the servings to buy, and whether it is checked off.
 */
public class ShoppingListItem extends BaseModel {

    @SerializedName("food")
    public FoodPreview food;
    @SerializedName("checked")
    public boolean checked;

    public ShoppingListItem() {
    }

    public ShoppingListItem(Parcel in) {
        super(in);
        // Null when a null food was written; the FoodPreview loader is used to load the food's
        // class.
        food = in.readParcelable(FoodPreview.class.getClassLoader());
        // checked travels as one byte, 1 for true.
        checked = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(food, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Parcelable.Creator<ShoppingListItem> CREATOR = new Parcelable.Creator<ShoppingListItem>() {
        @Override
        public ShoppingListItem createFromParcel(Parcel in) {
            return new ShoppingListItem(in);
        }

        @Override
        public ShoppingListItem[] newArray(int size) {
            return new ShoppingListItem[size];
        }
    };
}
