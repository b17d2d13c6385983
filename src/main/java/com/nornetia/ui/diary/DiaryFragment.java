/*
 * Shows a scrollable diary with one page per day, lets the user move between days and between a
 * dietetic and a training view, and offers a floating menu for adding food, meals, recipes, plans
 * and barcode scans. Day changes flow two ways: the week picker or date dialog sets
 * mCurrentSelectedDate and moves the pager through setCurrentItemViewPager, while a swipe runs
 * onDaySelected, which posts a page-selected event and moves the week picker to match.
 * mLastPosition and mCurrentSelectedDate are the shared record of the current day. The current
 * view lives in the application's data holder unless one part is disabled. onViewCreated must read
 * the disable flags before building the adapter, and it attaches the page listener and sets
 * mIsOnCreateDone only after the first positioning, so that positioning triggers neither a view
 * switch nor onDaySelected.
 */
package com.nornetia.ui.diary;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.FoodJob;
import com.nornetia.jobs.nutrition.NutritionJob;
import com.nornetia.model.Barcode;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.user.User;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.calendar.BaseCalendarPagerAdapter;
import com.nornetia.ui.calendar.BaseTrainingCalendarFragment;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.calendar.WeeklyPagerAdapter;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.DateTimePickerDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.ChangeDiaryViewEvent;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.event.OnParentActivityResumeEvent;
import com.nornetia.ui.event.RefreshAppBarDiaryLayout;
import com.nornetia.ui.event.RefreshDiaryDietParamsChangedEvent;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.event.SelectDiaryDayEvent;
import com.nornetia.ui.event.ViewPagerWeeklyPageSelectedEvent;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.food.wizard.FoodWizardActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.nutrition.DieteticActivity;
import com.nornetia.ui.nutrition.param.DietParamsActivity;
import com.nornetia.ui.widget.DiaryWeekInfoDaysView;
import com.nornetia.ui.widget.WeekDatePicker;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.TimeUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public class DiaryFragment extends BaseTrainingCalendarFragment
{
    private static final String TAG = LogUtils.makeLogTag(DiaryFragment.class);
    public static final String NAME = DiaryFragment.class.getSimpleName();
    /**
     * Argument keys read in onViewCreated; a missing key reads as false, which leaves that part
     * enabled.
     */
    public static final String BUNDLE_KEY_DIET_DISABLED = "diet_disabled";
    public static final String BUNDLE_KEY_TRAINING_DISABLED = "training_disabled";

    /**
     * Milliseconds to wait after a diet-parameter change before refreshing the floating menu and
     * dismissing the current dialog.
     */
    private static final int DELAY_WAITING_POPUP = 2000; //2 sec.

    /**
     * 0 and 1 double as tab indexes in refreshTabsButtons; 2 is only a SelectDiaryDayEvent value
     * meaning "keep the current tab".
     */
    public static final int DIARY_DIETETIC_VIEW = 0;
    public static final int DIARY_TRAINING_VIEW = 1;
    public static final int DIARY_NO_CHANGE_VIEW = 2;

    /**
     * Number of pager positions, copied from the adapter context and passed to the date picker
     * dialog options.
     */
    private int mScheduleRange;
    /**
     * Chooses how the week-change listener turns a Joda day of week into an offset from the start
     * of the week.
     */
    private boolean mIsSundayFirstDay;
    /**
     * Day shown in the header text view, kept in step with the pager position.
     */
    private DateTime mCurrentSelectedDate;

    private MenuItem mItemMenuSettings;
    private MenuItem mItemMenuDate;
    private MenuItem mItemMenuCalendar;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout mTabsLayout;

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.add_meal)
    FloatingActionButton mAddMealButton;
    @BindView(R.id.add_recipe)
    FloatingActionButton mAddRecipeButton;
    @BindView(R.id.add_food)
    FloatingActionButton mAddFoodButton;
    @BindView(R.id.add_food_with_barcode)
    FloatingActionButton mAddFoodByBarCodeButton;
    @BindView(R.id.add_plan)
    FloatingActionButton mAddPlanButton;

    @BindView(R.id.wwv_daily_calendar_widget)
    DiaryWeekInfoDaysView mDiaryWeekInfoDaysView;

    @BindView(R.id.weekDatePickerView)
    WeekDatePicker mWeekDatePicker;
    @BindView(R.id.weekDatePickerDayTextView)
    AppCompatTextView mWeekDatePickerDayTextView;

    /**
     * Swipes pass selected=false so onDaySelected also moves the week picker to the new page's
     * day.
     */
    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position)
        {
            onDaySelected(position, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    private boolean mDietDisabled;
    private boolean mTrainingDisabled;
    /**
     * Last scanned barcode, kept so createNewFood can pass its content on when the lookup returns
     * 404.
     */
    private Barcode mBarCode;

    public DiaryFragment() {}

    /**
     * Both diet and training stay enabled with this overload.
     */
    public static Bundle createBundle(long currentBusStopTimeMs)
    {
        return createBundle(currentBusStopTimeMs, false, false);
    }

    /**
     * Puts the two disable flags in a fresh bundle and hands it to the base class, which adds the
     * time value.
     */
    public static Bundle createBundle(long currentBusStopTimeMs, boolean dietDisabled,
                                      boolean trainingDisabled)
    {
        Bundle extras = new Bundle();
        extras.putBoolean(BUNDLE_KEY_DIET_DISABLED, dietDisabled);
        extras.putBoolean(BUNDLE_KEY_TRAINING_DISABLED, trainingDisabled);
        return BaseTrainingCalendarFragment.createBundle(currentBusStopTimeMs, extras);
    }

    public static DiaryFragment newInstance(final Bundle extras)
    {
        DiaryFragment fragment = new DiaryFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * An empty bundle leaves both parts enabled and, with no "current_ms", opens on today.
     */
    public static DiaryFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_diary;
    }

    /**
     * Reads the flags, builds the pager adapter, ties the week picker and tabs to it, places
     * everything on the start day, then schedules data loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        Bundle extras = getArguments();
        mDietDisabled = extras.getBoolean(BUNDLE_KEY_DIET_DISABLED);
        mTrainingDisabled = extras.getBoolean(BUNDLE_KEY_TRAINING_DISABLED);
        setSubtitle("");
        // With both parts enabled the tabs choose the view; otherwise the stored view is forced to
        // the only enabled part, e.g. training disabled stores DIARY_DIETETIC_VIEW, and the tabs
        // are hidden.
        if(isDieteticEnabled() && isTrainingEnabled())
        {
            setTitle("");
            mTabsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            MyApplication.getInstance().getDataHolder().setDiaryCurrentView(isTrainingEnabled() ? DIARY_TRAINING_VIEW : DIARY_DIETETIC_VIEW);
            MyApplication.getInstance().getWhiteLabelDiaryServices().setTitle(isTrainingEnabled(), isDieteticEnabled(), this);
            mTabsLayout.setVisibility(View.GONE);
        }

        // The lower range is about 7 years.
        mCalendarPagerAdapter = new DiaryTimelineAdapter(!isDieteticEnabled(), !isTrainingEnabled(),
                getChildFragmentManager(), WeeklyPagerAdapter.build(7 * 365, 6 * 30));
        // The adapter takes "disabled" flags, hence the negations; 7 * 365 = 2555 and 6 * 30 = 180
        // are its range arguments, and the range fields below are read back from its context.
        mScheduleRange = mCalendarPagerAdapter.getContext().mPositionsCount;
        mIsSundayFirstDay = mCalendarPagerAdapter.getContext().mIsSundayFirstDay;

        // DayOfWeek.getValue gives 1 for Monday and 7 for Sunday.
        DayOfWeek firstDayOfWeek = TimeUnits.isSundayFirstDayOfWeek() ? DayOfWeek.SUNDAY : DayOfWeek.MONDAY;
        mWeekDatePicker.setFirstDayOfWeek(firstDayOfWeek.getValue());
        // Converts the adapter's Joda start and end dates field by field into threeten LocalDate
        // values, so the picker cannot leave the pager's range.
        mWeekDatePicker.setLimits(LocalDate.of(mCalendarPagerAdapter.getContext().mFrom.getYear(),
                mCalendarPagerAdapter.getContext().mFrom.getMonthOfYear(),
                mCalendarPagerAdapter.getContext().mFrom.getDayOfMonth()),
                LocalDate.of(mCalendarPagerAdapter.getContext().mTo.getYear(),
                        mCalendarPagerAdapter.getContext().mTo.getMonthOfYear(),
                        mCalendarPagerAdapter.getContext().mTo.getDayOfMonth()));

        // Tapping the day text opens the same dialog as the date menu item.
        mWeekDatePickerDayTextView.setOnClickListener((v) -> showDateTimePickerDialog());
        // The isAdded guard stops callbacks that arrive after detachment from touching the
        // fragment; the picker's flag is passed on, and shiftToDay moves the pager only when it is
        // false.
        mWeekDatePicker.setOnDateSelectedListener((date, selected) ->
        {
            if(getActivity() != null && isAdded())
            {
                DateTime dateTime = TimeUtils.toDateTime(date.getYear(), date.getMonthValue(),
                        date.getDayOfMonth());
                shiftToDay(dateTime, selected);
            }
        });

        mWeekDatePicker.setOnWeekChangedListener((date, selected) ->
        {
            if(getActivity() != null && isAdded())
            {
                // The added offset keeps the weekday of the old selection in the new week,
                // assuming date is the week's first day. Monday first: Wednesday (Joda 3) gives 3
                // - 1 = 2 days. Sunday first: Sunday (Joda 7) gives 7 % 7 = 0 and Wednesday gives
                // 3.
                if(!selected)
                {
                    DateTime dateTime = TimeUtils.toDateTime(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
                    mCurrentSelectedDate = dateTime.plusDays(mIsSundayFirstDay ? mCurrentSelectedDate.getDayOfWeek() % 7 :
                            mCurrentSelectedDate.getDayOfWeek() - 1);
                    mWeekDatePicker.selectDay(LocalDate.of(mCurrentSelectedDate.getYear(), mCurrentSelectedDate.getMonthOfYear(),
                            mCurrentSelectedDate.getDayOfMonth()));
                    refreshViewPagerContent(mCurrentSelectedDate);
                }
            }
        });

        // Defaults to now; -1 is the sentinel for no "current_ms" argument.
        mCurrentSelectedDate = new DateTime();
        if(extras != null)
        {
            long currentBusStopTimeMs = extras.getLong("current_ms", -1L);
            if(currentBusStopTimeMs != -1L)
            {
                mLastPosition = mCalendarPagerAdapter.convertMsToPosition(currentBusStopTimeMs);
                mCurrentSelectedDate = new DateTime(currentBusStopTimeMs);
            }
        }
        // How many neighbouring day pages the pager keeps alive comes from the base class.
        mViewPager.setOffscreenPageLimit(getMaxMemCachePositions());

        setUpFloatingButtons();
        // The first tab selection, made by refreshTabsButtons before mIsOnCreateDone is set, only
        // refreshes the menu; later taps switch the view.
        mTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if(mIsOnCreateDone)
                    switchToView(true, tab.getPosition());
                refreshItemsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        refreshTabsButtons();
        mViewPager.setAdapter(mCalendarPagerAdapter);
        // The pager opens on the day the header shows: today, or the day of "current_ms" above.
        mLastPosition = mCalendarPagerAdapter.convertDateTimeToPosition(mCurrentSelectedDate);
        // Going position to milliseconds and back gives the picker the exact day the position
        // stands for.
        DateTime dateTime = new DateTime(mCalendarPagerAdapter.convertPositionToMs(mLastPosition));
        mWeekDatePicker.selectDay(LocalDate.of(dateTime.getYear(), dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth()));
        // Without animation, so the pager lands directly on the start day.
        setCurrentItemViewPager(mLastPosition, false);
        refreshDayTextView();

        // Attached only after the initial setCurrentItem, so that jump does not run onDaySelected;
        // the delayed startDataLoading does it instead.
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        mIsOnCreateDone = true;
        startDataLoadingHandler(250);
    }

    /**
     * Closes the floating menu without animation when another bottom-navigation tab is chosen.
     */
    @Override
    public void onUnSelectedFromMainBottomNavigation()
    {
        super.onUnSelectedFromMainBottomNavigation();
        if(mFloatingActionButtonView != null)
            mFloatingActionButtonView.close(false);
    }

    private boolean isTrainingEnabled() {
        return !mTrainingDisabled;
    }

    private boolean isDieteticEnabled() {
        return !mDietDisabled;
    }

    /**
     * Disable flags override the stored value; only with both parts enabled is the
     * application-wide value from the data holder used.
     */
    private int getDiaryCurrentView()
    {
        if(mTrainingDisabled)
            return DIARY_DIETETIC_VIEW;
        if(mDietDisabled)
            return DIARY_TRAINING_VIEW;
        return MyApplication.getInstance().getDataHolder().getDiaryCurrentView();
    }

    /**
     * The view constant is the tab index; selecting the tab already selected fires
     * onTabReselected, so no view switch happens.
     */
    private void refreshTabsButtons() {
        mTabsLayout.getTabAt(getDiaryCurrentView()).select();
    }

    /**
     * Animated move, used for day changes the user asked for from the picker or an event.
     */
    private void refreshViewPagerContent(DateTime dateTime)
    {
        int position = mCalendarPagerAdapter.convertDateTimeToPosition(dateTime);
        setCurrentItemViewPager(position, true);
    }

    private void refreshDayTextView() {
        mWeekDatePickerDayTextView.setText(TimeUnits.dateTimeToString(mCurrentSelectedDate,
                true, true, true, true, true));
    }

    /**
     * Always updates the header; the pager moves only when selected is false.
     */
    @Override
    protected void shiftToDay(DateTime dateTime, boolean selected)
    {
        mCurrentSelectedDate = dateTime;
        refreshDayTextView();
        if(!selected)
            refreshViewPagerContent(mCurrentSelectedDate);
    }

    /**
     * Runs on the posting thread; the unique-id check limits it to the diary inside the activity
     * that resumed.
     */
    @Subscribe
    public void onEvent(OnParentActivityResumeEvent event)
    {
        LogUtils.LOGD(TAG, "OnParentActivityResumeEvent received");
        if(isAdded() && ((BaseActivity)getActivity()).getUniqueId() == event.mUniqueId)
            adjustCurrentDay();
    }

    /**
     * Moves to the day and, unless the event asks for no change, switches the tab;
     * onDiaryViewSelected ignores this when one part is disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectDiaryDayEvent event)
    {
        LogUtils.LOGD(TAG, "SelectDiaryDayEvent received #" + event.mDateTime.toString());
        shiftToDay(event.mDateTime, false);
        if(event.mDefaultDiaryView != DiaryFragment.DIARY_NO_CHANGE_VIEW)
            onDiaryViewSelected(event.mDefaultDiaryView);
    }

    /**
     * selected=true keeps onDaySelected from moving the week picker again.
     */
    @Override
    protected void startDataLoading() {
        onDaySelected(mLastPosition, true);
    }

    /**
     * The listener is removed before the base class tears the view down so the pager cannot call
     * back into it.
     */
    @Override
    public void onDestroyView()
    {
        if(mViewPager != null)
            mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        super.onDestroyView();
    }

    /**
     * Posts with true as second argument, where onDaySelected posts the same event with false.
     */
    @Override
    protected void notifyViewPagerPageSelectedEvent(int position)
    {
        EventBus.getDefault().post(new ViewPagerWeeklyPageSelectedEvent(position, true,
                mCalendarPagerAdapter.convertPositionToDate(position)));
    }

    /**
     * Records the target first and sets the base-class flag before moving. If ViewPager throws
     * IllegalArgumentException, it goes back to the previous item without animation and resets the
     * header from getCurrentDate.
     */
    private void setCurrentItemViewPager(int currentPosition, boolean smoothScroll)
    {
        mLastPosition = currentPosition;
        mWithNeutralAnticipatedPositions = true;
        int oldValue = mViewPager.getCurrentItem();
        try {
            mViewPager.setCurrentItem(mLastPosition, smoothScroll);
        } catch(IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "setCurrentItemViewPager() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            mLastPosition = oldValue;
            mViewPager.setCurrentItem(mLastPosition, false);
            mCurrentSelectedDate = TimeUnits.dateServerToDateTime(getCurrentDate());
            refreshDayTextView();
        }
    }

    /**
     * Attaches the five dietetic buttons and the training buttons from the base class, sets the
     * dietetic click handlers, then lets the base class wire its own buttons.
     */
    @Override
    protected void setUpFloatingButtons()
    {
        mFloatingActionButtonView.attachChildButtons(mAddFoodByBarCodeButton, mAddFoodButton, mAddMealButton,
                mAddRecipeButton, mAddPlanButton, mAddActivityButton, mAddFreeWorkoutButton, mAddVideoClassButton,
                mAddWorkoutButton, mAddProgramButton);

        mAddFoodByBarCodeButton.setOnClickListener((v) -> addContent(4));
        mAddFoodButton.setOnClickListener((v) -> addContent(0));
        mAddMealButton.setOnClickListener((v) -> addContent(1));
        mAddRecipeButton.setOnClickListener((v) -> addContent(2));
        // The menu closes first and the activity opens 150 ms later; isAdded guards against the
        // fragment leaving in between.
        mAddPlanButton.setOnClickListener((v) ->
        {
            if(mMultiClicksFilter.isClickEnable())
            {
                mFloatingActionButtonView.close(true);
                mViewPager.postDelayed(() -> {
                    if(isAdded())
                    {
                        // The list of nutrition plans opens with the current date, presumably the
                        // current day.
                        String urlPageNutritionPlans = NetworkUtils.getBaseServerUrl("nutritions", "plans");
                        UIUtils.startActivityFade(DiaryFragment.this,
                                GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                        GenericItemsListFragment.createBundle(urlPageNutritionPlans, getCurrentDate()),
                                        getString(R.string.nutrition_plans), null));
                    }
                }, 150L);
            }
        });

        super.setUpFloatingButtons();
    }

    // mealTypeFilter: 0 food, 1 meal, 2 recipe, 4 food by barcode
    private void addContent(int mealTypeFilter)
    {
        // The menu is closed even when the click filter rejects the click; otherwise a meal-type
        // list dialog opens 150 ms later.
        mFloatingActionButtonView.close(true);
        if(mMultiClicksFilter.isClickEnable())
            mViewPager.postDelayed(() ->
            {
                if(isAdded())
                {
                    // Labels and values are parallel arrays; the dialog returns the chosen value
                    // as id, which MealType.fromInteger converts back.
                    String[] mealTypeRealm = MealType.toStringArray();
                    int[] mealTypeValues = MealType.getValues();

                    ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getActivity());
                    // Held weakly as the current dialog, so destroyCurrentDialog can dismiss it.
                    mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.meal))
                            .setItems(mealTypeRealm, mealTypeValues)
                            .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener()
                            {
                                @Override
                                public void onChoiceSelected(int id)
                                {
                                    // Barcode path: date and meal type travel in the scanner's
                                    // extra bundle under "meal_date" and "meal_type", which the
                                    // CodeReaderEvent handler reads back; mUniqueId routes the
                                    // scan result here.
                                    if(mealTypeFilter == 4)
                                    {
                                        Bundle extra = new Bundle();
                                        extra.putString("meal_date", getCurrentDate());
                                        extra.putInt("meal_type", id);
                                        UIUtils.startActivityFade(DiaryFragment.this,
                                                CodeReaderActivity.newInstance(CodeReaderActivity.createBundle(
                                                        CodeReaderActivity.ScanType.FOOD_MAIN, extra, mUniqueId)));
                                    }
                                    else if(mealTypeFilter == 0 || mealTypeFilter == 1)
                                        UIUtils.startActivityFade(DiaryFragment.this,
                                                DieteticActivity.newInstance(DieteticActivity.createBundle(mealTypeFilter,
                                                        getCurrentDate(), -1L, MealType.fromInteger(id))));
                                    else if(mealTypeFilter == 2)
                                    {
                                        // Recipes are listed from a server URL filtered by the
                                        // meal type's meal_type_id values.
                                        List<UrlParameter> parameters = new ArrayList<>();
                                        parameters.add(new UrlParameter("meal_type_id",
                                                MealType.fromInteger(id).getMealTypeIds()));
                                        String recipesUrl = NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl(
                                                "nutritions", "recipes"), parameters);
                                        String title = getString(R.string.recipes);
                                        UIUtils.startActivityFade(getActivity(),
                                                GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                                        GenericItemsListFragment.createBundle(recipesUrl, getCurrentDate(),
                                                                MealType.fromInteger(id)), title, null));
                                    }
                                }

                                @Override
                                public void onCancelClick() {}

                                @Override
                                public void onClearClick() {}
                            }).create());
                }
            }, 150L);
    }

    /**
     * Sets child buttons first, then shows the whole menu only when both checks pass. The training
     * check is always true, so on the dietetic view the menu needs body weight and height; on the
     * training view it always shows.
     */
    private void setFloatingActionMenuVisibility()
    {
        int currentView = getDiaryCurrentView();
        int fabEnable = isTrainingActionButtonsEnable(currentView) && isDieteticActionButtonsEnable(currentView) ? View.VISIBLE : View.GONE;
        setFloatingActionButtonsVisibility();
        if(fabEnable == View.VISIBLE)
            mFloatingActionButtonView.showMenu(true);
        else
            mFloatingActionButtonView.hideMenu(true);
    }

    /**
     * All children are hidden first, then only the current view's group is turned on; the video
     * class button follows HelpUtils instead of the enable check.
     */
    private void setFloatingActionButtonsVisibility()
    {
        int currentView = getDiaryCurrentView();
        mFloatingActionButtonView.setupChildButtonsVisibility(false);
        if(currentView == DIARY_DIETETIC_VIEW)
        {
            boolean areActionButtonsEnable = isDieteticActionButtonsEnable(currentView);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddFoodByBarCodeButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddFoodButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddMealButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddRecipeButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddPlanButton, areActionButtonsEnable);
        }
        else
        {
            boolean areActionButtonsEnable = isTrainingActionButtonsEnable(currentView);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddActivityButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddFreeWorkoutButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddVideoClassButton, HelpUtils.isVideoClassEnabled());
            mFloatingActionButtonView.setupChildButtonVisibility(mAddWorkoutButton, areActionButtonsEnable);
            mFloatingActionButtonView.setupChildButtonVisibility(mAddProgramButton, areActionButtonsEnable);
        }
    }

    /**
     * True for any view but dietetic; on the dietetic view both body weight and height must be
     * available.
     */
    private boolean isDieteticActionButtonsEnable(int currentView)
    {
        return currentView != DIARY_DIETETIC_VIEW ||
                (MyApplication.getInstance().getDataHolder().isUserBodyWeightAvailable()
                        && MyApplication.getInstance().getDataHolder().isUserBodyHeightAvailable());
    }

    private boolean isTrainingActionButtonsEnable(int currentView)
    {
        return true;
    }

    /**
     * Keeps the previous position for the anticipated-positions timer, expands the app bar,
     * refreshes the menu and posts the day's date; the week picker moves only for swipes (selected
     * false).
     */
    private void onDaySelected(int currentExpectedPosition, boolean selected)
    {
        int oldSelectedPosition = mLastPosition;
        mLastPosition = currentExpectedPosition;
        mAppBarLayout.setExpanded(true);
        setFloatingActionMenuVisibility();
        EventBus.getDefault().post(new ViewPagerWeeklyPageSelectedEvent(mLastPosition, false, mCalendarPagerAdapter.convertPositionToDate(mLastPosition)));
        if(!selected)
        {
            DateTime dateTime = new DateTime(mCalendarPagerAdapter.convertPositionToMs(mLastPosition));
            mWeekDatePicker.selectDay(LocalDate.of(dateTime.getYear(), dateTime.getMonthOfYear(),
                    dateTime.getDayOfMonth()));
        }
        startAnticipatedPositionsTimer(oldSelectedPosition, selected);
    }

    /**
     * Only with both parts enabled; otherwise the view is fixed by the disable flags and nothing
     * is stored or posted.
     */
    private void onDiaryViewSelected(int currentView)
    {
        if(isDieteticEnabled() && isTrainingEnabled())
        {
            MyApplication.getInstance().getDataHolder().setDiaryCurrentView(currentView);
            refreshTabsButtons();
            EventBus.getDefault().post(new ChangeDiaryViewEvent());
        }
    }

    /**
     * Acts only for user taps after onViewCreated has finished.
     */
    private void switchToView(boolean isClick, int currentView)
    {
        if(isClick && mIsOnCreateDone)
        {
            onDiaryViewSelected(currentView);
            setFloatingActionMenuVisibility();
        }
    }

    /**
     * Items are cached so refreshItemsMenu can run later on tab changes; its null checks cover tab
     * events fired before the menu exists.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Add menu items to the app bar.
        inflater.inflate(R.menu.menu_diary, menu);
        mItemMenuSettings = menu.findItem(R.id.menu_settings);
        mItemMenuDate = menu.findItem(R.id.menu_date);
        mItemMenuCalendar = menu.findItem(R.id.menu_calendar);

        super.onCreateOptionsMenu(menu, inflater);
        refreshItemsMenu();
    }

    /**
     * A click blocked by the multi-click filter falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(mMultiClicksFilter.isClickEnable())
        {
            int itemId = item.getItemId();
            if(itemId == R.id.menu_calendar)
            {
                // Opens the calendar at the time of the current pager position for the logged
                // user.
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR,
                        CalendarFragment.createBundle(mCalendarPagerAdapter.convertPositionToMs(
                                mLastPosition), User.getLoggedUser())));
                return true;
            }
            if(itemId == R.id.menu_date)
            {
                showDateTimePickerDialog();
                return true;
            }
            if(itemId == R.id.menu_settings)
            {
                UIUtils.startActivityBottomToTop(this,
                        DietParamsActivity.newInstance(DietParamsActivity.createBundle(false)));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Settings appear only on the dietetic view when diet is enabled; the calendar item stays
     * hidden and the date item shown.
     */
    private void refreshItemsMenu()
    {
        if(mItemMenuSettings != null)
            mItemMenuSettings.setVisible(isDieteticEnabled() && getDiaryCurrentView() == DIARY_DIETETIC_VIEW);
        if(mItemMenuCalendar != null)
            mItemMenuCalendar.setVisible(false);
        if(mItemMenuDate != null)
            mItemMenuDate.setVisible(true);

    }

    /**
     * Any exception while building or showing the dialog is logged and reported, not rethrown.
     */
    private void showDateTimePickerDialog()
    {
        try
        {
            final DateTimePickerDialogFragment dialog = new DateTimePickerDialogFragment();
            mCurrentDialogFragment = new WeakReference<>(dialog);
            dialog.setOnDateTimeSelectedListener(new DateTimePickerDialogFragment.OnDateTimeSelectedListener()
            {
                @Override
                public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute)
                {
                    // The dialog's hour and minute are ignored; 23:59 of the chosen day is
                    // converted to a pager position.
                    DateTime dateTime = TimeUtils.toDateTime(year, monthOfYear, dayOfMonth, 23, 59);
                    int positionSelected = mCalendarPagerAdapter.convertMsToPosition(dateTime.getMillis());
                    // When the position already shows, nothing moves; otherwise picker and pager
                    // move together, the pager without animation.
                    if(positionSelected != mLastPosition)
                    {
                        mWeekDatePicker.selectDay(LocalDate.of(dateTime.getYear(), dateTime.getMonthOfYear(),
                                dateTime.getDayOfMonth()));
                        setCurrentItemViewPager(positionSelected, false);
                    }
                }

                @Override
                public void onCancelled() {}
            });

            // The dialog starts from the pager's current item, not from mCurrentSelectedDate; only
            // the second element of the options pair is passed on.
            DateTime oldDateTime = new DateTime(mCalendarPagerAdapter.convertPositionToMs(mViewPager.getCurrentItem()));
            Pair options = TimeUtils.getDateTimePickerOptionsForDiary(mScheduleRange,
                    new DateTime(oldDateTime), mCalendarPagerAdapter.getTodayPosition());
            Bundle bundle = new Bundle();
            bundle.putParcelable("date_time_options", (Parcelable) options.second);
            dialog.setArguments(bundle);
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.show(getFragmentManager(), TAG);
        }
        catch(Exception e)
        {
            LogUtils.LOGE(TAG, "Diary: impossible showDateTimePickerDialog().", e);
            CrashlyticsUtils.log(TAG, e);
        }
    }

    /**
     * The adapter shifts the picker and header text by the new position, then the floating menu is
     * refreshed because body data may have changed.
     */
    @Override
    protected void adjustCurrentDayPostTreatment(int newExpectedPosition)
    {
        ((DiaryTimelineAdapter) mCalendarPagerAdapter).shiftWithOffset(mWeekDatePicker, mWeekDatePickerDayTextView,
                mCurrentSelectedDate, newExpectedPosition);
        setFloatingActionMenuVisibility();
    }

    /**
     * Only date-less refreshes posted by another instance change the menu; this fragment's own
     * posts carry its id and are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryDieteticEvent event)
    {
        LogUtils.LOGD(TAG, "RefreshDiaryDieteticEvent received:");
        if(TextUtils.isEmpty(event.mDate) && event.mUniqueId != mUniqueId)
            setFloatingActionMenuVisibility();
    }

    @Subscribe
    public void onEvent(RefreshAppBarDiaryLayout event)
    {
        LogUtils.LOGD(TAG, "RefreshAppBarLayout received:");
        mAppBarLayout.setExpanded(event.mExpand);
    }

    /**
     * Shows a waiting popup, then after DELAY_WAITING_POPUP refreshes the menu and dismisses the
     * current dialog if the fragment is still added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryDietParamsChangedEvent event)
    {
        LogUtils.LOGD(TAG, "RefreshDiaryDietParamsChangedEvent received:");
        if(isDieteticActionButtonsEnable(getDiaryCurrentView()))
        {
            showWaitingPopup();
            mViewPager.postDelayed(() ->
            {
                if(isAdded())
                {
                    setFloatingActionMenuVisibility();
                    destroyCurrentDialog();
                }
            }, DELAY_WAITING_POPUP);
        }
    }

    /**
     * On success, posts a RefreshDiaryDieteticEvent with this fragment's id, which its own handler
     * above ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionJob.RefreshDiaryDietParamsEvent event)
    {
        LogUtils.LOGD(TAG, "RefreshDiaryDietParamsEvent received:");
        if(event.mIsSuccessful && isDieteticActionButtonsEnable(getDiaryCurrentView()))
        {
            EventBus.getDefault().post(new RefreshDiaryDieteticEvent(mUniqueId));
        }
    }

    /**
     * A training refresh with no date expands the app bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryTrainingEvent event)
    {
        LogUtils.LOGD(TAG, "RefreshDiaryTrainingEvent received:");
        if(TextUtils.isEmpty(event.mDate))
            mAppBarLayout.setExpanded(true);
    }

    /**
     * Handles only lookups started by this fragment: success opens the food form, 404 offers to
     * create the food, any other failure shows a tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FoodJob.GetFoodByBarcodeEvent event)
    {
        LogUtils.LOGD(TAG, "GetFoodByBarcodeEvent received:");
        if(event.mUniqueId == mUniqueId)
        {
            destroyCurrentDialog();
            if(event.mIsSuccessful)
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.FOOD,
                        FoodForm.createBundle(event.mFood, event.mMealDate, event.mMealType, true, -1L)));
            else if(event.mHttpStatusCode == 404)
                createNewFood(event.mMealDate, event.mMealType);
            else
                showTipMessage(getString(R.string.error_get_food_by_barcode));
        }
    }

    /**
     * Relies on mBarCode set by the CodeReaderEvent handler before the lookup job was queued.
     */
    private void createNewFood(final String mealDate, final MealType mealType)
    {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(builder.setContent(getString(R.string.barcode_unknown))
                .setPositiveButtonText(getString(R.string.barcode_unknown_create_food))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener()
                {
                    @Override
                    public void onPositiveClick() {
                        UIUtils.startActivityFade(DiaryFragment.this, FoodWizardActivity.newInstance(mealDate, mealType,
                                mBarCode.content, -1L));
                    }

                    @Override
                    public void onNegativeClick() {}

                    @Override
                    public void onCancelClick() {}
                }).create());
    }

    /**
     * Accepts scans this fragment started and navigation-bar scans whatever their source id. It
     * queues a background barcode lookup tagged with mUniqueId, or shows an error and queues
     * nothing when offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeReaderEvent event)
    {
        LogUtils.LOGD(TAG, "BarcodeEvent received.");
        if((event.mScanType == CodeReaderActivity.ScanType.FOOD_MAIN && event.mUniqueIdSrc == mUniqueId) ||
                event.mScanType == CodeReaderActivity.ScanType.FOOD_MAIN_FROM_NAVBAR)
        {
            mBarCode = event.mBarcode;
            if(NetworkUtils.isConnectivityAvailable())
            {
                showWaitingPopup();
                String mealDate = event.mExtraBundle.getString("meal_date");
                MealType mealType = MealType.fromInteger(event.mExtraBundle.getInt("meal_type"));
                MyApplication.getInstance().getJobManager().addJobInBackground(FoodJob.getFoodByBarCode(mBarCode.content, mealDate, mealType, mUniqueId));
            }
            else
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Each page is a DiaryDayFragment for its position, built with the same disable flags the
     * fragment passed in.
     */
    private static class DiaryTimelineAdapter extends WeeklyPagerAdapter
    {
        private boolean mDietDisabled;
        private boolean mTrainingDisabled;

        DiaryTimelineAdapter(boolean dietDisabled, boolean trainingDisabled,
                             FragmentManager fm, BaseCalendarPagerAdapter.Context context)
        {
            super(fm, context);
            mDietDisabled = dietDisabled;
            mTrainingDisabled = trainingDisabled;
        }

        @Override
        public DiaryDayFragment getItem(int i) {
            return DiaryDayFragment.newInstance(DiaryDayFragment.createBundle(i, mDietDisabled, mTrainingDisabled));
        }
    }
}
