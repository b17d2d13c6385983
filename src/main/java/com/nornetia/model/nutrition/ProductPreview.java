/*
 * News-feed product that Gson decodes from JSON and that travels between components as a
 * Parcelable on top of BaseModel. BaseModel's fields go first in the parcel, then images, name,
 * manufacturer, rating and url, and they are read back in that same order.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A nutrition product advertised in the news feed: picture, name, manufacturer and rating (0 to 5).
 */
public class ProductPreview extends BaseModel {

    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("name")
    public String name;
    @SerializedName("manufacturer")
    public String manufacturer;
    @SerializedName("rating")
    public float rating;
    @SerializedName("url")
    public String url;

    public ProductPreview() {
    }

    public ProductPreview(Parcel in) {
        // The base part is read first because writeToParcel writes it first; reading it later
        // would misalign every field.
        super(in);
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        name = in.readString();
        manufacturer = in.readString();
        // The rating is written and read as a float, so a fractional rating such as 4.5 survives
        // the round trip.
        rating = in.readFloat();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(images);
        dest.writeString(name);
        dest.writeString(manufacturer);
        dest.writeFloat(rating);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<ProductPreview> CREATOR = new Parcelable.Creator<ProductPreview>() {
        @Override
        public ProductPreview createFromParcel(Parcel in) {
            return new ProductPreview(in);
        }

        @Override
        public ProductPreview[] newArray(int size) {
            return new ProductPreview[size];
        }
    };
}
