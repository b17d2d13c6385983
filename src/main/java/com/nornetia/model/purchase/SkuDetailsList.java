package com.nornetia.model.purchase;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's prices for the premium products, sent so that the server can build the offer in
 * the user's currency.
 */
public class SkuDetailsList {

    @SerializedName("items")
    public ArrayList<Item> items = new ArrayList<>();

    public static class Item {
        @SerializedName("sku")
        public String sku;
        @SerializedName("price")
        public String price;
        @SerializedName("price_amount_micros")
        public long priceAmountMicros;
        @SerializedName("currency")
        public String currency;
        @SerializedName("subscription_period")
        public String subscriptionPeriod;
    }

    /**
     * One item per store product; a null list gives an empty one.
     */
    public static SkuDetailsList convertTo(List<SkuDetails> skuDetails) {
        SkuDetailsList list = new SkuDetailsList();
        if (skuDetails != null) {
            for (SkuDetails details : skuDetails) {
                Item item = new Item();
                item.sku = details.getSku();
                item.price = details.getPrice();
                item.priceAmountMicros = details.getPriceAmountMicros();
                item.currency = details.getPriceCurrencyCode();
                item.subscriptionPeriod = details.getSubscriptionPeriod();
                list.items.add(item);
            }
        }
        return list;
    }
}
