/*
 * Runs one cart request for a club against the shop REST API, chosen by an action that a static
 * factory sets. Every job carries the club id, and the two item actions also carry the item
 * preview. onRunTreatment switches on the action and sends the request, and each listener's
 * onResult posts an EventBus event for that action. onCancel posts the same kind of event with
 * isSuccessful false, so each action can answer subscribers either way.
 */
package com.nornetia.jobs.shop;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * The cart of a club's e-shop: add an item, take it out, and count the items in it.
 */
public class ShopJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(ShopJob.class);

    private static final int PRIORITY = 1000;

    private enum Action {
        ADD_ITEM,
        DELETE_ITEM,
        GET_CART_ITEMS_COUNT
    }

    private final Action mAction;
    /**
     * Needed by every action; it picks the club whose cart is read or changed.
     */
    private final String mClubId;
    /**
     * Set by addItem and deleteItem; null for the count action, whose code never reads it.
     */
    private ShopItemPreview mShopItemPreview;

    public static ShopJob addItem(String clubId, ShopItemPreview item) {
        ShopJob job = new ShopJob(Action.ADD_ITEM, clubId);
        job.mShopItemPreview = item;
        return job;
    }

    public static ShopJob deleteItem(String clubId, ShopItemPreview item) {
        ShopJob job = new ShopJob(Action.DELETE_ITEM, clubId);
        job.mShopItemPreview = item;
        return job;
    }

    public static ShopJob getCartItemsCount(String clubId) {
        return new ShopJob(Action.GET_CART_ITEMS_COUNT, clubId);
    }

    private ShopJob(Action action, String clubId) {
        // Same priority and network rule for all cart jobs, tagged with TAG.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mClubId = clubId;
    }

    public class AddCartItemEvent extends EventJob {
        public final ShopItemPreview mShopItemPreview;

        /**
         * Carries only a success flag and the preview that was sent, with no status code or
         * message.
         */
        AddCartItemEvent(boolean isSuccessful, ShopItemPreview shopItemPreview) {
            super(isSuccessful);
            mShopItemPreview = shopItemPreview;
        }
    }

    public class DeleteCartItemEvent extends EventJob {
        public final ShopItemPreview mShopItemPreview;

        DeleteCartItemEvent(boolean isSuccessful, ShopItemPreview shopItemPreview) {
            super(isSuccessful);
            mShopItemPreview = shopItemPreview;
        }
    }

    public class GetCartItemsCountEvent extends EventJob {
        public final String mClubId;
        /**
         * Items in the club's cart as the server counted them; 0 in the failure event.
         */
        public final int mCount;

        /**
         * The club id comes from the job in both the success and the failure events.
         */
        GetCartItemsCountEvent(boolean isSuccessful, String clubId, int count) {
            super(isSuccessful);
            mClubId = clubId;
            mCount = count;
        }
    }

    @Override
    protected void onRunTreatment() {
        final RestApiShop restApiShop = getWebServicesModule().provideRestApiShop();
        switch (mAction) {
            case ADD_ITEM:
                restApiShop.addCartItem(new RestApiShop.OnAddCartItemListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "addCartItem() answered " + code + " #" + mShopItemPreview.id);
                        // The event is successful only when the code is SUCCESS; any other code
                        // still posts it, with false and the same preview.
                        EventBus.getDefault().post(new AddCartItemEvent(code == RestApiBase.ResultCode.SUCCESS, mShopItemPreview));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addCartItem() #" + mShopItemPreview.id, exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mShopItemPreview);
                break;

            case DELETE_ITEM:
                restApiShop.deleteCartItem(new RestApiShop.OnDeleteCartItemListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteCartItem() answered " + code + " #" + mShopItemPreview.id);
                        EventBus.getDefault().post(new DeleteCartItemEvent(code == RestApiBase.ResultCode.SUCCESS, mShopItemPreview));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteCartItem() #" + mShopItemPreview.id, exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mShopItemPreview.id);
                break;

            case GET_CART_ITEMS_COUNT:
                restApiShop.getCartItemsCount(new RestApiShop.OnGetCartItemsCountListener() {
                    @Override
                    public void onResult(int count) {
                        LogUtils.LOGD(TAG, "Cart of club #" + mClubId + " holds " + count + " items");
                        // Reaching onResult with a count is treated as success, for any count
                        // including 0.
                        EventBus.getDefault().post(new GetCartItemsCountEvent(true, mClubId, count));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getCartItemsCount() #" + mClubId, exception);
                        treatFailedException(exception);
                    }
                }, mClubId);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Only the action is named; neither the club nor the item appears in the cancel text.
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        switch (mAction) {
            case ADD_ITEM:
                // The failure event carries the same preview the job was built with.
                EventBus.getDefault().post(new AddCartItemEvent(false, mShopItemPreview));
                break;
            case DELETE_ITEM:
                EventBus.getDefault().post(new DeleteCartItemEvent(false, mShopItemPreview));
                break;
            case GET_CART_ITEMS_COUNT:
                // The failure count is 0, the same as an empty cart, so subscribers must check
                // isSuccessful before trusting mCount.
                EventBus.getDefault().post(new GetCartItemsCountEvent(false, mClubId, 0));
                break;
        }
    }
}
