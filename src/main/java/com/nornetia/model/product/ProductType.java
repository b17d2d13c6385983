package com.nornetia.model.product;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a shop product is a one-off product or a subscription. Parcels store the ordinal.
 */
public enum ProductType {
    @SerializedName("product")
    PRODUCT,
    @SerializedName("subscription")
    SUBSCRIPTION;

    public static ProductType fromInteger(int ordinal) {
        for (ProductType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
