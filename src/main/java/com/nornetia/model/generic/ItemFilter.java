package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A card that opens a filtered list: its name, caption and picture.
 */
public class ItemFilter implements GenericItem {

    public static final String TYPE = "filter";

    @SerializedName("name")
    public String name;
    @SerializedName("caption")
    public String caption;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("url")
    public String url;

    public ItemFilter() {
    }

    protected ItemFilter(Parcel in) {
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

    public static final Parcelable.Creator<ItemFilter> CREATOR = new Parcelable.Creator<ItemFilter>() {
        @Override
        public ItemFilter createFromParcel(Parcel in) {
            return new ItemFilter(in);
        }

        @Override
        public ItemFilter[] newArray(int size) {
            return new ItemFilter[size];
        }
    };
}
