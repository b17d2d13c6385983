/*
 * Lists a club's shop products in the paged list of the base class, and turns row actions into
 * either opening an item screen or queuing background cart jobs. The shop url and club id come
 * from the arguments, and they are read before the superclass sets up the view. The page answer is
 * wrapped in a DataList for treatResponse. Cart results come back later as bus events.
 */
package com.nornetia.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.shop.ShopJob;
import com.nornetia.model.DataList;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.Section;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.model.shop.ShopItemType;
import com.nornetia.model.shop.ShopItemsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.generic.ItemShopItemAdapter;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The items sold in a club's shop. A tap opens the item; its quantity button puts it in the cart.
 */
public class ShopListFragment extends BaseAdapterListFragment<GenericItem> implements ItemShopItemAdapter.ItemListener {

    private static final String TAG = LogUtils.makeLogTag(ShopListFragment.class);
    public static final String NAME = "ShopListFragment";

    private static final String BUNDLE_KEY_SHOP_URL = "shop_url";
    private static final String BUNDLE_KEY_CLUB_ID = "club_id";

    private String mShopUrl;
    private String mClubId;

    /**
     * The shop url is the first page of items and the club id is the cart that the quantity
     * buttons change; the false flag goes to the base class's own createBundle.
     */
    public static Bundle createBundle(String shopUrl, String clubId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SHOP_URL, shopUrl);
        bundle.putString(BUNDLE_KEY_CLUB_ID, clubId);
        return createBundle(bundle, false);
    }

    public static ShopListFragment newInstance(Bundle args) {
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before calling the superclass, because its view setup creates the adapter and may
        // send the first request, and both of these use these fields.
        mShopUrl = getArguments().getString(BUNDLE_KEY_SHOP_URL);
        mClubId = getArguments().getString(BUNDLE_KEY_CLUB_ID);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Rows show products only, and every row action is reported back to this fragment as the
        // listener.
        return new ItemShopItemAdapter(mUniqueId, mDataList, 1, ShopItemType.PRODUCT, this, getContext());
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any pending page request is cancelled first, and the new call is kept so the next
        // request can cancel it in turn.
        cancelPendingGetRequest();
        // The first page comes from the shop url, and later pages come from the next-page url that
        // the base class passes in.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiShop().getShopItems(new RestApiShop.OnGetShopItemsListener() {
            @Override
            public void onResult(Pagination pagination, ShopItemsList data) {
                // An answer or failure that arrives after the fragment is detached is dropped.
                if (isAdded()) {
                    DataList<GenericItem> items = new DataList<>();
                    items.items = new ArrayList<>();
                    // A null answer or a null item list still reaches treatResponse as an empty
                    // list, with total left at its default.
                    if (data != null && data.items != null) {
                        items.total = data.total;
                        items.items.addAll(data.items);
                    }
                    treatResponse(pagination, items);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getShopItems() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : mShopUrl, query);
    }

    // MARKS - ROWS

    @Override
    public void onClickItem(GenericItem item) {
        // Only ShopItemPreview rows open a screen, and the click filter drops repeated taps.
        if (item instanceof ShopItemPreview && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.SHOP_ITEM,
                    ShopItemForm.createBundle(mShopUrl, ((ShopItemPreview) item).id)));
        }
    }

    @Override
    public void onClickItem(GenericItem item, Object object, int extra) {
        // The other click variants, payment type included, just open the item and ignore their
        // extra arguments.
        onClickItem(item);
    }

    @Override
    public void onClickItemButton(GenericItem item, int extra) {
        onClickItem(item);
    }

    @Override
    public void onClickFooterButton(GenericItem item) {
        onClickItem(item);
    }

    /**
     * Favorites and section buttons do nothing on this screen.
     */
    @Override
    public void onClickFavoriteItem(GenericItem item) {
    }

    @Override
    public void onClickSectionButton(Section section) {
    }

    @Override
    public void onClickPaymentType(boolean isMonthly, GenericItem item, int position) {
        onClickItem(item);
    }

    @Override
    public void onAddQuantity(GenericItem item, int position) {
        // The cart change runs as a background job for mClubId, and its outcome arrives as an
        // AddCartItemEvent or DeleteCartItemEvent.
        if (item instanceof ShopItemPreview) {
            MyApplication.getInstance().getJobManager().addJobInBackground(ShopJob.addItem(mClubId, (ShopItemPreview) item));
        }
    }

    @Override
    public void onRemoveQuantity(GenericItem item, int position) {
        if (item instanceof ShopItemPreview) {
            MyApplication.getInstance().getJobManager().addJobInBackground(ShopJob.deleteItem(mClubId, (ShopItemPreview) item));
        }
    }

    @Override
    public void onDeleteItem(GenericItem item, int position) {
        // Deleting a row queues the same delete job as the minus button.
        onRemoveQuantity(item, position);
    }

    // MARKS - EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.AddCartItemEvent event) {
        // The item form tells its own adds; only the screen in front shows the message.
        if (isResumed()) {
            showTipMessage(getString(event.mIsSuccessful ? R.string.add_to_cart_successful : R.string.add_to_cart_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.DeleteCartItemEvent event) {
        // The rule is the same as for adds: only a resumed screen shows the removal message.
        if (isResumed()) {
            showTipMessage(getString(event.mIsSuccessful ? R.string.remove_from_cart_successful : R.string.remove_from_cart_failed));
        }
    }
}
