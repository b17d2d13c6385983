package com.nornetia.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * How a shop item is paid: at once, or by monthly instalments.
 */
public enum ShopItemPaymentOptions {
    @SerializedName("cash")
    CASH,
    @SerializedName("monthly")
    MONTHLY;

    public static ShopItemPaymentOptions fromInteger(int ordinal) {
        for (ShopItemPaymentOptions value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
