package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A page of photos. Unlike DataList, the parcel also carries the items, since the gallery gets
 * the whole list through a Bundle.
 */
public class PhotosList extends DataList<Photo> {

    public PhotosList() {
    }

    public PhotosList(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readList(items, Photo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<PhotosList> CREATOR = new Parcelable.Creator<PhotosList>() {
        @Override
        public PhotosList createFromParcel(Parcel in) {
            return new PhotosList(in);
        }

        @Override
        public PhotosList[] newArray(int size) {
            return new PhotosList[size];
        }
    };
}
