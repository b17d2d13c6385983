package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Search capability a list response announces; its presence tells the screen it can offer a search.
 */
public class Search implements Parcelable {

    public Search() {
    }

    protected Search(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Search> CREATOR = new Parcelable.Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };
}
