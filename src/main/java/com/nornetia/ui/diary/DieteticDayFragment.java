package com.nornetia.ui.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.model.DataList;
import com.nornetia.model.nutrition.DiaryFood;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryMealsList;
import com.nornetia.model.nutrition.DiaryNote;
import com.nornetia.model.nutrition.DiaryRecipe;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemDiaryDieteticDayAdapter;
import com.nornetia.ui.adapter.ItemDiaryDieteticDayAdapter.DietListItem;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.recipe.RecipeForm;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nutrition panel of one diary day: each meal of that day with its foods, recipes and notes, then
 * the day's nutrients against the user's goals. The day comes from the diary pager
 * (ViewPagerWeeklyPageSelectedEvent); a tap opens the content.
 */
public class DieteticDayFragment extends BaseDayFragment<DietListItem> implements ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener {

    public static final String TAG = LogUtils.makeLogTag(DieteticDayFragment.class);
    public static final String NAME = "DieteticDayFragment";

    private ItemDiaryDieteticDayAdapter mItemDiaryDieteticDayAdapter;

    /**
     * The meals of the page, as read from the server; the rows are built from them.
     */
    private final ArrayList<DiaryMeal> mMeals = new ArrayList<>();

    /**
     * The diet parameters, which choose the meals shown; null before they are read.
     */
    private DietParams mDietParams;

    /**
     * @param pageIndex the position of the day in the diary pager
     */
    public static Bundle createBundle(int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, pageIndex);
        return createBundle(bundle, false);
    }

    public static DieteticDayFragment newInstance(Bundle bundle) {
        DieteticDayFragment fragment = new DieteticDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mItemDiaryDieteticDayAdapter = new ItemDiaryDieteticDayAdapter(mUniqueId, null, this, getContext());
        // The adapter shows the rows the base list fills.
        mItemDiaryDieteticDayAdapter.setData(mDataList, false);
        setupList(false);
        ((PagingRecyclerView) mListView).setAdapter(mItemDiaryDieteticDayAdapter);
    }

    @Override
    public void onDestroyView() {
        if (mItemDiaryDieteticDayAdapter != null) {
            mItemDiaryDieteticDayAdapter.removeListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        if (mItemDiaryDieteticDayAdapter != null) {
            mItemDiaryDieteticDayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing is asked before the pager gave this page its day.
     */
    @Override
    protected boolean loadDataListEnable() {
        return !TextUtils.isEmpty(mDateOfThisDay);
    }

    @Override
    protected void refreshData() {
        checkIfIsPast();
        loadDataList();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        final String date = mDateOfThisDay;
        final boolean isFirstPage = TextUtils.isEmpty(nextPageUrl);
        if (isFirstPage) {
            loadDietParams();
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNutrition().getDiaryMeals(new RestApiNutrition.OnGetDiaryMealsListener() {
            @Override
            public void onResult(Pagination pagination, DiaryMealsList meals) {
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getDiaryMeals() #" + date);
                    if (isFirstPage) {
                        mMeals.clear();
                    }
                    // Meal positions count over the whole day, so a next page goes on from here;
                    // the day's nutrients come after its last meal.
                    int firstMealPosition = mMeals.size();
                    mDataList.removeIf(row -> row.mType == ItemDiaryDieteticDayAdapter.TYPE_NUTRIENTS);
                    if (meals != null && meals.items != null) {
                        mMeals.addAll(meals.items);
                    }
                    ArrayList<DietListItem> rows = ItemDiaryDieteticDayAdapter.buildItems(mMeals, mDietParams);
                    DataList<DietListItem> page = new DataList<>(new ArrayList<>());
                    for (DietListItem row : rows) {
                        if (row.mMealPosition >= firstMealPosition) {
                            page.items.add(row);
                        }
                    }
                    page.total = rows.size();
                    treatResponse(pagination, page);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getDiaryMeals() #" + date + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, date, nextPageUrl);
    }

    /**
     * The goals the day is measured against: the server answers a change of the diet with the
     * whole diet, so an empty change reads it.
     */
    private void loadDietParams() {
        getWebServicesModule().provideRestApiNutrition().setDietParams(new RestApiNutrition.OnSetDietParamsListener() {
            @Override
            public void onResult(DietParams data) {
                if (isAdded() && mItemDiaryDieteticDayAdapter != null) {
                    mDietParams = data;
                    // the meals read so far show as the parameters choose
                    if (!mMeals.isEmpty()) {
                        mDataList.clear();
                        mDataList.addAll(ItemDiaryDieteticDayAdapter.buildItems(mMeals, data));
                    }
                    mItemDiaryDieteticDayAdapter.setDietParams(data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to get the diet params " + exception, exception);
            }
        }, new DietParams());
    }

    // region ItemDiaryDieteticDayListener

    @Override
    public void showFood(DiaryMeal meal, DiaryFood food, int position) {
        if (food.food != null && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                    FoodForm.createBundle(food.food, mDateOfThisDay, meal.mealType, !mIsInPast, meal.id, food.id)));
        }
    }

    @Override
    public void showOverflowFoodMenu(View view, DiaryMeal meal, DiaryFood food, int position, int mealPosition) {
        showFood(meal, food, position);
    }

    @Override
    public void consumeFood(DiaryMeal meal, final DiaryFood food, int mealPosition, final boolean consumed) {
        setConsumed(meal, "foods", food.id, consumed, () -> food.isConsumed = consumed);
    }

    @Override
    public void showRecipe(DiaryMeal meal, DiaryRecipe recipe, int position) {
        if (recipe.recipe != null && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.RECIPE,
                    RecipeForm.createBundle(recipe.recipe, false, -1L)));
        }
    }

    @Override
    public void showOverflowRecipeMenu(View view, DiaryMeal meal, DiaryRecipe recipe, int position, int mealPosition) {
        showRecipe(meal, recipe, position);
    }

    @Override
    public void consumeRecipe(DiaryMeal meal, final DiaryRecipe recipe, int mealPosition, final boolean consumed) {
        setConsumed(meal, "recipes", recipe.id, consumed, () -> recipe.isConsumed = consumed);
    }

    @Override
    public void showNote(DiaryMeal meal, DiaryNote note, int position) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NUTRITION_NOTE,
                    NutritionNoteForm.createBundle(meal, note, mDateOfThisDay)));
        }
    }

    @Override
    public void showOverflowNoteMenu(View view, DiaryMeal meal, DiaryNote note, int position) {
        showNote(meal, note, position);
    }

    @Override
    public void consumeNote(DiaryMeal meal, final DiaryNote note, int mealPosition, final boolean consumed) {
        setConsumed(meal, "notes", note.id, consumed, () -> note.isConsumed = consumed);
    }

    // endregion

    /**
     * Saves whether an item of the meal was eaten; once saved, the day is read again so its
     * totals follow.
     *
     * @param onSaved applies the new state to the row's item
     */
    private void setConsumed(DiaryMeal meal, String itemsName, long itemId, boolean consumed, final Runnable onSaved) {
        final String date = mDateOfThisDay;
        getWebServicesModule().provideRestApiNutrition().setDiaryItemConsumed(new RestApiNutrition.OnSetDiaryItemConsumedListener() {
            @Override
            public void onResult(RestApiBase.ResultCode code) {
                if (isAdded()) {
                    onSaved.run();
                    notifyAdapter();
                    EventBus.getDefault().post(new RefreshDiaryDieteticEvent(date));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to setDiaryItemConsumed() " + itemsName + " #" + itemId + " " + exception, exception);
                    // The row goes back to its saved state.
                    notifyAdapter();
                    showTipMessage(exception, null);
                }
            }
        }, meal.id, itemsName, itemId, consumed);
    }

    /**
     * A null date concerns every day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryDieteticEvent event) {
        if (!TextUtils.isEmpty(mDateOfThisDay) && (TextUtils.isEmpty(event.mDate) || TextUtils.equals(event.mDate, mDateOfThisDay))) {
            refreshData();
        }
    }
}
