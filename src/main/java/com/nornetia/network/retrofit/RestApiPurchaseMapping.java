/*
 * Declares the Retrofit endpoints for purchases and subscriptions, with paths relative to the
 * client's base URL. RestApiPurchaseRetrofit creates the implementing proxy.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.purchase.Premium;
import com.nornetia.model.purchase.SetPatchSubscriptionParams;
import com.nornetia.model.purchase.SkuDetailsList;
import com.nornetia.model.purchase.TransactionPurchaseDetails;
import com.nornetia.model.user.Subscription;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Call management of purchase API through retrofit.
 */

/* package */ interface RestApiPurchaseMapping {
    @POST("purchases")
    Call<Void> purchaseProduct(@Body TransactionPurchaseDetails data);

    @GET("subscriptions_types/v2")
    Call<Premium> getPremiumSubscriptions();

    /**
     * Same path as the GET overload above, but this variant is a POST that sends a SkuDetailsList
     * body.
     */
    @POST("subscriptions_types/v2")
    Call<Premium> getPremiumSubscriptions(@Body SkuDetailsList data);

    @PATCH("users/me/subscriptions/{subscription_id}")
    Call<Subscription> cancelSubscription(@Path("subscription_id") String subscriptionId,
                                         @Body SetPatchSubscriptionParams data);

    /**
     * Identical in method, path and parameters to cancelSubscription, so both issue the same
     * request for the same arguments. Only the body tells them apart.
     */
    @PATCH("users/me/subscriptions/{subscription_id}")
    Call<Subscription> renewSubscription(@Path("subscription_id") String subscriptionId,
                                          @Body SetPatchSubscriptionParams data);
}
