/*
 * Link card kind for an external product. It declares no fields and adds only a type string and a
 * CREATOR to BaseLinkCardItem, which does the parceling.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product sold outside the app, shown as a dashboard card.
 */
public class ItemExternalProduct extends BaseLinkCardItem {

    public static final String TYPE = "external_product";

    public ItemExternalProduct() {
    }

    /**
     * All reading is left to the superclass constructor, since this class has no fields of its
     * own.
     */
    protected ItemExternalProduct(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ItemExternalProduct> CREATOR = new Parcelable.Creator<ItemExternalProduct>() {
        @Override
        public ItemExternalProduct createFromParcel(Parcel in) {
            return new ItemExternalProduct(in);
        }

        @Override
        public ItemExternalProduct[] newArray(int size) {
            return new ItemExternalProduct[size];
        }
    };
}
