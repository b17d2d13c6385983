/*
 * Hosts the food and meal browsing screens for a meal date, meal id and optional meal type, all
 * read from launch extras built by createBundle. On a fresh start onCreate adds both browse
 * fragments into their own containers, one marked as the default. showCurrentView then shows one
 * container and posts a ChangeDieteticViewEvent. Unless strict view is requested, a toolbar
 * spinner lets the user switch between foods and meals. In strict view the spinner is hidden and a
 * fixed title and subtitle are set instead.
 */
package com.nornetia.ui.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.ToolBarSpinner;
import com.nornetia.model.meal.MealType;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.ChangeDieteticViewEvent;
import com.nornetia.ui.food.BrowseFoodsFragment;
import com.nornetia.ui.meal.BrowseMealsFragment;
import com.nornetia.ui.widget.MaterialToolbarSpinner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DieteticActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    public static final String NAME = "DieteticActivity";
    public static final String BUNDLE_KEY_MEAL_SELECTION = "meal_selection";
    private static final String BUNDLE_KEY_STRICT_VIEW = "strict_view";
    private static final String BUNDLE_KEY_DEFAULT_VIEW = "default_view";

    /**
     * View codes used for the default view and for spinner positions. FOODS and MEALS can serve as
     * positions because getToolbarDieteticSpinnerItems adds them at indexes 0 and 1.
     */
    public static final int FOODS = 0;
    public static final int MEALS = 1;
    public static final int RECIPES = 2;
    public static final int PLANS = 3;
    public static final int FOOD_BY_BARCODE = 4;

    @BindView(R.id.spinner)
    MaterialToolbarSpinner mMaterialToolbarSpinner;
    @BindView(R.id.foods_fragment_container)
    FrameLayout mFoodsContainerView;
    @BindView(R.id.meals_fragment_container)
    FrameLayout mMealsContainerView;
    private ToolbarSpinnerAdapter mToolbarSpinnerAdapter;

    private String mMealDate;
    private long mMealId;

    private boolean mIsStrictView;
    private boolean mWithMealSelection;
    /**
     * Stays false until the spinner's first selection callback, which onItemSelected swallows
     * because onCreate already shows the default view.
     */
    private boolean mInitDone;
    private int mDefaultView;
    private MealType mMealType;

    /**
     * Shorthand for a normal launch: strict view and meal selection are both off.
     */
    public static Bundle createBundle(int defaultView, String mealDate, long mealId, MealType mealType) {
        return createBundle(defaultView, mealDate, mealId, mealType, false, false);
    }

    public static Bundle createBundle(int defaultView, String mealDate, long mealId, MealType mealType, boolean strictView, boolean doMealSelection) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_STRICT_VIEW, strictView);
        bundle.putInt(BUNDLE_KEY_DEFAULT_VIEW, defaultView);
        bundle.putString("meal_date", mealDate);
        bundle.putLong("data_id", mealId);
        bundle.putBoolean(BUNDLE_KEY_MEAL_SELECTION, doMealSelection);
        // The meal type key is written only when a type exists. onCreate checks containsKey, so
        // mMealType stays null otherwise.
        if (mealType != null) bundle.putInt("meal_type", mealType.getValue());
        return bundle;
    }

    public static Intent newInstance(final Bundle bundle) {
        final Intent i = new Intent(MyApplication.getInstance(), DieteticActivity.class);
        i.putExtras(bundle);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dietetic;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        addBackActionToolbar();
        final Bundle bundle = getIntent().getExtras();
        mIsStrictView = bundle.getBoolean(BUNDLE_KEY_STRICT_VIEW);
        mDefaultView = bundle.getInt(BUNDLE_KEY_DEFAULT_VIEW);
        // With no meal id the value is -1, and with no date it is an empty string. Both are passed
        // on unchanged to the fragments.
        mMealId = bundle.getLong("data_id", -1);
        mMealDate = bundle.getString("meal_date", "");
        mWithMealSelection = bundle.getBoolean(BUNDLE_KEY_MEAL_SELECTION, false);
        if (bundle.containsKey("meal_type")) {
            mMealType = MealType.fromInteger(bundle.getInt("meal_type"));
        }
        // Strict view sets the title only for FOODS and MEALS; any other default view keeps the
        // empty title set above. With a meal type, FOODS shows the meal title, and MEALS shows the
        // diet diary settings title with a parameters subtitle.
        if (mIsStrictView) {
            switch (mDefaultView) {
                case FOODS:
                    setTitle(getString(mMealType != null ? R.string.meal : R.string.diary));
                    setSubtitle(getString(R.string.foods));
                    break;
                case MEALS:
                    if (mMealType != null) {
                        setTitle(getString(R.string.setting_preferences_diet_diary_title));
                        setSubtitle(getString(R.string.parameters));
                    } else {
                        setTitle(getString(R.string.diary));
                        setSubtitle(getString(R.string.meals));
                    }
                    break;
            }
        }
        // Fragments are added only when there is no saved state, so a recreated activity adds none
        // here.
        if (savedInstanceState == null) {
            switch (mDefaultView) {
                case FOODS:
                    createFoodsFragment(true);
                    createMealsFragment(false);
                    break;
                case MEALS:
                    createFoodsFragment(false);
                    createMealsFragment(true);
                    break;
                // RECIPES, PLANS and FOOD_BY_BARCODE add no fragment, and showCurrentView then
                // hides both containers.
                default:
            }
        }
        // The spinner is set up before the first showCurrentView call. The selection callback it
        // fires on setup is the one onItemSelected ignores.
        initSpinner();
        showCurrentView(mDefaultView);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void createFoodsFragment(boolean defaultFragment) {
        final BrowseFoodsFragment foodsFragment = BrowseFoodsFragment.newInstance(defaultFragment, mMealDate, mMealId, mMealType);
        addFragment(foodsFragment, BrowseFoodsFragment.NAME, R.id.foods_fragment_container);
    }

    private void createMealsFragment(boolean defaultFragment) {
        final BrowseMealsFragment mealsFragment = BrowseMealsFragment.newInstance(defaultFragment, mMealDate, mMealId, mMealType, mWithMealSelection);
        addFragment(mealsFragment, BrowseMealsFragment.NAME, R.id.meals_fragment_container);
    }

    private void initSpinner() {
        // We add a spinner that will act as the toolbar's title.
        if (!mIsStrictView) {
            mToolbarSpinnerAdapter = new ToolbarSpinnerAdapter(getToolbarDieteticSpinnerItems(), this);
            mMaterialToolbarSpinner.setAdapter(mToolbarSpinnerAdapter);
            // The highlighted dropdown row and the spinner's starting position both follow the
            // default view, so e.g. MEALS (1) starts on the second item.
            mToolbarSpinnerAdapter.setCurrentSelection(mDefaultView);
            mMaterialToolbarSpinner.setDefaultPosition(mDefaultView);
            mMaterialToolbarSpinner.setOnItemSelectedListener(this);
        } else {
            mMaterialToolbarSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Only foods and meals are offered, in this order, so each list index equals its view
     * constant.
     */
    private List<ToolBarSpinner> getToolbarDieteticSpinnerItems() {
        final List<ToolBarSpinner> toolBarSpinnerList = new ArrayList<>();
        toolBarSpinnerList.add(new ToolBarSpinner(FOODS, getString(R.string.foods), R.drawable.ic_food));
        toolBarSpinnerList.add(new ToolBarSpinner(MEALS, getString(R.string.meals), R.drawable.ic_meal));
        return toolBarSpinnerList;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // After the first callback, the spinner position is used directly as the view constant,
        // e.g. position 1 shows meals.
        if (mInitDone) {
            mToolbarSpinnerAdapter.setCurrentSelection(position);
            showCurrentView(position);
        } else {
            mInitDone = true;
        }
    }

    private void showCurrentView(final int position) {
        // The switch runs 50 ms later on the spinner's message queue rather than at once.
        mMaterialToolbarSpinner.postDelayed(() -> {
            // A position that is neither FOODS nor MEALS leaves both containers gone. The event
            // still carries that position.
            mFoodsContainerView.setVisibility(position == FOODS ? View.VISIBLE : View.GONE);
            mMealsContainerView.setVisibility(position == MEALS ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new ChangeDieteticViewEvent(position));
        }, 50);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
