/*
 * Carries a shop category's string id, its name and its images through a Parcel, reading the three
 * fields back in the order writeToParcel writes them.
 */
package com.nornetia.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A category card of the shop.
 */
public class ShopCategory implements GenericItem {

    public final static String TYPE = "shop_category";

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;

    public ShopCategory() {
    }

    public ShopCategory(Parcel in) {
        // Reads must follow the write order id, name, images; a change in one method needs the
        // same change in the other.
        id = in.readString();
        name = in.readString();
        // The list exists before readList fills it, so images is never null after unparceling.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
