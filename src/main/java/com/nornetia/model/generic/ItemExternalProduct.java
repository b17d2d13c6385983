package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product sold outside the app, shown as a dashboard card.
 */
public class ItemExternalProduct implements GenericItem {

    public static final String TYPE = "external_product";

    @SerializedName("name")
    public String name;
    @SerializedName("caption")
    public String caption;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("url")
    public String url;

    public ItemExternalProduct() {
    }

    protected ItemExternalProduct(Parcel in) {
        name = in.readString();
        caption = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(caption);
        dest.writeList(images);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemExternalProduct> CREATOR = new Parcelable.Creator<ItemExternalProduct>() {
        @Override
        public ItemExternalProduct createFromParcel(Parcel in) {
            return new ItemExternalProduct(in);
        }

        @Override
        public ItemExternalProduct[] newArray(int size) {
            return new ItemExternalProduct[size];
        }
    };
}
