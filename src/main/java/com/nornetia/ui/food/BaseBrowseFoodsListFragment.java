/*
 * Base for paged food lists. It reads the meal context from the arguments, builds an
 * ItemFoodAdapter over the base class's mDataList, and loads pages through the browse API.
 * sendRequest uses the next-page URL when there is one, and otherwise the subclass's
 * getFirstPageUrl for the query. The answer is reduced to BaseModel rows and handed to
 * treatResponse. The adapter's callbacks open category, food, alternative or report screens, each
 * carrying mMealDate, mMealId and mMealType so a choice reaches the same meal. Subclasses supply
 * getFirstPageUrl and may override getCategorySelectedId.
 */
package com.nornetia.ui.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.DataList;
import com.nornetia.model.food.FoodCategory;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.meal.MealType;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemFoodAdapter;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of foods (and food categories) read page by page from the nutrition service. A food
 * opens its screen for the meal the list was opened for; a category opens its foods.
 */
public abstract class BaseBrowseFoodsListFragment extends BaseListFragment<BaseModel> implements ItemFoodAdapter.ItemFoodListener {

    private static final String TAG = LogUtils.makeLogTag(BaseBrowseFoodsListFragment.class);

    protected static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    protected static final String BUNDLE_KEY_MEAL_ID = "data_id";
    protected static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";

    protected String mMealDate;
    /**
     * -1 is the default, both here and when the argument is missing from the bundle.
     */
    protected long mMealId = -1;
    protected MealType mMealType;
    protected ItemFoodAdapter mItemFoodAdapter;

    /**
     * The meal type is stored as its integer value and left out when null, in which case
     * onViewCreated leaves mMealType null. The bundle is then completed by createBundle with
     * isSearchMode.
     */
    protected static Bundle createMealBundle(String mealDate, long mealId, MealType mealType, boolean isSearchMode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MEAL_DATE, mealDate);
        bundle.putLong(BUNDLE_KEY_MEAL_ID, mealId);
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        return createBundle(bundle, isSearchMode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The meal fields are read from the arguments before super.onViewCreated runs; missing
        // arguments give an empty bundle and default values.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mMealDate = args.getString(BUNDLE_KEY_MEAL_DATE);
        mMealId = args.getLong(BUNDLE_KEY_MEAL_ID, -1);
        if (args.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(args.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
        super.onViewCreated(view, savedInstanceState);

        // getCategorySelectedId, -1 here, is the hook subclasses use to set the adapter's category
        // argument.
        mItemFoodAdapter = new ItemFoodAdapter(mUniqueId, getContext(), mDataList, getCategorySelectedId(), false, true, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemFoodAdapter);
    }

    protected long getCategorySelectedId() {
        return -1;
    }

    /**
     * First page of the list, with the typed query when there is one.
     */
    protected abstract String getFirstPageUrl(String query);

    protected static String getFoodsUrl(Object... segments) {
        return NetworkUtils.getBaseServerUrl("nutritions", "foods", segments);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        // Before onViewCreated builds the adapter, this does nothing.
        if (mItemFoodAdapter != null) {
            mItemFoodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any earlier page request is cancelled first, so only one answer is applied.
        cancelPendingGetRequest();
        // A null or empty next-page URL means the first page is built from the query.
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : getFirstPageUrl(query);
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getGenericItemsList(new RestApiBrowse.OnGetGenericItemsListListener() {
            @Override
            public void onResult(Pagination pagination, GenericItemsList list) {
                // Answers and failures arriving after the fragment is detached are ignored.
                if (isAdded()) {
                    treatResponse(pagination, toFoodsList(list));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the foods " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, null, null, false);
    }

    /**
     * The rows this list shows: the foods (and categories) of the answer.
     */
    private static DataList<BaseModel> toFoodsList(GenericItemsList list) {
        // Never returns null: a null answer gives an empty list with the default total. Items that
        // are not BaseModel are dropped but total is left as sent, so 3 items with 1 non-BaseModel
        // give 2 rows and the original total.
        DataList<BaseModel> foods = new DataList<>();
        foods.items = new ArrayList<>();
        if (list != null) {
            foods.total = list.total;
            if (list.items != null) {
                for (GenericItem item : list.items) {
                    if (item instanceof BaseModel) {
                        foods.items.add((BaseModel) item);
                    }
                }
            }
        }
        return foods;
    }

    // MARKS - ROWS

    @Override
    public void selectCategory(FoodCategory category) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The category screen also gets the meal data, so a food chosen there goes to the same
            // meal; the category's name becomes its title.
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.BROWSE_FOODS_BY_CATEGORY,
                    BrowseFoodsListByCategoryFragment.createBundle(category, mMealDate, mMealId, mMealType), category.name, null));
        }
    }

    @Override
    public void showFood(FoodPreview foodPreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                    FoodForm.createBundle(foodPreview, mMealDate, mMealType, true, mMealId)));
        }
    }

    /**
     * The foods like this one, or a report of a wrong food.
     */
    @Override
    public void showOverflowMenu(View view, int position, FoodPreview foodPreview) {
        // Menu ids 1 and 2 are local to this popup. Id 1 opens the alternatives list, and any
        // other id, here only 2, opens the report screen.
        androidx.appcompat.widget.PopupMenu menu = new androidx.appcompat.widget.PopupMenu(getContext(), view);
        menu.getMenu().add(0, 1, 0, R.string.browse_by_alternative);
        menu.getMenu().add(0, 2, 1, R.string.report);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.ALTERNATIVE_FOOD,
                        BrowseFoodsListByAlternativeFragment.createBundle(foodPreview, mMealDate, mMealId, mMealType), foodPreview.name, null));
            } else {
                UIUtils.startActivityFade(getActivity(), FoodReportActivity.newInstance(foodPreview));
            }
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
    }
}
