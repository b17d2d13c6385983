/*
 * Loads the diet parameters by sending an empty DietParams through setDietParams, then shows them
 * on a pager of seven step views that cannot be swiped, each built once and refreshed from the
 * shared mParams. The step views call back through the listener interfaces. Each edit opens a
 * number or list dialog and writes into mParams. Most edits then queue a background NutritionJob
 * at once through send(). Meal energy and nutrient percentages wait for the save button, and their
 * earlier values are kept in mUnsavedGoals so that going back can restore them. A
 * RefreshDiaryDietParamsEvent replaces mParams and refreshes every page; leaving from the main
 * page posts a diary refresh event if anything was applied.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.NutritionJob;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.nutrition.PhysicalActivitiesList;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.event.RefreshDiaryDietParamsChangedEvent;
import com.nornetia.ui.event.SelectMealEvent;
import com.nornetia.ui.nutrition.DieteticActivity;
import com.nornetia.ui.settings.UserProfilePreferenceFragment;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's diet parameters: body data, energy and nutrient goals, and how the nutrition diary
 * shows the meals. The main page lists them; the energy by meal, nutrients, displayed meals,
 * default meals and suggestions open their own page. Each change is sent at once, except on the
 * energy by meal and nutrients pages, whose values go together with their save button.
 */
public class DietParamsActivity extends BaseActivity implements DietMainStepView.OnMainGoalsListener,
        DietEnergyStepView.OnEnergyGoalListener, DietEnergyByMealStepView.OnEnergyByMealListener,
        DietNutrientsStepView.OnNutrientGoalListener, DietDisplayByMealStepView.OnDietDisplayByMealListener,
        DietDefaultMealStepView.OnDietDefaultMealListener, DietSuggestionByMealStepView.OnDietSuggestionByMealListener {

    private static final String TAG = LogUtils.makeLogTag(DietParamsActivity.class);
    public static final String NAME = "DietParamsActivity";

    /**
     * Intent extra read once in onCreate; when it is true the energy page opens as soon as the
     * first load succeeds.
     */
    private static final String BUNDLE_KEY_SHOW_ENERGY_GOAL = "show_energy_goal";

    /**
     * Page indexes double as indexes into mPages and as pager positions; the adapter's switch must
     * build the matching view for each, with PAGE_MAIN falling to its default branch.
     */
    private static final int PAGE_MAIN = 0;
    private static final int PAGE_ENERGY = 1;
    private static final int PAGE_ENERGY_BY_MEAL = 2;
    private static final int PAGE_NUTRIENTS = 3;
    private static final int PAGE_DISPLAY_BY_MEAL = 4;
    private static final int PAGE_DEFAULT_MEAL = 5;
    private static final int PAGE_SUGGESTION_BY_MEAL = 6;
    /**
     * Sizes mPages, the adapter count and the offscreen limit, so it must equal the number of
     * PAGE_ constants.
     */
    private static final int NB_PAGES = 7;

    @BindView(R.id.pager) NoSwipePager mViewPager;
    @BindView(R.id.default_view) DefaultShimmerPageView mDefaultView;
    @BindView(R.id.bottom_bar_buttons) BottomBarButtonsView mBottomBarButtonsView;

    /**
     * Null until the first load answers; most editors return early while it is null. The job
     * result event can replace it with a new object while a dialog is open.
     */
    private DietParams mParams;
    /**
     * Lazily filled by the adapter; an entry stays null until the pager first instantiates that
     * position.
     */
    private final BaseWizardDietView[] mPages = new BaseWizardDietView[NB_PAGES];
    private boolean mIsShowEnergyGoal;
    /**
     * Set once any change is sent or a job result is applied; read only when leaving from the main
     * page.
     */
    private boolean mIsModified;
    /**
     * For each goal edited but not yet sent, its value before the first such edit; later edits of
     * the same goal leave the entry alone, so a discard restores the original.
     */
    private final Map<DietGoalType, String> mUnsavedGoals = new HashMap<>();

    /**
     * @param showEnergyGoal opens the screen on the energy goal page.
     */
    public static Bundle createBundle(boolean showEnergyGoal) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_SHOW_ENERGY_GOAL, showEnergyGoal);
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), DietParamsActivity.class);
        // A null bundle gives an intent without extras, which onCreate reads as not opening the
        // energy page.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_diet_params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.setting_preferences_diet_diary_title));
        setSubtitle(getString(R.string.parameters));
        addBackActionToolbar(R.drawable.ic_close_tb, v -> onBackPressed());

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key both mean false.
        mIsShowEnergyGoal = extras != null && extras.getBoolean(BUNDLE_KEY_SHOW_ENERGY_GOAL, false);

        // Swiping is off, so pages change only through showPage; a limit of NB_PAGES keeps every
        // page attached while switching.
        mViewPager.setIsPagingEnabled(false);
        mViewPager.setOffscreenPageLimit(NB_PAGES);
        mViewPager.setAdapter(new DietPagesAdapter());
        // Stays hidden until the meal energy or nutrients page asks for its save button.
        mBottomBarButtonsView.setVisibility(View.GONE);
        // The placeholder shows the pages once the params are loaded.
        mDefaultView.setDataPageView(mViewPager);

        loadParams();
    }


    /**
     * The server answers a change of the diet with the whole diet, so an empty change reads it.
     */
    private void loadParams() {
        mDefaultView.isConnectivityAvailable(true);
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNutrition().setDietParams(new RestApiNutrition.OnSetDietParamsListener() {
            @Override
            public void onResult(DietParams data) {
                // Answers that arrive while the activity is finishing are dropped.
                if (!isFinishing()) {
                    // A null answer still leaves mParams non-null; goals it lacks are then skipped
                    // by the editors, which return on a null goal.
                    mParams = data != null ? data : new DietParams();
                    mDefaultView.adviseDataTreatment(true);
                    // Refreshes only pages already built; a page built later is filled in
                    // instantiateItem.
                    refreshPages(false);
                    // The requested page is shown only after data exists, so it never opens empty.
                    if (mIsShowEnergyGoal) {
                        showPage(PAGE_ENERGY);
                    }
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (!isFinishing()) {
                    LogUtils.LOGE(TAG, "Failed to get the diet params " + exception, exception);
                    // mParams keeps its earlier value; the placeholder offers a refresh action
                    // that runs loadParams again.
                    mDefaultView.adviseDataTreatment(false, getString(R.string.loading_data_failed_title), exception.getMessage(),
                            getString(R.string.refresh), v -> loadParams());
                }
            }
        }, new DietParams());
    }

    /**
     * Pushes mParams into every built page, passing null as the second argument; does nothing
     * before the first load.
     */
    private void refreshPages(boolean delayed) {
        if (mParams == null) {
            return;
        }
        for (BaseWizardDietView page : mPages) {
            if (page != null) {
                page.refresh(mParams, null, delayed);
            }
        }
    }

    private void showPage(int page) {
        // Animated switch; the toolbar shows a close icon on the main page and an up icon
        // elsewhere, both routed to onBackPressed.
        mViewPager.setCurrentItem(page, true);
        addBackActionToolbar(page == PAGE_MAIN ? R.drawable.ic_close_tb : R.drawable.ic_up_tb, v -> onBackPressed());
        // On the meal energy and nutrients pages the bar's visibility is left to those pages'
        // save-button callbacks.
        if (page != PAGE_ENERGY_BY_MEAL && page != PAGE_NUTRIENTS) {
            mBottomBarButtonsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // On a sub-page, back drops unsaved goal edits and returns to the main page. On the main
        // page, it notifies the diary if something was applied, then exits.
        if (mViewPager.getCurrentItem() != PAGE_MAIN) {
            discardUnsavedGoals();
            showPage(PAGE_MAIN);
        } else {
            if (mIsModified) {
                EventBus.getDefault().post(new RefreshDiaryDietParamsChangedEvent());
            }
            exit();
        }
    }

    /**
     * The diet parameters page reports its validation errors here.
     */
    public void showError(String message) {
        showTipMessage(message);
    }

    private void discardUnsavedGoals() {
        // Puts back each goal's value from before its first unsent edit. Example: breakfast 20
        // edited to 25 then 30 without saving leaves 20 in the map, so back restores 20. Types no
        // longer present in mParams are skipped.
        if (mParams != null) {
            for (Map.Entry<DietGoalType, String> entry : mUnsavedGoals.entrySet()) {
                DietGoal goal = mParams.getGoal(entry.getKey());
                if (goal != null) {
                    goal.value = entry.getValue();
                }
            }
        }
        // Cleared even when mParams is null, so stale restore values never outlive a discard.
        mUnsavedGoals.clear();
        refreshPages(false);
    }

    private void send() {
        // The map is cleared first because every pending edit is now part of what is sent and no
        // longer needs restoring.
        mUnsavedGoals.clear();
        mIsModified = true;
        // The job receives the whole current mParams; a new copy of the params can come back later
        // through the RefreshDiaryDietParamsEvent handler below.
        MyApplication.getInstance().getJobManager().addJobInBackground(NutritionJob.setDietParams(mParams));
        refreshPages(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionJob.RefreshDiaryDietParamsEvent event) {
        // A success carrying params replaces mParams wholesale and drops any unsent edits with
        // their restore values. A success without params changes nothing. A failure only shows a
        // tip.
        if (event.mIsSuccessful && event.mDietParams != null) {
            mParams = event.mDietParams;
            mUnsavedGoals.clear();
            mIsModified = true;
            refreshPages(false);
        } else if (!event.mIsSuccessful) {
            showTipMessage(getString(R.string.loading_data_failed_title));
        }
    }

    // MARKS - EDITORS

    private interface OnValueListener {
        /**
         * Receives the picked value as a string, or null when the dialog's clear action is used.
         */
        void onValue(String value);
    }

    /**
     * Ignored during the multi-click guard window. Min and max go to the dialog as strings, and
     * the dialog is held only through a weak reference in mCurrentDialogFragment.
     */
    private void editNumber(String title, String value, int min, int max, String scale, OnValueListener listener) {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(new NumberPickerDialogFragment.Builder(this)
                .setTitle(title)
                .setup(value, Integer.toString(min), Integer.toString(max), scale, null, null, true, null)
                .setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String selected, boolean checked) {
                        listener.onValue(selected);
                    }

                    @Override
                    public void onClearClick(boolean checked) {
                        // Clearing hands null to the listener, which stores it as the value.
                        listener.onValue(null);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    /**
     * Edits a goal; with sendNow false the value waits for the page's save button.
     */
    private void editGoal(DietGoalType type, int min, int max, String scale, boolean sendNow) {
        // No dialog opens before the first load or when the params lack this goal type.
        final DietGoal goal = mParams != null ? mParams.getGoal(type) : null;
        if (goal == null) {
            return;
        }
        editNumber(goal.name, goal.value, min, max, scale, value -> setGoal(type, goal, value, sendNow));
    }

    private void setGoal(DietGoalType type, DietGoal goal, String value, boolean sendNow) {
        // the answer of an earlier save may have replaced the parameters meanwhile
        DietGoal edited = mParams.getGoal(type);
        // The goal is looked up again because the job result may have swapped mParams while the
        // dialog was open; the captured goal is used only when the type is gone.
        DietGoal target = edited != null ? edited : goal;
        // Only the first unsent edit per type records a restore value; a sent edit records none.
        if (!sendNow && !mUnsavedGoals.containsKey(type)) {
            mUnsavedGoals.put(type, target.value);
        }
        target.value = value;
        // Sent edits go out at once; unsent ones only redraw the pages so the page can show the
        // new total.
        if (sendNow) {
            send();
        } else {
            refreshPages(false);
        }
    }

    private void setDiary(DietDiaryType type, boolean checked) {
        // Stores the flag as the string "true" or "false" and sends it at once; a diary entry
        // missing from the params is ignored.
        DietDiary diary = mParams != null ? mParams.getDiary(type) : null;
        if (diary != null) {
            diary.value = Boolean.toString(checked);
            send();
        }
    }

    private void showSaveButton(boolean visible) {
        if (visible) {
            // Validation first checks the current page's shares; only when their total passes are
            // they sent, followed by a return to the main page.
            mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.validate), v -> {
                // a split goes only once its shares add up, the page showing its total meanwhile
                int page = mViewPager.getCurrentItem();
                // && binds tighter than ||, so each total check applies only on its own page. The
                // casts match the view types the adapter builds at those indexes.
                if (page == PAGE_ENERGY_BY_MEAL && !((DietEnergyByMealStepView) mPages[page]).checkEnergyByMealTotal()
                        || page == PAGE_NUTRIENTS && !((DietNutrientsStepView) mPages[page]).checkNutrientsTotal()) {
                    showError(getString(R.string.dietetic_goal_total_error));
                    return;
                }
                // send() clears mUnsavedGoals before showPage, so the return to the main page
                // discards nothing.
                send();
                showPage(PAGE_MAIN);
            });
            mBottomBarButtonsView.setVisibility(View.VISIBLE);
        } else {
            mBottomBarButtonsView.setVisibility(View.GONE);
        }
    }

    /**
     * An automatic goal has no value of its own: the coach computes it. A manual one starts from
     * the value in force (0 without one), as the pages take a goal without a value for an
     * automatic one.
     */
    private void setGoalsAuto(boolean auto, DietGoalType... types) {
        // Returns early before the first load, without sending or refreshing.
        if (mParams == null) {
            return;
        }
        for (DietGoalType type : types) {
            DietGoal goal = mParams.getGoal(type);
            if (goal != null) {
                // Switching to manual records the prior value (possibly null) so going back
                // without saving returns the goal to automatic.
                if (!auto && !mUnsavedGoals.containsKey(type)) {
                    mUnsavedGoals.put(type, goal.value);
                }
                // Automatic clears the value. Manual keeps a non-empty value and uses "0"
                // otherwise. Example: an automatic goal with no value becomes "0", and "25" stays
                // "25".
                goal.value = auto ? null : !TextUtils.isEmpty(goal.getValue()) ? goal.getValue() : "0";
            }
        }
        // Turning automatic on takes effect at once. Turning it off waits for the save button so
        // the shares can be set first.
        if (auto) {
            send();
        } else {
            refreshPages(false);
        }
    }

    // MARKS - MAIN PAGE

    @Override
    public void onEditCurrentWeight() {
        // Body weight from 20 to 400, labelled with the user's current weight unit abbreviation,
        // sent at once.
        editGoal(DietGoalType.WEIGHT, 20, 400, WeightUnits.getCurrentWeightUnit().toAbbrString(), true);
    }

    /**
     * The profile's height picker: centimetres, or feet and inches, as the diet keeps the height.
     */
    @Override
    public void onEditCurrentHeight() {
        final DietGoal goal = mParams != null ? mParams.getGoal(DietGoalType.HEIGHT) : null;
        if (goal != null && mMultiClicksFilter.isClickEnable()) {
            // The height comes from the profile's picker rather than editNumber, but it is stored
            // through setGoal and sent at once.
            mCurrentDialogFragment = new WeakReference<>(UserProfilePreferenceFragment.createHeightDialog(this, goal.value,
                    new UserProfilePreferenceFragment.NumberListener() {
                        @Override
                        public void onPositiveClick(String value, boolean checked) {
                            setGoal(DietGoalType.HEIGHT, goal, value, true);
                        }
                    }));
        }
    }

    @Override
    public void onEditTargetWeight() {
        editGoal(DietGoalType.WEIGHT_GOAL, 20, 400, WeightUnits.getCurrentWeightUnit().toAbbrString(), true);
    }

    @Override
    public void onShowTargetEnergyView() {
        // Navigation callbacks only switch pages; each target already holds mParams from the last
        // refresh.
        showPage(PAGE_ENERGY);
    }

    @Override
    public void onShowTargetEnergyByMealView() {
        showPage(PAGE_ENERGY_BY_MEAL);
    }

    @Override
    public void onShowTargetNutrientsView() {
        showPage(PAGE_NUTRIENTS);
    }

    @Override
    public void onShowDisplayByMealView() {
        showPage(PAGE_DISPLAY_BY_MEAL);
    }

    @Override
    public void onShowDefaultMealView() {
        showPage(PAGE_DEFAULT_MEAL);
    }

    @Override
    public void onShowSuggestionByMealView() {
        showPage(PAGE_SUGGESTION_BY_MEAL);
    }

    @Override
    public void onEditPhysicalActivityLevel() {
        final DietGoal goal = mParams != null ? mParams.getGoal(DietGoalType.PHYSICAL_ACTIVITY) : null;
        // Nothing opens without loaded params, a goal or a non-empty list, or during the
        // multi-click guard window.
        if (goal == null || goal.list == null || goal.list.isEmpty() || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final PhysicalActivitiesList list = goal.list;
        String[] titles = new String[list.size()];
        int[] values = new int[list.size()];
        int current = -1;
        // Dialog items carry their index as value. The current selection is the item whose value
        // equals the goal's; it stays -1 when none matches. Example: a goal value equal to item
        // 2's value selects 2.
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).name;
            values[i] = i;
            if (TextUtils.equals(list.get(i).value, goal.value)) {
                current = i;
            }
        }
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(this)
                .setTitle(goal.name)
                .setItems(titles, values)
                .setCurrentSelection(current)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        // The chosen index is checked against the list, and the item's value
                        // string, not the index, is stored.
                        if (choice >= 0 && choice < list.size()) {
                            // Looked up again, as in setGoal, in case mParams was replaced while
                            // the dialog was open.
                            DietGoal edited = mParams.getGoal(DietGoalType.PHYSICAL_ACTIVITY);
                            (edited != null ? edited : goal).value = list.get(choice).value;
                            send();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    @Override
    public void onSetDisplayProximatesByMeal(boolean checked) {
        setDiary(DietDiaryType.DISPLAY_PCF, checked);
    }

    @Override
    public void onEditBurnedEnergy() {
        // Share of burned energy added to the diary, 0 to 100 percent, sent at once; clearing
        // stores null.
        final DietDiary diary = mParams != null ? mParams.getDiary(DietDiaryType.ADD_BURNED_ENERGY) : null;
        if (diary == null) {
            return;
        }
        editNumber(diary.name, diary.value, 0, 100, "%", value -> {
            DietDiary edited = mParams.getDiary(DietDiaryType.ADD_BURNED_ENERGY);
            (edited != null ? edited : diary).value = value;
            send();
        });
    }

    // MARKS - ENERGY

    @Override
    public void onEditEnergy() {
        // Daily energy goal from 0 to 9999 with no unit label, sent at once.
        editGoal(DietGoalType.ENERGY_GOAL, 0, 9999, null, true);
    }

    @Override
    public void onSetEnergyAuto(boolean checked) {
        setGoalsAuto(checked, DietGoalType.ENERGY_GOAL);
    }

    // MARKS - ENERGY BY MEAL

    @Override
    public void onSetEnergyByMealAuto(boolean auto) {
        // All eight meal energy shares switch between automatic and manual together.
        setGoalsAuto(auto, DietGoalType.MEAL_BREAKFAST_ENERGY, DietGoalType.MEAL_MORNING_SNACKS_ENERGY, DietGoalType.MEAL_LUNCH_ENERGY,
                DietGoalType.MEAL_AFTERNOON_SNACKS_ENERGY, DietGoalType.MEAL_DINNER_ENERGY, DietGoalType.MEAL_TRAINING_ENERGY,
                DietGoalType.MEAL_PRE_TRAINING_ENERGY, DietGoalType.MEAL_POST_TRAINING_ENERGY);
    }

    @Override
    public void onEditEnergyBreakfast() {
        // Meal energy shares are percentages held back until the save button, where their total is
        // checked.
        editGoal(DietGoalType.MEAL_BREAKFAST_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyMorningSnacks() {
        editGoal(DietGoalType.MEAL_MORNING_SNACKS_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyLunch() {
        editGoal(DietGoalType.MEAL_LUNCH_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyAfternoonSnacks() {
        editGoal(DietGoalType.MEAL_AFTERNOON_SNACKS_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyDinner() {
        editGoal(DietGoalType.MEAL_DINNER_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyTraining() {
        editGoal(DietGoalType.MEAL_TRAINING_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyPreTraining() {
        editGoal(DietGoalType.MEAL_PRE_TRAINING_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onEditEnergyPostTraining() {
        editGoal(DietGoalType.MEAL_POST_TRAINING_ENERGY, 0, 100, "%", false);
    }

    @Override
    public void onSetEnergySaveButtonVisibility(boolean visibility) {
        // Acts only while that page is current, so a page refreshed off-screen cannot show or hide
        // the bar.
        if (mViewPager.getCurrentItem() == PAGE_ENERGY_BY_MEAL) {
            showSaveButton(visibility);
        }
    }

    // MARKS - NUTRIENTS

    @Override
    public void onSetNutrientsSaveButtonVisibility(boolean visible) {
        if (mViewPager.getCurrentItem() == PAGE_NUTRIENTS) {
            showSaveButton(visible);
        }
    }

    @Override
    public void onSetNutrientAuto(boolean auto) {
        // The three macronutrient shares switch between automatic and manual together.
        setGoalsAuto(auto, DietGoalType.PERCENT_CARB, DietGoalType.PERCENT_PROT, DietGoalType.PERCENT_FAT);
    }

    @Override
    public void onEditCarbs() {
        // Nutrient shares wait for the save button like the meal energy shares.
        editGoal(DietGoalType.PERCENT_CARB, 0, 100, "%", false);
    }

    @Override
    public void onEditProts() {
        editGoal(DietGoalType.PERCENT_PROT, 0, 100, "%", false);
    }

    @Override
    public void onEditFats() {
        editGoal(DietGoalType.PERCENT_FAT, 0, 100, "%", false);
    }

    // MARKS - DISPLAY BY MEAL

    @Override
    public void onSetDisplayBreakfast(boolean visible) {
        // Display toggles take effect and are sent at once through setDiary.
        setDiary(DietDiaryType.DISPLAY_BREAKFAST, visible);
    }

    @Override
    public void onSetDisplayMorningSnacks(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_MORNING_SNACKS, visible);
    }

    @Override
    public void onSetDisplayLunch(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_LUNCH, visible);
    }

    @Override
    public void onSetDisplayAfternoonSnacks(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_AFTERNOON_SNACKS, visible);
    }

    @Override
    public void onSetDisplayDinner(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_DINNER, visible);
    }

    @Override
    public void onSetDisplayTraining(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_TRAINING, visible);
    }

    @Override
    public void onSetDisplayPreTraining(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_PRE_TRAINING, visible);
    }

    @Override
    public void onSetDisplayPostTraining(boolean visible) {
        setDiary(DietDiaryType.DISPLAY_POST_TRAINING, visible);
    }

    // MARKS - DEFAULT MEAL

    /**
     * The meals explorer opens in selection mode for that slot; the chosen meal comes back with
     * the diet params.
     */
    @Override
    public void onSetDefaultMeal(MealType mealType) {
        // Ignored during the multi-click guard window; the pick comes back as a SelectMealEvent
        // handled below.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, DieteticActivity.newInstance(
                    DieteticActivity.createBundle(DieteticActivity.MEALS, null, -1, mealType, true, true)));
        }
    }

    /**
     * The meal picked becomes the default meal of its slot, the other parameters kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMealEvent event) {
        // The diary type name is built from the meal type's enum name: a meal type X maps to
        // DEFAULT_MEAL_X. Enum valueOf throws IllegalArgumentException when no such constant
        // exists.
        DietDiary diary = mParams != null && event.mMealType != null
                ? mParams.getDiary(DietDiaryType.valueOf("DEFAULT_MEAL_" + event.mMealType.name())) : null;
        if (diary != null) {
            diary.meal = event.mMeal;
            send();
        }
    }

    // MARKS - SUGGESTION BY MEAL

    @Override
    public void onSetDietGlobalSuggestionMeal(boolean checked) {
        // The global suggestion switch and the per-meal ones are separate diary entries, each sent
        // at once.
        setDiary(DietDiaryType.SUGGEST_FOOD, checked);
    }

    @Override
    public void onSetDietSuggestionBreakfast(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_BREAKFAST, checked);
    }

    @Override
    public void onSetDietSuggestionMorningSnacks(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_MORNING_SNACKS, checked);
    }

    @Override
    public void onSetDietSuggestionLunch(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_LUNCH, checked);
    }

    @Override
    public void onSetDietSuggestionAfternoonSnacks(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_AFTERNOON_SNACKS, checked);
    }

    @Override
    public void onSetDietSuggestionDinner(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_DINNER, checked);
    }

    @Override
    public void onSetDietSuggestionTraining(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_TRAINING, checked);
    }

    @Override
    public void onSetDietSuggestionPreTraining(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_PRE_TRAINING, checked);
    }

    @Override
    public void onSetDietSuggestionPostTraining(boolean checked) {
        setDiary(DietDiaryType.SUGGEST_FOOD_POST_TRAINING, checked);
    }

    /**
     * One page per step view; each is built once and kept (the pager keeps them all alive).
     */
    private class DietPagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return NB_PAGES;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is reused; the default branch builds the main page for index 0 and for
            // any other unmatched position.
            BaseWizardDietView page = mPages[position];
            if (page == null) {
                switch (position) {
                    case PAGE_ENERGY:
                        page = new DietEnergyStepView(DietParamsActivity.this);
                        break;
                    case PAGE_ENERGY_BY_MEAL:
                        page = new DietEnergyByMealStepView(DietParamsActivity.this);
                        break;
                    case PAGE_NUTRIENTS:
                        page = new DietNutrientsStepView(DietParamsActivity.this);
                        break;
                    case PAGE_DISPLAY_BY_MEAL:
                        page = new DietDisplayByMealStepView(DietParamsActivity.this);
                        break;
                    case PAGE_DEFAULT_MEAL:
                        page = new DietDefaultMealStepView(DietParamsActivity.this);
                        break;
                    case PAGE_SUGGESTION_BY_MEAL:
                        page = new DietSuggestionByMealStepView(DietParamsActivity.this);
                        break;
                    default:
                        page = new DietMainStepView(DietParamsActivity.this);
                        break;
                }
                mPages[position] = page;
            }
            // A page built before the first load answers stays empty until refreshPages runs in
            // the load callback.
            if (mParams != null) {
                page.refresh(mParams, null, false);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the container but stays in mPages, so a later instantiateItem
            // re-adds the same view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
