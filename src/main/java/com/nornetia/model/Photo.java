/*
 * Carries a gallery photo's renderings through a Parcel, writing the base model's fields first and
 * the image list after, and reads them back in that order.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A photo of a user's gallery, in its rendered sizes.
 */
public class Photo extends BaseModel {

    @SerializedName("images")
    public ArrayList<Image> images;

    public Photo() {
    }

    public Photo(Parcel in) {
        super(in);
        // readList fills an existing list, so one is created first; the Image class loader lets
        // the entries come back as Image.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(images);
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
