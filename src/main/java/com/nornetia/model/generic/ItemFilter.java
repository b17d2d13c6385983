/*
 * Link card kind that opens a filtered list. It adds only a type string and a CREATOR to
 * BaseLinkCardItem, whose writeToParcel it inherits.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card that opens a filtered list.
 */
public class ItemFilter extends BaseLinkCardItem {

    public static final String TYPE = "filter";

    public ItemFilter() {
    }

    /**
     * Reading is left to the superclass, since no fields are declared here.
     */
    protected ItemFilter(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ItemFilter> CREATOR = new Parcelable.Creator<ItemFilter>() {
        @Override
        public ItemFilter createFromParcel(Parcel in) {
            return new ItemFilter(in);
        }

        @Override
        public ItemFilter[] newArray(int size) {
            return new ItemFilter[size];
        }
    };
}
