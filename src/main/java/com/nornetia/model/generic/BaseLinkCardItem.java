/*
 * Gathers the fields shared by cards that open a url and parcels them in a fixed order. The class
 * declares no CREATOR; each subclass reads its data through the protected parcel constructor, then
 * reads its own fields after these.
 */
package com.nornetia.model.generic;

import android.os.Parcel;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A card that opens a url: its name, caption and picture.
 */
public abstract class BaseLinkCardItem implements GenericItem {

    @SerializedName("name")
    public String name;
    @SerializedName("caption")
    public String caption;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("url")
    public String url;

    protected BaseLinkCardItem() {
    }

    protected BaseLinkCardItem(Parcel in) {
        name = in.readString();
        caption = in.readString();
        images = new ArrayList<>();
        // images is created here because readList fills a list it is given; a null list written by
        // writeList comes back empty.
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
}
