package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.shop.ShopClubsList;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.model.shop.ShopItemsList;
import com.nornetia.network.error.GenericException;

/**
 * Club shops and their items.
 */
public interface RestApiShop extends RestApiBase {

    /**
     * Adds the item (with its quantity) to the user's cart in the club's shop.
     */
    Object addCartItem(OnAddCartItemListener listener, String clubId, ShopItemPreview item);

    Object deleteCartItem(OnDeleteCartItemListener listener, String clubId, String itemId);

    /**
     * Number of items in the user's cart in the club's shop.
     */
    Object getCartItemsCount(OnGetCartItemsCountListener listener, String clubId);

    Object getShopClubs(OnGetShopClubsListener listener);

    /**
     * url is the shop's items url (or a next page); keyword, when set, filters the first page.
     */
    Object getShopItems(OnGetShopItemsListener listener, String url, String keyword);

    interface OnGetShopClubsListener {

        void onResult(ShopClubsList data);

        void onFailure(GenericException exception);

    }

    interface OnGetShopItemsListener {

        void onResult(@NonNull Pagination pagination, ShopItemsList data);

        void onFailure(GenericException exception);

    }

    interface OnAddCartItemListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDeleteCartItemListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetCartItemsCountListener {

        void onResult(int count);

        void onFailure(GenericException exception);

    }

}
