/*
 * Marks a break row inside a ranking list; it holds no data, so its parcel form is empty and
 * getData returns null.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row that splits a ranking, e.g. between the top of the list and the logged user's neighbours.
 */
public class RankingSeparator implements DataRanking {

    public RankingSeparator() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; a new field must be added to both, in
     * the same order.
     */
    protected RankingSeparator(Parcel in) {
    }

    @Override
    public DataRanking getData() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingSeparator> CREATOR = new Parcelable.Creator<RankingSeparator>() {
        @Override
        public RankingSeparator createFromParcel(Parcel in) {
            return new RankingSeparator(in);
        }

        @Override
        public RankingSeparator[] newArray(int size) {
            return new RankingSeparator[size];
        }
    };
}
