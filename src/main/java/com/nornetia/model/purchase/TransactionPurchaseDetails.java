package com.nornetia.model.purchase;

import com.google.gson.annotations.SerializedName;

/**
 * A store purchase sent for checking: the purchase JSON the store returned and its signature.
 */
public class TransactionPurchaseDetails {

    @SerializedName("data")
    public String data;

    @SerializedName("signature")
    public String signature;

    public TransactionPurchaseDetails(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }
}
