/*
 * Equipment entry read from server JSON and also sent between Android components as a Parcelable.
 * Gson fills the public fields by their serialized names. The Parcel constructor reads them back
 * in the exact order writeToParcel writes them: name, brand, images, then store URL.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Kitchen equipment a nutrition plan suggests, with where to buy it.
 */
public class DietEquipment implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("brand")
    public String brand;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("store_url")
    public String storeUrl;

    public DietEquipment() {
    }

    public DietEquipment(Parcel in) {
        name = in.readString();
        brand = in.readString();
        // The list is allocated before reading, so images is never null after unparceling, even
        // when a null list was written.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        storeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(brand);
        dest.writeList(images);
        dest.writeString(storeUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so no content flags are set.
        return 0;
    }

    public static final Parcelable.Creator<DietEquipment> CREATOR = new Parcelable.Creator<DietEquipment>() {
        @Override
        public DietEquipment createFromParcel(Parcel in) {
            return new DietEquipment(in);
        }

        @Override
        public DietEquipment[] newArray(int size) {
            return new DietEquipment[size];
        }
    };
}
