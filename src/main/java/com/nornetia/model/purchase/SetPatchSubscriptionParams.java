package com.nornetia.model.purchase;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a subscription change: the state asked for ("canceled" or "renewed").
 */
public class SetPatchSubscriptionParams {

    @SerializedName("status")
    public String status;

    public SetPatchSubscriptionParams(String status) {
        this.status = status;
    }
}
