package com.nornetia.ui.shop;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

/**
 * A club's shop as a page of its own: its items, with the number of items already in the cart.
 */
public class ShopTabFragment extends ShopListFragment {

    private static final String TAG = LogUtils.makeLogTag(ShopTabFragment.class);
    public static final String NAME = "ShopTabFragment";

    private static final String BUNDLE_KEY_SHOP_CLUB_ID = "shop_club_id";

    private String mShopClubId;

    public static Bundle createBundle(String clubId) {
        Bundle bundle = createBundle(NetworkUtils.getBaseServerUrl("clubs", clubId, "shop"), clubId);
        bundle.putString(BUNDLE_KEY_SHOP_CLUB_ID, clubId);
        return bundle;
    }

    public static ShopTabFragment newInstance(Bundle args) {
        ShopTabFragment fragment = new ShopTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mShopClubId = getArguments().getString(BUNDLE_KEY_SHOP_CLUB_ID);
        super.onViewCreated(view, savedInstanceState);
        refreshCartCount();
    }

    private void refreshCartCount() {
        getWebServicesModule().provideRestApiShop().getCartItemsCount(new RestApiShop.OnGetCartItemsCountListener() {
            @Override
            public void onResult(int count) {
                if (isAdded()) {
                    setSubtitle(getString(R.string.see_cart) + " (" + count + ")");
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to getCartItemsCount() " + exception, exception);
            }
        }, mShopClubId);
    }

    @Override
    public void onAddQuantity(com.nornetia.model.generic.GenericItem item, int position) {
        super.onAddQuantity(item, position);
        refreshCartCount();
    }
}
