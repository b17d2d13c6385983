/*
 * Runs one of three purchase-related server calls as a network-requiring, persisted background job
 * and reports each outcome over the default EventBus. A static factory fixes the action and the
 * fields it needs: purchase data, signature, SKU and token for an item purchase, or only a
 * subscription id for cancel and renew. onRunTreatment dispatches on that action to the purchase
 * REST API. Its listener callbacks either post a result event, after updating the logged-in user's
 * subscription for cancel and renew, or hand the exception to the base job's treatFailedException.
 * If the queue cancels the job, onCancel posts a failed event of the matching kind with the HTTP
 * status and error message.
 */
package com.nornetia.jobs.util;

import androidx.annotation.Nullable;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.purchase.TransactionPurchaseDetails;
import com.nornetia.model.user.Subscription;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiPurchase;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.RefreshUserLoggedSubscriptionDetailsEvent;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

public class PurchaseJob extends BaseJob {

    private static final String TAG = LogUtils.makeLogTag(PurchaseJob.class);
    /**
     * Returned by getRealRetryLimit as this job's retry limit.
     */
    private static final int DEFAULT_RETRY_LIMIT = 10;

    /**
     * Caller-chosen id copied into every result event, so the code that queued the job can
     * recognise its own answer among others of the same type.
     */
    private final long mUniqueId;
    private final Action mAction;

    /**
     * Set only by the purchase constructor; stays null for cancel and renew jobs.
     */
    private String mData;
    private String mSignature;
    private String mSkuId;
    private String mPurchaseToken;
    /**
     * Set only by the subscription constructor; stays null for purchase jobs.
     */
    private String mSubscriptionId;

    /**
     * Builds a PURCHASE_ITEM job; data and signature are sent to the server together as a
     * TransactionPurchaseDetails, while skuId and purchaseToken are only echoed back in the result
     * event.
     */
    public static PurchaseJob purchase(long uniqueId, String data, String signature,
                                       String skuId, String purchaseToken) {
        return new PurchaseJob(uniqueId, data, signature, skuId, purchaseToken);
    }

    private PurchaseJob(long uniqueId, String data, String signature, String skuId, String purchaseToken) {
        // Priority 1000, runs only with a network connection, persisted by the queue so it can
        // outlive the process, and tagged with TAG for tag-based lookup in the queue.
        super(new Params(1000).requireNetwork().persist().addTags(TAG));
        mUniqueId = uniqueId;
        mData = data;
        mSignature = signature;
        mSkuId = skuId;
        mPurchaseToken = purchaseToken;
        mAction = Action.PURCHASE_ITEM;
    }

    public static PurchaseJob cancelSubscription(long uniqueId, String subscriptionId) {
        return new PurchaseJob(uniqueId, subscriptionId, Action.CANCEL_SUBSCRIPTION);
    }

    public static PurchaseJob renewSubscription(long uniqueId, String subscriptionId) {
        return new PurchaseJob(uniqueId, subscriptionId, Action.RENEW_SUBSCRIPTION);
    }

    /**
     * Shared by cancel and renew; the purchase fields are left null.
     */
    private PurchaseJob(long uniqueId, String subscriptionId, Action action) {
        super(new Params(1000).requireNetwork().persist().addTags(TAG));
        mUniqueId = uniqueId;
        mSubscriptionId = subscriptionId;
        mAction = action;
    }

    @Override
    protected int getRealRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    @Override
    public void onAdded() {
        //Nothing
    }

    @Override
    protected void onRunTreatment() {
        switch (mAction){
            // The server answers with a result code; any code other than SUCCESS posts a failed
            // PurchaseResultEvent here and does not go through treatFailedException.
            case PURCHASE_ITEM:getWebServicesModule()
                    .provideRestApiPurchase()
                    .purchaseItem(new RestApiPurchase.OnPurchaseProductListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    if(resultCode == RestApiBase.ResultCode.SUCCESS) {
                        LogUtils.LOGD(TAG, "Successful to purchaseItem()");
                        // -1 and null fill the HTTP status and error message slots; only onCancel
                        // passes real values for them.
                        EventBus.getDefault().post(new PurchaseResultEvent(true, mUniqueId, mSkuId, mPurchaseToken, -1, null));
                    }
                    else {
                        LogUtils.LOGE(TAG, "Failed to purchaseItem()");
                        EventBus.getDefault().post(new PurchaseResultEvent(false, mUniqueId, mSkuId, mPurchaseToken, -1, null));
                    }
                }

                @Override
                public void onFailure(GenericException e) {
                    LogUtils.LOGE(TAG, "Failed to purchaseItem() " + e.toString(), e);

                    // No event is posted on this path; the exception goes to the base job, and a
                    // failed event for this action is posted only if the job ends in onCancel.
                    treatFailedException(e);
                }
            }, new TransactionPurchaseDetails(mData, mSignature));
            break;

            case CANCEL_SUBSCRIPTION:
                getWebServicesModule()
                        .provideRestApiPurchase()
                        .cancelSubscription(new RestApiPurchase.OnCancelSubscriptionListener() {
                            @Override
                            public void onResult(Subscription subscription) {
                                // A null subscription counts as failure: refreshUser skips it and
                                // the event's success flag becomes false.
                                refreshUser(subscription);
                                EventBus.getDefault().post(new CancelSubscriptionResultEvent(subscription != null, mUniqueId, subscription, -1, null));
                            }

                            @Override
                            public void onFailure(GenericException e) {
                                LogUtils.LOGE(TAG, "Failed to cancelSubscription() " + e.toString(), e);

                                treatFailedException(e);
                            }
                        }, mSubscriptionId);
                break;

            case RENEW_SUBSCRIPTION:
                getWebServicesModule()
                        .provideRestApiPurchase()
                        .renewSubscription(new RestApiPurchase.OnRenewSubscriptionListener() {
                            @Override
                            public void onResult(Subscription subscription) {
                                refreshUser(subscription);
                                EventBus.getDefault().post(new RenewSubscriptionResultEvent(subscription != null, mUniqueId, subscription, -1, null));
                            }

                            @Override
                            public void onFailure(GenericException e) {
                                LogUtils.LOGE(TAG, "Failed to renewSubscription() " + e.toString(), e);

                                treatFailedException(e);
                            }
                        }, mSubscriptionId);
                break;
        }
    }

    /**
     * Updates the logged-in user's subscription in memory, queues a database save of that user,
     * then asks screens to refresh; a null subscription changes nothing and posts nothing.
     */
    private void refreshUser(Subscription subscription) {
        if (subscription != null) {
            // Update subscription of logged user
            User.getLoggedUser().subscription = subscription;
            // The save runs as a separate background job, so the refresh event below can be posted
            // before the database write has finished; the in-memory user is already current.
            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setUserToDb(User.getLoggedUser()));

            // Refresh Subscription Details
            EventBus.getDefault().post(new RefreshUserLoggedSubscriptionDetailsEvent());
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Example: a renew job gives TAG followed by " action=RENEW_SUBSCRIPTION", the enum
        // constant's name.
        return TAG + " action=" + mAction;
    }

    /**
     * Posts a failed event whose type matches mAction, passing through the HTTP status and
     * message; the subscription events carry a null subscription.
     */
    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable,
                            int httpStatusCode, String errorMessage) {
        switch (mAction){
            case PURCHASE_ITEM: EventBus.getDefault().post(new PurchaseResultEvent(false, mUniqueId, mSkuId, mPurchaseToken, httpStatusCode, errorMessage));
                break;
            case CANCEL_SUBSCRIPTION:EventBus.getDefault().post(new CancelSubscriptionResultEvent(false, mUniqueId, null, httpStatusCode, errorMessage));
                break;
            case RENEW_SUBSCRIPTION:EventBus.getDefault().post(new RenewSubscriptionResultEvent(false, mUniqueId, null, httpStatusCode, errorMessage));
                break;
        }
    }

    /**
     * Result of a purchase attempt; as a non-static inner class, each instance holds a reference
     * to the job that created it.
     */
    public class PurchaseResultEvent extends EventJob {
        public long mUniqueId;
        public String mSkuId;
        public String mPurchaseToken;

        PurchaseResultEvent(boolean success, long uniqueId, String skuId, String purchaseToken,
                                   int httpStatusCode, String errorMessage) {
            super(success, httpStatusCode, errorMessage);
            mUniqueId = uniqueId;
            mSkuId = skuId;
            mPurchaseToken = purchaseToken;
        }
    }

    /**
     * Result of a cancel request; mSubscription is the server's updated subscription on success
     * and null on failure.
     */
    public class CancelSubscriptionResultEvent extends EventJob {
        public long mUniqueId;
        public Subscription mSubscription;

        CancelSubscriptionResultEvent(boolean success, long uniqueId, Subscription subscription,
                         int httpStatusCode, String errorMessage) {
            super(success, httpStatusCode, errorMessage);
            mUniqueId = uniqueId;
            mSubscription = subscription;
        }
    }

    /**
     * Same shape as the cancel event, posted for renew requests.
     */
    public class RenewSubscriptionResultEvent extends EventJob {
        public long mUniqueId;
        public Subscription mSubscription;

        RenewSubscriptionResultEvent(boolean success, long uniqueId, Subscription subscription,
                                      int httpStatusCode, String errorMessage) {
            super(success, httpStatusCode, errorMessage);
            mUniqueId = uniqueId;
            mSubscription = subscription;
        }
    }

    /**
     * Chooses the branch in both onRunTreatment and onCancel; fixed once at construction.
     */
    private enum Action {
        PURCHASE_ITEM,
        CANCEL_SUBSCRIPTION,
        RENEW_SUBSCRIPTION
    }
}
