/*
 * Declares purchase calls: load premium subscriptions with or without SkuDetails from the Play
 * Billing library, buy an item from TransactionPurchaseDetails, and cancel or renew a subscription
 * by its String id, each answering through its own listener.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.nornetia.model.purchase.Premium;
import com.nornetia.model.purchase.TransactionPurchaseDetails;
import com.nornetia.model.user.Subscription;
import com.nornetia.network.error.GenericException;

import java.util.List;

public interface RestApiPurchase extends RestApiBase {

    Object getPremiumSubscriptions(OnGetPremiumSubscriptionsListener listener);

    Object getPremiumSubscriptions(
            OnGetPremiumSubscriptionsListener listener,
            List<SkuDetails> skuDetails
    );

    Object purchaseItem(OnPurchaseProductListener listener, TransactionPurchaseDetails details);

    Object cancelSubscription(OnCancelSubscriptionListener listener, String id);

    Object renewSubscription(OnRenewSubscriptionListener listener, String id);

    interface OnGetPremiumSubscriptionsListener {

        void onResult(Premium premium);

        void onFailure(GenericException exception);

    }

    interface OnPurchaseProductListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnCancelSubscriptionListener {

        void onResult(Subscription subscription);

        void onFailure(GenericException exception);

    }

    interface OnRenewSubscriptionListener {

        void onResult(Subscription subscription);

        void onFailure(GenericException exception);

    }

}
