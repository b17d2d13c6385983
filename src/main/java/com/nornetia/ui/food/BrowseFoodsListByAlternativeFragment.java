/*
 * Lists the foods the server offers in place of one food, for the meal the screen was opened for.
 * createBundle adds that food, marshalled to bytes, to the meal bundle; onViewCreated reads it
 * back, and getFirstPageUrl builds the list's address from its id.
 */
package com.nornetia.ui.food;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.util.ParcelableUtils;

/**
 * Foods close to a given one (same use, other nutrients), to swap it in a meal.
 */
public class BrowseFoodsListByAlternativeFragment extends BaseBrowseFoodsListFragment {

    public static final String NAME = "BrowseFoodsListByAlternativeFragment";

    private static final String BUNDLE_KEY_FOOD = "food";

    private FoodPreview mFood;

    public static Bundle createBundle(FoodPreview food, String mealDate, long mealId, MealType mealType) {
        Bundle bundle = createMealBundle(mealDate, mealId, mealType, false);
        bundle.putByteArray(BUNDLE_KEY_FOOD, ParcelableUtils.marshall(food));
        return bundle;
    }

    public static BrowseFoodsListByAlternativeFragment newInstance(Bundle bundle) {
        BrowseFoodsListByAlternativeFragment fragment = new BrowseFoodsListByAlternativeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before the base setup and the load, since getFirstPageUrl reads mFood.id with no
        // null check.
        mFood = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_FOOD), FoodPreview.CREATOR);
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected String getFirstPageUrl(String query) {
        // The query is not used: every first page starts from the food's id and the alternatives
        // path.
        return getFoodsUrl(mFood.id, "alternatives");
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }
}
