/*
 * Lists the foods of one category for the meal the screen was opened for. The category travels
 * marshalled in the argument bundle. onViewCreated reads it back before the base setup and the
 * load. It then gives both the selected category id and the category_id parameter of the first
 * page's address.
 */
package com.nornetia.ui.food;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.food.FoodCategory;
import com.nornetia.model.meal.MealType;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;

/**
 * The foods (and sub-categories) of a food category.
 */
public class BrowseFoodsListByCategoryFragment extends BaseBrowseFoodsListFragment {

    public static final String NAME = "BrowseFoodsListByCategoryFragment";

    private static final String BUNDLE_KEY_CATEGORY = "category";

    private FoodCategory mCategory;

    public static Bundle createBundle(FoodCategory category, String mealDate, long mealId, MealType mealType) {
        Bundle bundle = createMealBundle(mealDate, mealId, mealType, false);
        bundle.putByteArray(BUNDLE_KEY_CATEGORY, ParcelableUtils.marshall(category));
        return bundle;
    }

    public static BrowseFoodsListByCategoryFragment newInstance(Bundle bundle) {
        BrowseFoodsListByCategoryFragment fragment = new BrowseFoodsListByCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCategory = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_CATEGORY), FoodCategory.CREATOR);
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected long getCategorySelectedId() {
        // -1 while no category has been read yet, that is before onViewCreated.
        return mCategory != null ? mCategory.id : -1;
    }

    @Override
    protected String getFirstPageUrl(String query) {
        // The query is ignored; only the category's id goes into the address, as category_id.
        return NetworkUtils.formatUrlParameters(getFoodsUrl(), "category_id", mCategory.id);
    }
}
