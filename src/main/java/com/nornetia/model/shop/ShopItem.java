/*
 * Adds a description, a category and a validity to the shop preview; its constructors build an
 * item from an id, from another item or from a Parcel, each letting the preview handle the
 * inherited fields first.
 */
package com.nornetia.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A shop entry with its details.
 */
public class ShopItem extends ShopItemPreview {

    public final static String TYPE = "shop_item";

    @SerializedName("description")
    public String description;
    @SerializedName("category")
    public String category;
    /**
     * How long a card stays valid, as the server formats it.
     */
    @SerializedName("validity")
    public String validity;

    public ShopItem() {
    }

    /**
     * Only the id is known until the shop's list is loaded.
     */
    public ShopItem(String id) {
        // Only id is set; every other field stays null, false or zero.
        super(id);
    }

    public ShopItem(ShopItem item) {
        // The preview copy duplicates images, author, quantity and instalments; the three strings
        // here are shared, as strings cannot change.
        super(item);
        description = item.description;
        category = item.category;
        validity = item.validity;
    }

    public ShopItem(Parcel in) {
        // super reads first because writeToParcel writes the preview's fields before these three.
        super(in);
        description = in.readString();
        category = in.readString();
        validity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(validity);
    }

    public static final Parcelable.Creator<ShopItem> CREATOR = new Parcelable.Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel in) {
            return new ShopItem(in);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
