package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Favorite capability a list response announces; its presence tells the screen it can offer a
 * favorites view.
 */
public class Favorite implements Parcelable {

    public Favorite() {
    }

    protected Favorite(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}
