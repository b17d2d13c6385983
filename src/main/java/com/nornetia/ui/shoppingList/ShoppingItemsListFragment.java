/*
 * Lists the shopping items that the server builds for a span of days, loaded page by page through
 * the generic requestDataList of the base list. The two days are read from the arguments before
 * the superclass sets up the view. Either day may be empty, and then the first request leaves out
 * that bound. The adapter flips ticks and this fragment only redraws the row; a food link opens
 * the food screen.
 */
package com.nornetia.ui.shoppingList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.shoppinglist.ShoppingListItem;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemShoppingItemAdapter;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * The foods to buy for the meals planned between two days. A tap ticks an item off.
 */
public class ShoppingItemsListFragment extends BaseAdapterListFragment<ShoppingListItem> implements ItemShoppingItemAdapter.Listener {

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
        // Null arguments become a bundle with no days, so onViewCreated still finds a bundle and
        // the request carries neither a from nor a to parameter.
        fragment.setArguments(args != null ? args : createBundle(null, null));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mFromDate = getArguments().getString(BUNDLE_KEY_FROM_DATE);
        mToDate = getArguments().getString(BUNDLE_KEY_TO_DATE);
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.shopping_list));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Kept in a field so that selectItem can redraw a single row.
        mAdapter = new ItemShoppingItemAdapter(mUniqueId, getContext(), mDataList, this);
        return mAdapter;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Later pages use the next-page url as it is, and the date parameters are added only when
        // the first page url is built.
        String url = nextPageUrl;
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("nutritions", "shopping_list");
            // For example, with only a from day set, the url gets a from parameter and no to
            // parameter.
            if (!TextUtils.isEmpty(mFromDate)) {
                url = NetworkUtils.formatUrlParameters(url, "from", mFromDate);
            }
            if (!TextUtils.isEmpty(mToDate)) {
                url = NetworkUtils.formatUrlParameters(url, "to", mToDate);
            }
        }
        requestDataList(url, new TypeToken<DataList<ShoppingListItem>>() { }.getType(), "shopping list");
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
        // Repeated taps are filtered out; the food screen gets the food, with null, false and -1L
        // for its other arguments.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                    FoodForm.createBundle(item, null, null, false, -1L)));
        }
    }
}
