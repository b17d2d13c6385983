package com.nornetia.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * A means of payment the user registered in a club's shop.
 */
public class ShopWallet {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("is_default")
    public boolean isDefault;
}
