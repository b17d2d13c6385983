/*
 * Runs one screen's in-app purchases through the Play Billing client. The constructor builds the
 * client and starts connecting. Each public action runs as a task through startServiceConnection,
 * which runs it at once when connected or after a successful setup. Store updates reach
 * onPurchasesUpdated, which reports to the listener and hands each purchase to handlePurchase;
 * resume feeds it purchases not yet acknowledged, and handlePurchase queues a PurchaseJob for each
 * completed one. After destroy the client is null, so every later call does nothing.
 */
package com.nornetia.util.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.nornetia.MyApplication;
import com.nornetia.jobs.util.PurchaseJob;
import com.nornetia.util.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * In-app purchases of one screen through Play Billing. A purchase the store reports is sent to
 * the server by a PurchaseJob, which answers the screen (matched by its unique id) with a
 * PurchaseResultEvent.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = LogUtils.makeLogTag(BillingManager.class);

    /**
     * What the screen hears from the store.
     */
    public interface BillingProcessListener {

        void onBillingClientSetupFinished(boolean isBillingSupported, int responseCode);

        void onPurchasesUpdatedSuccessful();

        void onPurchasesUpdatedFailed(int responseCode);

        void onGetSkuDetails(List<SkuDetails> skuDetailsList);
    }

    /**
     * Passed to every PurchaseJob so that its answer can be matched back to this screen.
     */
    private final long mUniqueId;
    private final Activity mActivity;
    private final BillingProcessListener mListener;
    private BillingClient mBillingClient;
    /**
     * Set only by the setup callback and cleared on disconnect or destroy; when false, the next
     * action connects again before running.
     */
    private boolean mIsServiceConnected;

    public BillingManager(long uniqueId, Activity activity, BillingProcessListener listener) {
        mUniqueId = uniqueId;
        mActivity = activity;
        mListener = listener;
        // With pending purchases enabled, a purchase can arrive in a pending state, which
        // handlePurchase skips until it completes.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // Connects with no task so that the listener learns early whether billing is supported.
        startServiceConnection(null);
    }

    /**
     * Connects to the store if needed, then runs the task.
     */
    private void startServiceConnection(final Runnable onConnected) {
        // After destroy the task is dropped without any callback.
        if (mBillingClient == null) {
            return;
        }
        if (mIsServiceConnected) {
            if (onConnected != null) {
                onConnected.run();
            }
            return;
        }
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Any code other than OK leaves the flag false and the task is not run, so the
                // action is lost; the listener still receives the code.
                mIsServiceConnected = responseCode == BillingClient.BillingResponseCode.OK;
                if (mListener != null) {
                    mListener.onBillingClientSetupFinished(mIsServiceConnected, responseCode);
                }
                if (mIsServiceConnected && onConnected != null) {
                    onConnected.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag, so the next action reconnects.
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * Opens the store's purchase sheet for the in-app product.
     */
    public void purchaseInApp(final String sku) {
        startServiceConnection(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(sku))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                // The listener receives the details before the checks below, so it can get a
                // non-null list in a call that then fails.
                if (mListener != null && skuDetailsList != null) {
                    mListener.onGetSkuDetails(skuDetailsList);
                }
                // An unknown sku can come back as OK with an empty list, so
                // onPurchasesUpdatedFailed is called with the code OK.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    LogUtils.LOGE(TAG, "purchaseInApp() unknown sku " + sku);
                    if (mListener != null) {
                        mListener.onPurchasesUpdatedFailed(billingResult.getResponseCode());
                    }
                    return;
                }
                // Only one sku was asked for, so the first entry is the product to buy.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                mBillingClient.launchBillingFlow(mActivity, flowParams);
            });
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // An OK result with a null list takes the failure branch and reports the code OK.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (mListener != null) {
                mListener.onPurchasesUpdatedSuccessful();
            }
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (mListener != null) {
            mListener.onPurchasesUpdatedFailed(responseCode);
        }
    }

    /**
     * A paid purchase goes to the server; pending ones wait for the store's next update.
     */
    private void handlePurchase(Purchase purchase) {
        // Pending purchases are skipped; resume picks them up once completed, provided they are
        // still unacknowledged.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Only the first sku of the purchase is sent, or null when it lists none.
        String sku = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
        MyApplication.getInstance().getJobManager().addJobInBackground(
                PurchaseJob.purchase(mUniqueId, purchase.getOriginalJson(), purchase.getSignature(), sku, purchase.getPurchaseToken()));
    }

    /**
     * Lets the product be bought again once the server recorded it.
     */
    public void consumeAsync(final String purchaseToken) {
        // Waits for a connection; the consume result is only logged, and the listener is not told.
        startServiceConnection(() -> mBillingClient.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                (billingResult, token) -> LogUtils.LOGD(TAG, "consumeAsync() " + billingResult.getResponseCode())));
    }

    /**
     * Catches the purchases made while the screen was away (pending payments completed).
     */
    public void resume() {
        startServiceConnection(() -> mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    // Unacknowledged purchases are handled here, so a completed purchase missed
                    // while the screen was away still reaches the server.
                    if (!purchase.isAcknowledged()) {
                        handlePurchase(purchase);
                    }
                }
            }
        }));
    }

    public void destroy() {
        // The connection is ended only when the client is ready; the client is dropped either way.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        mBillingClient = null;
        mIsServiceConnected = false;
    }
}
