package com.nornetia.ui.shoppingList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.shoppinglist.ShoppingListItem;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemShoppingItemAdapter;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * The foods to buy for the meals planned between two days. A tap ticks an item off.
 */
public class ShoppingItemsListFragment extends BaseListFragment<ShoppingListItem> implements ItemShoppingItemAdapter.Listener {

    private static final String TAG = LogUtils.makeLogTag(ShoppingItemsListFragment.class);
    public static final String NAME = "ShoppingItemsListFragment";

    private static final String BUNDLE_KEY_FROM_DATE = "from_date";
    private static final String BUNDLE_KEY_TO_DATE = "to_date";

    private String mFromDate;
    private String mToDate;
    private ItemShoppingItemAdapter mAdapter;

    /**
     * Days in the server's format.
     */
    public static Bundle createBundle(String fromDate, String toDate) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_FROM_DATE, fromDate);
        bundle.putString(BUNDLE_KEY_TO_DATE, toDate);
        return createBundle(bundle, false);
    }

    public static ShoppingItemsListFragment newInstance(Bundle args) {
        ShoppingItemsListFragment fragment = new ShoppingItemsListFragment();
        fragment.setArguments(args != null ? args : createBundle(null, null));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mFromDate = getArguments().getString(BUNDLE_KEY_FROM_DATE);
        mToDate = getArguments().getString(BUNDLE_KEY_TO_DATE);
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ItemShoppingItemAdapter(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mAdapter);
        loadDataListWithDelay();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        String url = nextPageUrl;
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("nutritions", "shopping_list");
            if (!TextUtils.isEmpty(mFromDate)) {
                url = NetworkUtils.formatUrlParameters(url, "from", mFromDate);
            }
            if (!TextUtils.isEmpty(mToDate)) {
                url = NetworkUtils.formatUrlParameters(url, "to", mToDate);
            }
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<ShoppingListItem>() {
            @Override
            public void onResult(Pagination pagination, DataList<ShoppingListItem> data) {
                if (isAdded()) {
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the shopping list " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, new TypeToken<DataList<ShoppingListItem>>() { }.getType());
    }

    /**
     * The adapter has already flipped the item's tick; the row is drawn again for it.
     */
    @Override
    public void selectItem(ShoppingListItem item, int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void showFood(FoodPreview item) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                    FoodForm.createBundle(item, null, null, false, -1L)));
        }
    }
}
