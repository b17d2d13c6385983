package com.nornetia.ui.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.FoodDialogFragment;
import com.nornetia.ui.dialog.ServingDialogFragment;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.slice.SliceServing;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * A food: its brand, serving and nutritive values, for the meal it was opened from. Opened from a
 * food list for a meal of a day, the food goes into that meal; foods like it and a report of a
 * wrong food are offered.
 */
public class FoodForm extends ContentPreviewForm {

    public static final String NAME = "FoodForm";
    private static final String TAG = LogUtils.makeLogTag(FoodForm.class);

    private static final String BUNDLE_KEY_FOOD = "food";
    private static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";
    private static final String BUNDLE_KEY_WITH_ALTERNATIVES = "with_alternatives";
    private static final String BUNDLE_KEY_MEAL_ID = "data_id";
    private static final String BUNDLE_KEY_DIARY_FOOD_ID = "diary_food_id";

    private FoodPreview mFood;
    private String mMealDate;
    private MealType mMealType;
    private boolean mWithAlternatives;
    private long mMealId;
    /**
     * The entry of the diary meal that holds the food, or -1: such a food can be taken out of it.
     */
    private long mDiaryFoodId;
    private SliceServing mServingView;
    /**
     * The serving and how many of it go into the meal.
     */
    private Serving mServing;
    private String mNbOfServings;

    /**
     * @param withAlternatives the foods like this one can be browsed from here.
     */
    public static Bundle createBundle(FoodPreview food, String mealDate, MealType mealType, boolean withAlternatives, long mealId) {
        return createBundle(food, mealDate, mealType, withAlternatives, mealId, -1L);
    }

    /**
     * @param diaryFoodId the entry of the diary meal mealId that holds the food
     */
    public static Bundle createBundle(FoodPreview food, String mealDate, MealType mealType, boolean withAlternatives, long mealId,
                                      long diaryFoodId) {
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
        bundle.putLong(BUNDLE_KEY_DIARY_FOOD_ID, diaryFoodId);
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
        mDiaryFoodId = args.getLong(BUNDLE_KEY_DIARY_FOOD_ID, -1);
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        startDataLoading();
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.food_form;
    }

    @Override
    protected void bindChildForm(View rootLayout) {
        super.bindChildForm(rootLayout);
        mServingView = rootLayout.findViewById(R.id.serving);
    }

    /**
     * A list gives a preview of the food: the servings it can be added with and its detailed
     * nutrients come with the whole food, read before the page is shown. A food of a diary meal
     * keeps the serving the meal holds.
     */
    @Override
    protected void startDataLoading() {
        if (mFood instanceof Food || !canAddToDiary() || !isConnectivityAvailable()) {
            refresh();
            return;
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNutrition().getFood(new RestApiNutrition.OnGetFoodByBarcodeListener() {
            @Override
            public void onResult(Food data) {
                if (isAdded()) {
                    if (data != null) {
                        mFood = data;
                    }
                    refresh();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getFood() #" + mFood.id + " " + exception, exception);
                    refresh();
                }
            }
        }, mFood.id);
    }

    @Override
    protected void refreshContent() {
        showImages(null);
        showTitle(mFood.name);
        showSubTitle(mFood.brand);
        showDescription(mFood instanceof Food && ((Food) mFood).category != null ? ((Food) mFood).category.name : null);
        showNutrients(mFood.nutrients);
        showAuthor(mFood instanceof Food ? ((Food) mFood).author : null);
        showServing();
    }

    /**
     * The amount, serving and meal the food is added with; only while it can be added.
     */
    private void showServing() {
        mServingView.setVisibility(canAddToDiary() ? View.VISIBLE : View.GONE);
        if (!canAddToDiary()) {
            return;
        }
        if (mServing == null) {
            mServing = mFood.serving != null ? mFood.serving : getFirstServing();
            mNbOfServings = mServing != null && !TextUtils.isEmpty(mServing.nbOfServings) ? mServing.nbOfServings : "1";
        }
        mServingView.setValue(mNbOfServings);
        mServingView.setScale(mServing != null ? mServing.name : null);
        mServingView.setScaleIconVisibility(getFirstServing() != null ? View.VISIBLE : View.GONE);
        mServingView.setMealType(mMealType);
        mServingView.setValueChangedListener(value -> mNbOfServings = value);
        mServingView.setScaleClickListener(v -> {
            if (getFirstServing() != null && mMultiClicksFilter.isClickEnable()) {
                showServingsDialog();
            }
        });
        mServingView.setMealTypeClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                showMealTypesDialog(mealType -> {
                    mMealType = mealType;
                    mServingView.setMealType(mMealType);
                });
            }
        });
    }

    /**
     * The first of the servings a whole food offers, or null.
     */
    private Serving getFirstServing() {
        return mFood instanceof Food && ((Food) mFood).servings != null && !((Food) mFood).servings.isEmpty()
                ? ((Food) mFood).servings.get(0) : null;
    }

    private void showServingsDialog() {
        if (mServing == null) {
            mServing = getFirstServing();
        }
        new ServingDialogFragment.Builder(getActivity())
                .setServings(((Food) mFood).servings)
                .setCurrentSelection(mServing)
                .setOnActionDialogSelectedListener(new ServingDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(Serving serving) {
                        mServing = serving;
                        mServingView.setScale(serving.name);
                    }

                    @Override
                    public void onChoiceSelected(int choice) {
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                })
                .create();
    }

    /**
     * Opened from a food list for a meal of a day (no diary meal yet holds the food): the food can
     * go into that meal.
     */
    private boolean canAddToDiary() {
        return !TextUtils.isEmpty(mMealDate) && mMealType != null && mDiaryFoodId == -1;
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        if (canAddToDiary()) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.add), v -> addToDiary());
        }
        if (mWithAlternatives) {
            setBottomBarButton(R.id.bottom_bar_generic2_button, getString(R.string.browse_by_alternative), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.ALTERNATIVE_FOOD,
                            BrowseFoodsListByAlternativeFragment.createBundle(mFood, mMealDate, mMealId, mMealType), mFood.name, null));
                }
            });
        }
        refreshBottomBarVisibility();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_food_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The food's actions: a food of a diary meal can be taken out of it, a food made by someone
     * else can be reported. A preview carries no author, so it is never the user's own.
     */
    @Override
    protected void openOptionsBottomSheet() {
        Food food = mFood instanceof Food ? (Food) mFood : new Food();
        new FoodDialogFragment.Builder(getActivity(), food, true, mDiaryFoodId != -1)
                .setOnActionDialogSelectedListener(choice -> {
                    if (!mMultiClicksFilter.isClickEnable()) {
                        return;
                    }
                    if (FoodDialogFragment.getAction(choice) == FoodDialogFragment.Action.REPORT) {
                        UIUtils.startActivityFade(getActivity(), FoodReportActivity.newInstance(mFood));
                    } else if (FoodDialogFragment.getAction(choice) == FoodDialogFragment.Action.DELETE) {
                        removeFromDiary();
                    }
                })
                .create();
    }

    /**
     * Takes the food out of its diary meal; once done, that day of the diary is read again and
     * this screen closes.
     */
    private void removeFromDiary() {
        final String date = mMealDate;
        getWebServicesModule().provideRestApiNutrition().removeFoodFromDiary(new RestApiNutrition.OnRemoveFromDiaryListener() {
            @Override
            public void onResult(RestApiBase.ResultCode code) {
                LogUtils.LOGD(TAG, "Successful to removeFoodFromDiary() #" + mDiaryFoodId);
                EventBus.getDefault().post(new RefreshDiaryDieteticEvent(date));
                if (isAdded()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to removeFoodFromDiary() #" + mDiaryFoodId, exception);
                if (isAdded()) {
                    showTipMessage(exception, null);
                }
            }
        }, mMealId, mDiaryFoodId);
    }

    /**
     * Puts the food into the meal of the day; once saved, that day of the diary is read again and
     * this screen closes.
     */
    private void addToDiary() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        setBottomBarButtonsEnabled(false);
        final String date = mMealDate;
        getWebServicesModule().provideRestApiNutrition().addFoodToDiary(createAddToDiaryListener(date, mFood.id, () -> {
            if (isAdded()) {
                getActivity().finish();
            }
        }), date, mMealType, mFood.id, mServing, mNbOfServings);
    }
}
