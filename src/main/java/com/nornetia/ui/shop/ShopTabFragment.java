/*
 * Reuses the shop list for one club and adds the cart's item count to the subtitle. A count
 * request is queued once the view exists. After the parent shows its tip message, each successful
 * add or delete queues a fresh count. The answer arrives as a GetCartItemsCountEvent.
 */
package com.nornetia.ui.shop;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.shop.ShopJob;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A club's shop as a page of its own: its items, with the number of items already in the cart.
 */
public class ShopTabFragment extends ShopListFragment {

    public static final String NAME = "ShopTabFragment";

    private static final String BUNDLE_KEY_SHOP_CLUB_ID = "shop_club_id";

    private String mShopClubId;

    public static Bundle createBundle(String clubId) {
        // The one id is both the club for the parent's cart jobs and, under its own key, the club
        // whose count this tab shows.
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
        MyApplication.getInstance().getJobManager().addJobInBackground(ShopJob.getCartItemsCount(mShopClubId));
    }

    // MARKS - EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.GetCartItemsCountEvent event) {
        // The main screen asks for the count of the app's shop club too.
        if (event.mIsSuccessful && StringUtils.equals(event.mClubId, mShopClubId)) {
            // Events for the count of another club are ignored. With a count of 3, the subtitle is
            // the see-cart text followed by " (3)".
            setSubtitle(getString(R.string.see_cart) + " (" + event.mCount + ")");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.AddCartItemEvent event) {
        super.onEvent(event);
        // Only a successful change alters the cart, so only then is the count asked for again.
        if (event.mIsSuccessful) {
            refreshCartCount();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.DeleteCartItemEvent event) {
        super.onEvent(event);
        if (event.mIsSuccessful) {
            refreshCartCount();
        }
    }
}
