/*
 * Searches foods by a typed keyword for a meal. Each query started becomes the keyword parameter
 * of the first page's address. A non-empty query is first handed to the activity to keep, when the
 * activity takes it.
 */
package com.nornetia.ui.food;

import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.search.OnSaveSearchQueryListener;
import com.nornetia.util.NetworkUtils;

/**
 * Foods found by the name typed in SearchActivity.
 */
public class BrowseFoodsListBySearchFragment extends BaseBrowseFoodsListFragment {

    public static final String NAME = "BrowseFoodsListBySearchFragment";

    public static Bundle createBundle(String mealDate, long mealId, MealType mealType) {
        return createMealBundle(mealDate, mealId, mealType, true);
    }

    public static BrowseFoodsListBySearchFragment newInstance(Bundle bundle) {
        BrowseFoodsListBySearchFragment fragment = new BrowseFoodsListBySearchFragment();
        // With no bundle, it falls back to one with no meal date, meal id -1 and no meal type.
        fragment.setArguments(bundle != null ? bundle : createBundle(null, -1, null));
        return fragment;
    }

    @Override
    protected String getFirstPageUrl(String query) {
        return NetworkUtils.formatUrlParameters(getFoodsUrl(), "keyword", query);
    }

    @Override
    public void onStartSearchQuery(String query) {
        // The query is kept as a suggestion for the next searches.
        if (!TextUtils.isEmpty(query) && getActivity() instanceof OnSaveSearchQueryListener) {
            ((OnSaveSearchQueryListener) getActivity()).onSaveSearchQuery(query);
        }
        // An empty query is not saved but is still loaded.
        loadDataList(query);
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.foods);
    }

    @Override
    protected int getInitIcon() {
        return R.drawable.ic_big_search;
    }
}
