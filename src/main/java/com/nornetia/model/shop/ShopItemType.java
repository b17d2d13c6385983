package com.nornetia.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of shop entry: a product, a membership card, or the cart.
 */
public enum ShopItemType {
    @SerializedName("product")
    PRODUCT,
    @SerializedName("card")
    CARD,
    @SerializedName("cart")
    CART;

    public static ShopItemType fromInteger(int ordinal) {
        for (ShopItemType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
