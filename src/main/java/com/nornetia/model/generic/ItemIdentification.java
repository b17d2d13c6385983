/*
 * Parcelable model of a member identification card, filled by Gson from the image, title and
 * caption keys. The parcel layout is the image list first, then the title, then the caption. The
 * constructor and writeToParcel must keep that same order.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Dashboard card of a member identification: picture, title and caption.
 */
public class ItemIdentification implements GenericItem {

    public static final String TYPE = "identification";

    @SerializedName("image")
    public ArrayList<Image> image;
    @SerializedName("title")
    public String title;
    @SerializedName("caption")
    public String caption;

    public ItemIdentification() {
    }

    protected ItemIdentification(Parcel in) {
        // readList fills a list that is given to it, so one is created first. A null image list
        // written by writeList therefore comes back empty, not null.
        image = new ArrayList<>();
        in.readList(image, Image.class.getClassLoader());
        title = in.readString();
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(image);
        dest.writeString(title);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemIdentification> CREATOR = new Parcelable.Creator<ItemIdentification>() {
        @Override
        public ItemIdentification createFromParcel(Parcel in) {
            return new ItemIdentification(in);
        }

        @Override
        public ItemIdentification[] newArray(int size) {
            return new ItemIdentification[size];
        }
    };
}
