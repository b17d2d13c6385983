/*
 * Shows a user's training calendar as a ViewPager of month pages. onViewCreated reads the user and
 * a start time from the arguments, builds the adapter, jumps to that date's page and sets the
 * month and year as title and subtitle. A page change runs through onMonthSelected, which stores
 * the position, posts a ViewPagerMonthlyPageSelectedEvent with the page's date for the month pages
 * to react to, and refreshes the title. The floating action menu is offered only when the shown
 * user is the logged-in user, and it is hidden while the app bar is collapsed. A date picker
 * dialog and a day-change hook also move or shift the pager.
 */
package com.nornetia.ui.calendar;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.dialog.DateTimePickerDialogFragment;
import com.nornetia.ui.event.ShowCalendarFloatingButtonsEvent;
import com.nornetia.ui.event.ViewPagerMonthlyPageSelectedEvent;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.TimeUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class CalendarFragment extends BaseTrainingCalendarFragment {
  private static final String TAG = LogUtils.makeLogTag(CalendarFragment.class);
  public static final String NAME = "CalendarFragment";

  // Appbar sliding support.
  private float mLastAppBarPercentage = 0f;

  @BindView(R.id.appbar)
  AppBarLayout mAppBarLayout;

  @BindView(R.id.pager)
  ViewPager mViewPager;

  private String mItemDateTimeTouched;
  private UserCompact mUser;
  protected DateTime mCurrentSelectedDate;
  private int mScheduleRange;

  /**
   * The user is copied into a new UserCompact and marshalled to bytes under "user". The bundle
   * then goes on to createBundle(long, Bundle) for the time, which onViewCreated reads back as
   * "current_ms".
   */
  public static Bundle createBundle(long currentMs, UserCompact user) {
    Bundle bundle = new Bundle();
    bundle.putByteArray("user", ParcelableUtils.marshall(new UserCompact(user)));
    return createBundle(currentMs, bundle);
  }

  public static CalendarFragment newInstance(Bundle bundle) {
    CalendarFragment fragment = new CalendarFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);

    final Bundle bundle = getArguments();
    // Reads back the two values that createBundle stored.
    mUser = ParcelableUtils.unmarshall(bundle.getByteArray("user"), UserCompact.CREATOR);
    // Defaults to today in server date format. getCurrentDate returns this value until a
    // ShowCalendarFloatingButtonsEvent or postponeCloseFloatingButtons replaces it.
    mItemDateTimeTouched = TimeUnits.dateTimeToDateServer(DateTime.now());
    mCurrentSelectedDate = new DateTime(bundle.getLong("current_ms"));

    mCalendarPagerAdapter = new CalendarTimelineAdapter(getChildFragmentManager(),
      MonthlyPagerAdapter.build(85, 6),
      mCurrentSelectedDate, mUser);

    // The adapter context fixes the number of pages. mScheduleRange keeps that count for the date
    // picker options.
    mScheduleRange = mCalendarPagerAdapter.getContext().mPositionsCount;
    // Set before the adapter is attached, so both the first pager jump and the later
    // startDataLoading use the start date's page.
    mLastPosition = mCalendarPagerAdapter.convertDateTimeToPosition(mCurrentSelectedDate);

    // The pager keeps getMaxMemCachePositions pages on each side alive instead of recreating them.
    mViewPager.setOffscreenPageLimit(getMaxMemCachePositions());

    // The app bar is bound as optional, so a layout without it simply skips the offset listener.
    if (mAppBarLayout != null) {
      mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    if (isFromMainActivity()) {
      // In the main activity the button is lifted by 24dp plus the toolbar height, keeping it
      // above the bottom edge.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatingActionButtonView.getLayoutParams();
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
        UIUtils.getDpAsPixels(24) + UIUtils.getToolBarHeight());
    }

    // Setup floating action menu.
    setUpFloatingButtons();

    // Setup pager adapter.
    mViewPager.setAdapter(mCalendarPagerAdapter);
    // The page listener is added only below, so this first jump does not call onMonthSelected. The
    // first selection comes from startDataLoading instead.
    setCurrentItemViewPager(mLastPosition, false);

    // Setup title.
    refreshTitleAndSubtitle();

    // ViewPager.
    mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);

    mIsOnCreateDone = true;
    // Marks creation as finished before data loading is scheduled. The scheduled load ends up in
    // startDataLoading.
    startDataLoadingHandler(250);
  }

  // region Appbar sliding..

  private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = (appBarLayout, verticalOffset) -> {
    // Gives 0 when the bar is fully expanded and 1 when it is fully collapsed. For example, an
    // offset of -120 with a total range of 240 gives 0.5.
    final float currentAppBarPercentage =
      (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

    // Visibility is re-evaluated only when the percentage changes. The menu is shown only when the
    // bar is fully expanded and the viewed user's id matches the logged-in user's id.
    if (mLastAppBarPercentage != currentAppBarPercentage) {
      mLastAppBarPercentage = currentAppBarPercentage;
      setFloatingActionMenuVisibility(currentAppBarPercentage == 0f && mUser.id == User.getLoggedUser().id);
    }

    // Set the dropshadow visibility depending on current appbar percentage.
    setDropshadowVisibility(!(currentAppBarPercentage == 1f));
  };

  private void setFloatingActionMenuVisibility(boolean visible) {
    if (visible) {
      // Animates only when the current visibility differs from the wanted one, so repeated offset
      // callbacks do not replay the animation.
      if (mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.VISIBLE) {
        UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, true);
      }
    } else {
      if (mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.GONE) {
        UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, false);
      }
    }
  }

  // endregion

  // region Pager & Title setup..

  private void refreshTitleAndSubtitle() {
    String title = TimeUnits.dateToMMMM(mCurrentSelectedDate);

    // The title is the month name of mCurrentSelectedDate. The main activity capitalises only its
    // first letter, while other hosts upper-case the whole name.
    setTitle(isFromMainActivity() ? StringUtils.upperCaseFirstLetter(title) : title.toUpperCase());
    setSubtitle(Integer.toString(mCurrentSelectedDate.getYear()));
  }

  private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener =
    new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op.
      }

      @Override
      public void onPageSelected(int position) {
        // A selection made by swiping reaches onMonthSelected with pagerScrollCompleted set to
        // false.
        onMonthSelected(position, false);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // no-op.
      }
    };

  // endregion

  // region Life cycle

  @Override
  protected int getLayoutResource() {
    return isFromMainActivity()
      ? R.layout.fragment_calendar_2
      : R.layout.fragment_calendar;
  }

  @Override
  public void onDestroyView() {
    // The listener is removed before the base teardown, so page events no longer reach
    // onMonthSelected once the view is gone.
    if (mViewPager != null) {
      mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
    }

    super.onDestroyView();
  }

  // endregion

  // region eventBus events..

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowCalendarFloatingButtonsEvent event) {
    LogUtils.LOGD(TAG, "ShowCalendarFloatingButtonsEvent received:");
    // Stores the touched item's date so that getCurrentDate returns it instead of today, then
    // opens the floating menu.
    mItemDateTimeTouched = event.mDateTime;
    mFloatingActionButtonView.toggle(true);
  }

  // endregion

  // region ViewPager & Title..

  @Override
  protected String getCurrentDate() {
    return mItemDateTimeTouched;
  }

  @Override
  protected void startDataLoading() {
    // Replays the selection of the stored page with pagerScrollCompleted set to true. This is also
    // how the first page gets its selection event.
    onMonthSelected(mLastPosition, true);
  }

  @Override
  protected void notifyViewPagerPageSelectedEvent(int currentSelectedPage) {
    // Unlike onMonthSelected, which posts false, this event carries true as its second argument,
    // along with the page's date.
    EventBus.getDefault().post(new ViewPagerMonthlyPageSelectedEvent(currentSelectedPage, true,
      mCalendarPagerAdapter.convertPositionToDate(currentSelectedPage)));
  }

  /**
   * mLastPosition is updated before the move. If the pager rejects the position, it reverts to the
   * previous page and rebuilds the title from that page.
   */
  private void setCurrentItemViewPager(int position, boolean smoothScroll) {
    mLastPosition = position;

    mWithNeutralAnticipatedPositions = true;

    // Read before the move so that the pager can be put back if setCurrentItem rejects the new
    // position.
    final int oldPosition = mViewPager.getCurrentItem();
    try {
      mViewPager.setCurrentItem(mLastPosition, smoothScroll);
    } catch (IllegalArgumentException e) {
      LogUtils.LOGE(TAG, "setCurrentItemViewPager() failed: ", e);
      CrashlyticsUtils.log(TAG, e);

      mLastPosition = oldPosition;
      mViewPager.setCurrentItem(mLastPosition, false);

      // The page did not change, so the date is rebuilt from the restored position to keep the
      // title consistent with it.
      mCurrentSelectedDate = mCalendarPagerAdapter.convertPositionToDateTime(mLastPosition);
      refreshTitleAndSubtitle();
    }
  }

  // endregion

  // region Floating buttons..

  @Override
  protected void setUpFloatingButtons() {
    // The menu starts visible only when the viewed user's id equals the logged-in user's id, and
    // gone otherwise.
    mFloatingActionButtonView.setVisibility(mUser.id == User.getLoggedUser().id ? View.VISIBLE : View.GONE);
    // The five child buttons are attached before the base setup runs.
    mFloatingActionButtonView.attachChildButtons(mAddActivityButton, mAddFreeWorkoutButton,
      mAddVideoClassButton, mAddWorkoutButton, mAddProgramButton);

    super.setUpFloatingButtons();
  }

  private void setFloatingActionButtonsVisibility() {
    // Hides every child first, then enables each one again. The video class button appears only
    // when HelpUtils reports the feature as enabled.
    mFloatingActionButtonView.setupChildButtonsVisibility(false);
    mFloatingActionButtonView.setupChildButtonVisibility(mAddActivityButton, true);
    mFloatingActionButtonView.setupChildButtonVisibility(mAddVideoClassButton, HelpUtils.isVideoClassEnabled());
    mFloatingActionButtonView.setupChildButtonVisibility(mAddFreeWorkoutButton, true);
    mFloatingActionButtonView.setupChildButtonVisibility(mAddWorkoutButton, true);
    mFloatingActionButtonView.setupChildButtonVisibility(mAddProgramButton, true);
    mFloatingActionButtonView.showMenu(true);
  }

  // endregion

  private void onMonthSelected(int position, boolean pagerScrollCompleted) {
    // The previous position is kept so it can be passed to the anticipated-positions timer after
    // mLastPosition moves on.
    final int oldPosition = mLastPosition;
    mLastPosition = position;

    setFloatingActionButtonsVisibility();

    // The month page whose page index equals position treats this event as its own and refreshes
    // its date range and data.
    EventBus.getDefault().post(new ViewPagerMonthlyPageSelectedEvent(position, false,
      mCalendarPagerAdapter.convertPositionToDate(position)));

    // The title follows the selected page's date.
    mCurrentSelectedDate = mCalendarPagerAdapter.convertPositionToDateTime(position);
    refreshTitleAndSubtitle();

    startAnticipatedPositionsTimer(oldPosition, pagerScrollCompleted);
  }

  @Override
  protected void postponeCloseFloatingButtons() {
    // Resets the touched date to today, so later calls to getCurrentDate no longer return the last
    // touched item's date.
    mItemDateTimeTouched = TimeUnits.dateTimeToDateServer(DateTime.now());
  }

  // region Options menu..

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_calendar, menu);

    // The calendar menu item is hidden.
    menu.findItem(R.id.menu_calendar).setVisible(false);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // When the click filter rejects a click, both branches are skipped and the item goes to the
    // base class.
    if (mMultiClicksFilter.isClickEnable()) {
      final int id = item.getItemId();

      if (id == R.id.menu_calendar) {
        mFloatingActionButtonView.close(false);
        // Scrolls smoothly to today's page. The page listener then runs onMonthSelected for it.
        mViewPager.setCurrentItem(mCalendarPagerAdapter.convertDateTimeToPosition(DateTime.now()), true);
        return true;
      } else if (id == R.id.menu_date) {
        showDateTimePickerDialog();
        return true;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  private void showDateTimePickerDialog() {
    try {
      final DateTimePickerDialogFragment dialog = new DateTimePickerDialogFragment();
      // Held weakly, so keeping this reference does not keep a dismissed dialog alive.
      mCurrentDialogFragment = new WeakReference<>(dialog);

      dialog.setOnDateTimeSelectedListener(
        new DateTimePickerDialogFragment.OnDateTimeSelectedListener() {
          @Override
          public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
            // The picked day is taken at 23:59, and the picker's hour and minute are ignored. That
            // moment's millis are then mapped to a page, so picking day 15 of a month lands on
            // that month's page.
            final long selectedDateMs = TimeUtils.toDateTime(year, monthOfYear, dayOfMonth, 23, 59).getMillis();
            final int selectedPosition = mCalendarPagerAdapter.convertMsToPosition(selectedDateMs);

            // Moves only when the pick lands on another page, without animation. The page listener
            // then runs onMonthSelected for the new page.
            if (selectedPosition != mLastPosition) {
              setCurrentItemViewPager(selectedPosition, false);
            }
          }

          @Override
          public void onCancelled() { }
        });

      final long currentMs = mCalendarPagerAdapter.convertPositionToMs(mViewPager.getCurrentItem());
      // Options come from the page count, the date of the page on screen and today's position.
      // Only the second element of the pair goes into the dialog's arguments.
      final Pair options = TimeUtils.getDateTimePickerOptionsForCalendar(mScheduleRange,
        new DateTime(currentMs), mCalendarPagerAdapter.getTodayPosition());

      Bundle bundle = new Bundle();
      bundle.putParcelable("date_time_options", (Parcelable) options.second);

      dialog.setArguments(bundle);
      dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      dialog.show(getFragmentManager(), TAG);
    } catch (Exception e) {
      LogUtils.LOGE(TAG, "Diary: impossible showDateTimePickerDialog().", e);
      CrashlyticsUtils.log(TAG, e);
    }
  }

  // endregion

  // region new day detection..

  @Override
  protected void adjustCurrentDayPostTreatment(int daysOffset) {
    ((CalendarTimelineAdapter) mCalendarPagerAdapter).shiftWithOffset(daysOffset);
    // A page index of -1 with a null date makes CalendarMonthFragment refresh unconditionally,
    // skipping its page match and its five-second throttle.
    EventBus.getDefault().post(new ViewPagerMonthlyPageSelectedEvent(-1, false, null));
  }

  // endregion

  // region classes..

  private static class CalendarTimelineAdapter extends MonthlyPagerAdapter {
    /**
     * This is the fragment's start date, and it is not updated on page changes. Every page
     * therefore gets the same start millis and differs only in its position.
     */
    private DateTime mCurrentSelectedDate;
    private UserCompact mUser;

    CalendarTimelineAdapter(FragmentManager fm, BaseCalendarPagerAdapter.Context context, DateTime currentSelectedDate,
      UserCompact user) {
      super(fm, context);
      mCurrentSelectedDate = currentSelectedDate;
      mUser = user;
    }

    @Override
    public TrainingCalendarMonthFragment getItem(int position) {
      // A new month fragment is created for each requested position, with the user, the start
      // millis and that position.
      return TrainingCalendarMonthFragment.newInstance(TrainingCalendarMonthFragment.createBundle(
        mUser, mCurrentSelectedDate.getMillis(), position));
    }

    @Override
    public String getPageTitle(int position) {
      // Pages have no titles, because the fragment sets the month title itself.
      return null;
    }
  }

  // endregion
}
