package com.nornetia.ui.meal;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.meal.MealPreview;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.util.ParcelableUtils;

/**
 * A saved meal (a set of foods eaten together) and its nutritive values.
 */
public class MealForm extends ContentPreviewForm {

    public static final String NAME = "MealForm";

    private static final String BUNDLE_KEY_MEAL = "meal";

    private MealPreview mMeal;

    public static Bundle createBundle(MealPreview meal) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_MEAL, ParcelableUtils.marshall(meal));
        return bundle;
    }

    public static MealForm newInstance(Bundle args) {
        MealForm fragment = new MealForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mMeal = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_MEAL), MealPreview.CREATOR);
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
}
