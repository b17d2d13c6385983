package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The renderings of one picture. Parcelable so that a list of them written with writeList comes
 * back as ImagesList instances rather than plain lists.
 */
public class ImagesList extends ArrayList<Image> implements Parcelable {

    public ImagesList() {
    }

    public ImagesList(Parcel in) {
        in.readList(this, Image.class.getClassLoader());
    }

    /**
     * The first picture that has a rendering with the given label, or null when none has.
     */
    public static ImagesList getImagesFromLabel(ImageLabel label, ArrayList<ImagesList> imagesLists) {
        if (imagesLists != null) {
            for (ImagesList imagesList : imagesLists) {
                if (imagesList == null) {
                    continue;
                }
                for (Image image : imagesList) {
                    if (image != null && image.label == label) {
                        return imagesList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImagesList> CREATOR = new Parcelable.Creator<ImagesList>() {
        @Override
        public ImagesList createFromParcel(Parcel in) {
            return new ImagesList(in);
        }

        @Override
        public ImagesList[] newArray(int size) {
            return new ImagesList[size];
        }
    };
}
