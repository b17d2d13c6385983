/*
 * Holds one rendering of a picture and moves it between Android components through a Parcel or
 * through Java serialization. The parcel form carries the label by ordinal behind a presence byte,
 * then the url, and the Parcel constructor reads them back in that same order.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rendering of a picture: its size label and its url.
 */
public class Image implements Parcelable, Serializable {

    @SerializedName("label")
    public ImageLabel label;

    @SerializedName("url")
    public String url;

    public Image() {
    }

    /**
     * Copies both fields; the label is an enum constant and the url a String, so the copy shares
     * nothing it could change.
     */
    public Image(Image image) {
        label = image.label;
        url = image.url;
    }

    public Image(Parcel in) {
        // A presence byte comes before the ordinal so a null label stays null.
        if (in.readByte() == 1) {
            label = ImageLabel.fromInteger(in.readInt());
        }
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (label != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(label.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
