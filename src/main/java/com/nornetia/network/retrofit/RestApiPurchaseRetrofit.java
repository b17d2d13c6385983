/*
 * Sends purchase and subscription requests through RestApiPurchaseMapping and turns each outcome
 * into a listener call. Every method stores its listener in a field, creates a Call from the
 * client held by mRestCore, and registers a ResponseInterface with the base class. Purchases and
 * subscription changes go through onSyncResponse, while premium subscription lookups go through
 * onAsyncResponse with the client. The returned Call lets the caller cancel, but only the lookup
 * callbacks check for cancellation before notifying. Failures are wrapped in GenericException,
 * built either from a status code and StatusError or from a Throwable.
 */
package com.nornetia.network.retrofit;

import com.android.billingclient.api.SkuDetails;
import com.nornetia.model.StatusError;
import com.nornetia.model.purchase.Premium;
import com.nornetia.model.purchase.SetPatchSubscriptionParams;
import com.nornetia.model.purchase.SkuDetailsList;
import com.nornetia.model.purchase.TransactionPurchaseDetails;
import com.nornetia.model.user.Subscription;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiPurchase;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;

import java.util.List;

import retrofit2.Call;

public class RestApiPurchaseRetrofit extends RestApiBaseRetrofit implements RestApiPurchase {
    /**
     * Each field is overwritten on every call of its method, and the callbacks read the field, so
     * they notify the most recently stored listener. Both getPremiumSubscriptions overloads share
     * one field.
     */
    private OnPurchaseProductListener mOnPurchaseProductListener;
    private OnGetPremiumSubscriptionsListener mOnGetPremiumSubscriptionsListener;
    private OnCancelSubscriptionListener mOnCancelSubscriptionListener;
    private OnRenewSubscriptionListener mOnRenewSubscriptionListener;

    public RestApiPurchaseRetrofit(RestCore restCore) {
        super(restCore);
    }

    @Override
    public Call purchaseItem(OnPurchaseProductListener listener,
                             TransactionPurchaseDetails data) {
        mOnPurchaseProductListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiPurchaseMapping.class)
                .purchaseProduct(data);

        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination p, Void o) {
                // A purchase counts as SUCCESS only on 204. A 200 or 201 that reaches onSuccessful
                // is reported as ERROR.
                mOnPurchaseProductListener.onResult(
                        code == 204 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                mOnPurchaseProductListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                mOnPurchaseProductListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call getPremiumSubscriptions(OnGetPremiumSubscriptionsListener listener) {
        mOnGetPremiumSubscriptionsListener = listener;

        final Call<Premium> call = mRestCore.getClient().create(RestApiPurchaseMapping.class)
                .getPremiumSubscriptions();

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Premium>() {
            @Override
            public void onSuccessful(int code, Pagination p, Premium o) {
                // The cancellation guard suppresses both results and failures once the caller
                // cancels the returned Call.
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call getPremiumSubscriptions(OnGetPremiumSubscriptionsListener listener,
                                        List<SkuDetails> data) {
        mOnGetPremiumSubscriptionsListener = listener;

        // SkuDetailsList.convertTo adapts the billing library's SkuDetails list into the request
        // body. This overload therefore uses the POST variant of the endpoint, while the overload
        // above issues a GET.
        final Call<Premium> call = mRestCore.getClient().create(RestApiPurchaseMapping.class)
                .getPremiumSubscriptions(SkuDetailsList.convertTo(data));

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Premium>() {
            @Override
            public void onSuccessful(int code, Pagination p, Premium o) {
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetPremiumSubscriptionsListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call cancelSubscription(OnCancelSubscriptionListener listener, String subscriptionId) {
        mOnCancelSubscriptionListener = listener;

        // The subscription is changed by a PATCH on its id with the state canceled. The listener
        // receives whatever Subscription the server returns, with no status-code check, so any
        // code reaching onSuccessful counts as a result.
        final Call<Subscription> call = mRestCore.getClient().create(RestApiPurchaseMapping.class)
                .cancelSubscription(subscriptionId, new SetPatchSubscriptionParams("canceled"));

        onSyncResponse(call, new ResponseInterface<Subscription>() {
            @Override
            public void onSuccessful(int code, Pagination p, Subscription o) {
                mOnCancelSubscriptionListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                mOnCancelSubscriptionListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                mOnCancelSubscriptionListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call renewSubscription(OnRenewSubscriptionListener listener, String subscriptionId) {
        mOnRenewSubscriptionListener = listener;

        // Built through the mapping's cancelSubscription method, which sends the same PATCH to the
        // same path as renewSubscription. Only the renewed state in the body distinguishes this
        // request from a cancel.
        final Call<Subscription> call = mRestCore.getClient().create(RestApiPurchaseMapping.class)
                .cancelSubscription(subscriptionId, new SetPatchSubscriptionParams("renewed"));

        onSyncResponse(call, new ResponseInterface<Subscription>() {
            @Override
            public void onSuccessful(int code, Pagination p, Subscription o) {
                // As with cancel, the returned Subscription goes straight to the listener without
                // a status-code or cancellation check.
                mOnRenewSubscriptionListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                mOnRenewSubscriptionListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                mOnRenewSubscriptionListener.onFailure(new GenericException(th));
            }
        });
        
        return call;
    }
}
