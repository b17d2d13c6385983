/*
 * Parcelable model of a diary booking card with a title, caption, image list and link URL, filled
 * by Gson from the matching keys. The Parcel constructor must read title, caption, image list and
 * url in the same order writeToParcel writes them. Otherwise every later field shifts to the wrong
 * value.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A booked class shown in the training diary day.
 */
public class ItemDiaryBooking implements GenericItem {

    public static final String TYPE = "diary_booking";

    @SerializedName("title")
    public String title;
    @SerializedName("caption")
    public String caption;
    @SerializedName("image")
    public ArrayList<Image> image;
    @SerializedName("url")
    public String url;

    public ItemDiaryBooking() {
    }

    protected ItemDiaryBooking(Parcel in) {
        title = in.readString();
        caption = in.readString();
        // readList adds into a list it is given, so a new list is made first. As a result, a null
        // list written by writeList comes back as an empty list rather than null.
        image = new ArrayList<>();
        in.readList(image, Image.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeList(image);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemDiaryBooking> CREATOR = new Parcelable.Creator<ItemDiaryBooking>() {
        @Override
        public ItemDiaryBooking createFromParcel(Parcel in) {
            return new ItemDiaryBooking(in);
        }

        @Override
        public ItemDiaryBooking[] newArray(int size) {
            return new ItemDiaryBooking[size];
        }
    };
}
