package com.nornetia.model.purchase;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * One premium subscription offer (a number of months for a price), shown as a card. Prices come
 * formatted from the server, in the store's currency.
 */
public class Subscription extends BaseModel {

    /**
     * The store product bought for this offer.
     */
    @SerializedName("sku")
    public String sku;
    @SerializedName("name")
    public String name;
    @SerializedName("months_count")
    public int monthsCount;
    @SerializedName("price")
    public String price;
    @SerializedName("price_per_month")
    public String pricePerMonth;
    /**
     * The price before the discount; empty without one.
     */
    @SerializedName("discount_price")
    public String discountPrice;
    /**
     * Sticker text, e.g. "-30%".
     */
    @SerializedName("ads")
    public String ads;

    // Card state and size, computed on screen
    public transient boolean isSelected;
    public transient int cellWidth;
    public transient int cellHeight;
}
