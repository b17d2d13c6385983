package com.nornetia.ui.meal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.meal.MealPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.event.SelectMealEvent;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.util.ParcelableUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A saved meal (a set of foods eaten together) and its nutritive values. Opened for a meal of a
 * day, its foods can go into that meal.
 */
public class MealForm extends ContentPreviewForm {

    public static final String NAME = "MealForm";

    private static final String BUNDLE_KEY_MEAL = "meal";
    private static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";

    private MealPreview mMeal;
    private String mMealDate;
    private MealType mMealType;

    /**
     * @param mealDate the day (server format) of the diary meal to fill, or null
     * @param mealType the diary meal to fill, or null
     */
    public static Bundle createBundle(MealPreview meal, String mealDate, MealType mealType) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_MEAL, ParcelableUtils.marshall(meal));
        bundle.putString(BUNDLE_KEY_MEAL_DATE, mealDate);
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        return bundle;
    }

    public static MealForm newInstance(Bundle args) {
        MealForm fragment = new MealForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mMeal = ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_MEAL), MealPreview.CREATOR);
        mMealDate = args.getString(BUNDLE_KEY_MEAL_DATE);
        if (args.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(args.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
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
        showTitle(mMeal.name);
        showSubTitle(null);
        showDescription(null);
        showNutrients(mMeal.nutrients);
        showAuthor(null);
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        if (!TextUtils.isEmpty(mMealDate) && mMealType != null) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.add), v -> addToDiary());
        }
        refreshBottomBarVisibility();
    }

    /**
     * Puts the foods of the meal into the meal of the day; once saved, that day of the diary is
     * read again and the meal pickers close.
     */
    private void addToDiary() {
        setBottomBarButtonsEnabled(false);
        final String date = mMealDate;
        getWebServicesModule().provideRestApiNutrition().addMealToDiary(
                createAddToDiaryListener(date, mMeal.id, () -> EventBus.getDefault().post(new SelectMealEvent())), date, mMealType, mMeal.id);
    }
}
