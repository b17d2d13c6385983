/*
 * Walks the user through two pages to create a food and save it on the server. One Food object is
 * built up across the pages: the barcode comes from the intent or the code reader, and the
 * category and type from choice dialogs. Name, brand and an optional custom serving are read from
 * the step views in save. The page views are created by the pager adapter and reached through
 * fields, so a handler finds them only once their page exists. Once the server saves the food, the
 * food screen opens for the meal date, type and id the wizard got, and the wizard exits.
 */
package com.nornetia.ui.food.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodCategory;
import com.nornetia.model.food.FoodType;
import com.nornetia.model.food.FoodTypesList;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.CustomServingType;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.wizard.BaseChoicesWizardActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Creates a food the library lacks (typically after an unknown barcode): its name, brand, barcode
 * and category, then its type and serving. The saved food opens for the meal it was made for.
 */
public class FoodWizardActivity extends BaseChoicesWizardActivity implements FoodMainStepView.OnFoodMainInformationListener,
        FoodServingStepView.OnFoodServingListener {

    private static final String TAG = LogUtils.makeLogTag(FoodWizardActivity.class);
    public static final String NAME = "FoodWizardActivity";

    private static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";
    private static final String BUNDLE_KEY_BARCODE = "barcode";
    private static final String BUNDLE_KEY_MEAL_ID = "data_id";

    private String mMealDate;
    private MealType mMealType;
    private long mMealId;
    /**
     * Final: one object for the whole wizard, filled by the dialogs, the reader event and save,
     * then sent by createFood.
     */
    private final Food mFood = new Food();
    /**
     * The serving unit shown on the serving page; it starts as grams, and its ordinal marks the
     * current entry in the unit dialog.
     */
    private CustomServingType mCustomServingType = CustomServingType.GRAM;

    /**
     * Both stay null until the adapter creates their page.
     */
    private FoodMainStepView mMainStepView;
    private FoodServingStepView mServingStepView;

    /**
     * A null meal type leaves its extra out, so onCreate keeps mMealType null.
     */
    public static Intent newInstance(String mealDate, MealType mealType, String barcode, long mealId) {
        Intent intent = new Intent(MyApplication.getInstance(), FoodWizardActivity.class);
        intent.putExtra(BUNDLE_KEY_MEAL_DATE, mealDate);
        if (mealType != null) {
            intent.putExtra(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        intent.putExtra(BUNDLE_KEY_BARCODE, barcode);
        intent.putExtra(BUNDLE_KEY_MEAL_ID, mealId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extras, an empty bundle gives a null date and barcode, no meal type and meal id
        // -1.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mMealDate = extras.getString(BUNDLE_KEY_MEAL_DATE);
        if (extras.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(extras.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
        mMealId = extras.getLong(BUNDLE_KEY_MEAL_ID, -1);
        mFood.barcode = extras.getString(BUNDLE_KEY_BARCODE);
        // The fields, the barcode among them, are set before the base onCreate runs.
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.barcode_unknown_create_food));
    }

    @Override
    protected WizardPagerAdapter createAdapter() {
        return new WizardPagerAdapter(this) {
            @Override
            protected View instantiateView(int position) {
                // The adapter has two pages: position 0 is the name and barcode page, any other
                // the serving page.
                if (position == 0) {
                    mMainStepView = new FoodMainStepView(FoodWizardActivity.this);
                    mMainStepView.setFood(mFood);
                    mMainStepView.setBarcodeValue(mFood.barcode);
                    return mMainStepView;
                }
                mServingStepView = new FoodServingStepView(FoodWizardActivity.this);
                mServingStepView.setFood(mFood);
                mServingStepView.setCustomServingType(mCustomServingType);
                return mServingStepView;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    @Override
    protected String getActionName(int index) {
        // The first page's button reads next, the second's validate.
        return getString(index == 0 ? R.string.next : R.string.validate);
    }

    @Override
    protected void doUserAction(int index) {
        // Both pages' action only moves on a step; nothing is checked here.
        goNextStep();
    }

    // MARKS - MAIN STEP

    @Override
    public void onShowFoodCategories() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<FoodCategory>() {
            @Override
            public void onResult(Pagination pagination, DataList<FoodCategory> data) {
                // A finished activity or an empty list ends here with nothing shown and no error.
                if (isFinishing() || data == null || data.items == null || data.items.isEmpty()) {
                    return;
                }
                final ArrayList<FoodCategory> categories = data.items;
                // Titles follow the list order, so the chosen index picks the category back from
                // the same list.
                String[] titles = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    titles[i] = categories.get(i).name;
                }
                showChoices(getString(R.string.foods), titles, -1, choice -> {
                    mFood.category = categories.get(choice);
                    mMainStepView.setCategoryName(mFood.category.name);
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to get the food categories " + exception, exception);
                showError(getString(R.string.loading_data_failed_title));
            }
        }, NetworkUtils.getBaseServerUrl("nutritions", "foods", "categories"), new TypeToken<DataList<FoodCategory>>() { }.getType());
    }

    @Override
    public void onRunBarcodeReader() {
        if (mMultiClicksFilter.isClickEnable()) {
            // The screen's unique id goes with the scan so onEvent can tell its own result from
            // another screen's.
            UIUtils.startActivityFade(this, CodeReaderActivity.newInstance(CodeReaderActivity.createBundle(CodeReaderActivity.ScanType.FOOD_WIZARD, mUniqueId)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeReaderEvent event) {
        // A scan started elsewhere, or one arriving before the first page exists, is dropped; a
        // scan with no barcode clears it.
        if (event.mUniqueIdSrc == mUniqueId && mMainStepView != null) {
            mFood.barcode = event.mBarcode != null ? event.mBarcode.content : null;
            mMainStepView.setBarcodeValue(mFood.barcode);
        }
    }

    // MARKS - SERVING STEP

    @Override
    public void onShowFoodType() {
        final FoodTypesList types = FoodTypesList.getFoodTypes();
        // No known food types, or a repeated tap, shows nothing.
        if (types == null || types.isEmpty() || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        String[] titles = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            titles[i] = types.get(i).name;
        }
        showChoices(getString(R.string.foods), titles, -1, choice -> {
            FoodType type = types.get(choice);
            mFood.type = type;
            mServingStepView.setFoodType(type);
        });
    }

    @Override
    public void onShowCustomServingType() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final CustomServingType[] servingTypes = CustomServingType.values();
        String[] titles = new String[servingTypes.length];
        for (int i = 0; i < servingTypes.length; i++) {
            // Titles follow values(), so the ordinal of mCustomServingType marks the current unit
            // and the chosen index maps back to it.
            titles[i] = servingTypes[i].toString();
        }
        showChoices(getString(R.string.serving_type_gram), titles, mCustomServingType.ordinal(), choice -> {
            mCustomServingType = servingTypes[choice];
            mServingStepView.setCustomServingType(mCustomServingType);
        });
    }

    // MARKS - SAVE

    @Override
    protected void save() {
        // Name and brand are read from the first page only now, at save time.
        mFood.name = mMainStepView.getName();
        mFood.brand = mMainStepView.getBrand();
        // A custom serving replaces the food's servings with a list holding just that one, marked
        // as the user's; without one, the servings are left as they are.
        if (mServingStepView != null && mServingStepView.isCustomServingUsed()) {
            Serving serving = new Serving();
            serving.name = mServingStepView.getCustomServingName();
            serving.nbOfServings = mServingStepView.getCustomServingValue();
            serving.isMine = true;
            mFood.servings = new ArrayList<>();
            mFood.servings.add(serving);
        }
        // destroyCurrentDialog runs in both answers, unless the activity is already finishing.
        showWaitingPopup();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNutrition().createFood(new RestApiNutrition.OnGetFoodByBarcodeListener() {
            @Override
            public void onResult(Food data) {
                if (isFinishing()) {
                    return;
                }
                destroyCurrentDialog();
                UIUtils.startActivityFade(FoodWizardActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                        FoodForm.createBundle(data != null ? data : mFood, mMealDate, mMealType, false, mMealId)));
                exit();
            }

            @Override
            public void onFailure(GenericException exception) {
                if (!isFinishing()) {
                    destroyCurrentDialog();
                    LogUtils.LOGE(TAG, "Failed to createFood() " + exception, exception);
                    // On failure the wizard stays open with what was entered, showing an error.
                    showError(getString(R.string.loading_data_failed_title));
                }
            }
        }, mFood);
    }
}
