package com.nornetia.model.purchase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The premium offer: the subscriptions the user can choose from.
 */
public class Premium {

    @SerializedName("subscriptions")
    public ArrayList<Subscription> subscriptions;
}
