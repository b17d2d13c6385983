/*
 * Talks to the shop endpoints: the user's shop clubs, a paged item search, and adding to, removing
 * from and counting each club's cart. The item search goes through onAsyncResponse. The club list,
 * the two cart changes and the cart count go through onSyncResponse, and the two reads among them
 * are passed to saveNetworkGetRequest first. Every callback checks that the call was not cancelled
 * before it notifies its listener. Each method returns the call for the caller to cancel.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.google.gson.JsonObject;
import com.nornetia.model.StatusError;
import com.nornetia.model.shop.ShopClubsList;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.model.shop.ShopItemsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiShop. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiShopRetrofit extends RestApiBaseRetrofit implements RestApiShop {

    /**
     * Each field is null until its operation first runs. Callbacks read the field when the answer
     * arrives, not when the request is made.
     */
    private OnGetShopClubsListener mOnGetShopClubsListener;
    private OnGetShopItemsListener mOnGetShopItemsListener;
    private OnAddCartItemListener mOnAddCartItemListener;
    private OnDeleteCartItemListener mOnDeleteCartItemListener;
    private OnGetCartItemsCountListener mOnGetCartItemsCountListener;

    public RestApiShopRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * The call is registered with saveNetworkGetRequest before onSyncResponse runs it. The
     * listener gets the club list alone, because the Pagination argument is dropped.
     */
    @Override
    public Call getShopClubs(OnGetShopClubsListener listener) {
        mOnGetShopClubsListener = listener;

        final Call<ShopClubsList> call = mRestCore.getClient().create(RestApiShopMapping.class)
                .getShopClubs();

        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<ShopClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ShopClubsList data) {
                if (!call.isCanceled()) {
                    mOnGetShopClubsListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // A server error keeps both its status code and its StatusError inside the
                    // GenericException, so the listener can branch on the code.
                    mOnGetShopClubsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetShopClubsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * No default URL is built here, unlike the partner and team loaders, so the caller must pass a
     * page URL even for the first page.
     */
    @Override
    public Call getShopItems(OnGetShopItemsListener listener, String url, String keyword) {
        mOnGetShopItemsListener = listener;

        // The keyword is appended only on a page that isFirstPage accepts, and an empty keyword
        // leaves the URL as it is. For example, keyword "bar" on a first page adds a keyword
        // parameter with the value bar through formatUrlParameters, while the same keyword on a
        // later page is ignored.
        if (isFirstPage(url)) {
            if (!TextUtils.isEmpty(keyword)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", keyword);
            }
        }

        final Call<ShopItemsList> call = mRestCore.getClient().create(RestApiShopMapping.class)
                .getShopItems(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ShopItemsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ShopItemsList data) {
                if (!call.isCanceled()) {
                    // The Pagination of the answer is passed on together with the item list.
                    mOnGetShopItemsListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetShopItemsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetShopItemsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Posts the item to the cart of clubId. The answer has no body (Call<Void>), so success is
     * reported only as SUCCESS. The listener field is set before the call is created, so it is
     * replaced even if creating the call throws.
     */
    @Override
    public Call addCartItem(OnAddCartItemListener listener, String clubId, ShopItemPreview item) {
        mOnAddCartItemListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiShopMapping.class)
                .addCartItem(clubId, item);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnAddCartItemListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnAddCartItemListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnAddCartItemListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Removes the item with itemId from the cart of clubId. The same SUCCESS-or-GenericException
     * contract as addCartItem applies.
     */
    @Override
    public Call deleteCartItem(OnDeleteCartItemListener listener, String clubId, String itemId) {
        mOnDeleteCartItemListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiShopMapping.class)
                .deleteCartItem(clubId, itemId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteCartItemListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteCartItemListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteCartItemListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Reads the count from the total_count field of a raw JsonObject rather than from a model
     * class. Like getShopClubs, the call is registered before it runs synchronously.
     */
    @Override
    public Call getCartItemsCount(OnGetCartItemsCountListener listener, String clubId) {
        mOnGetCartItemsCountListener = listener;

        final Call<JsonObject> call = mRestCore.getClient().create(RestApiShopMapping.class)
                .getCartItemsCount(clubId);

        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<JsonObject>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, JsonObject data) {
                if (!call.isCanceled()) {
                    // A missing body or a body without total_count counts as zero. For example,
                    // {"total_count": 4} gives 4, while {} or a null body gives 0.
                    mOnGetCartItemsCountListener.onResult(data != null && data.has("total_count") ? data.get("total_count").getAsInt() : 0);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetCartItemsCountListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetCartItemsCountListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
