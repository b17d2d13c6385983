package com.nornetia.ui.food;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

/**
 * A food: its brand, serving and nutritive values, for the meal it was opened from. Foods like it
 * and a report of a wrong food are offered.
 */
public class FoodForm extends ContentPreviewForm {

    public static final String NAME = "FoodForm";

    private static final String BUNDLE_KEY_FOOD = "food";
    private static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";
    private static final String BUNDLE_KEY_WITH_ALTERNATIVES = "with_alternatives";
    private static final String BUNDLE_KEY_MEAL_ID = "data_id";

    private FoodPreview mFood;
    private String mMealDate;
    private MealType mMealType;
    private boolean mWithAlternatives;
    private long mMealId;

    /**
     * @param withAlternatives the foods like this one can be browsed from here.
     */
    public static Bundle createBundle(FoodPreview food, String mealDate, MealType mealType, boolean withAlternatives, long mealId) {
        Bundle bundle = new Bundle();
        // A full food keeps its own fields (type, category, servings...).
        bundle.putBoolean("is_full_food", food instanceof Food);
        bundle.putByteArray(BUNDLE_KEY_FOOD, food instanceof Food ? ParcelableUtils.marshall((Food) food) : ParcelableUtils.marshall(food));
        bundle.putString(BUNDLE_KEY_MEAL_DATE, mealDate);
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        bundle.putBoolean(BUNDLE_KEY_WITH_ALTERNATIVES, withAlternatives);
        bundle.putLong(BUNDLE_KEY_MEAL_ID, mealId);
        return bundle;
    }

    public static FoodForm newInstance(Bundle args) {
        FoodForm fragment = new FoodForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        byte[] bytes = args.getByteArray(BUNDLE_KEY_FOOD);
        mFood = args.getBoolean("is_full_food") ? ParcelableUtils.unmarshall(bytes, Food.CREATOR) : ParcelableUtils.unmarshall(bytes, FoodPreview.CREATOR);
        mMealDate = args.getString(BUNDLE_KEY_MEAL_DATE);
        if (args.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(args.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
        mWithAlternatives = args.getBoolean(BUNDLE_KEY_WITH_ALTERNATIVES, false);
        mMealId = args.getLong(BUNDLE_KEY_MEAL_ID, -1);
        super.onViewCreated(view, savedInstanceState);
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        refresh();
    }

    @Override
    protected void refreshContent() {
        showImages(null);
        showTitle(mFood.name);
        showSubTitle(mFood.brand);
        showDescription(mFood instanceof Food && ((Food) mFood).category != null ? ((Food) mFood).category.name : null);
        showNutrients(mFood.nutrients);
        showAuthor(mFood instanceof Food ? ((Food) mFood).author : null);
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        if (mWithAlternatives) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.browse_by_alternative), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.ALTERNATIVE_FOOD,
                            BrowseFoodsListByAlternativeFragment.createBundle(mFood, mMealDate, mMealId, mMealType), mFood.name, null));
                }
            });
        }
        setBottomBarButton(R.id.bottom_bar_generic2_button, getString(R.string.report), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(), FoodReportActivity.newInstance(mFood));
            }
        });
        refreshBottomBarVisibility();
    }
}
