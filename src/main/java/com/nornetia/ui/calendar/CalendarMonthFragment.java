/*
 * Base for one month page of the calendar pager, showing a list under a week-day header. When a
 * ViewPagerMonthlyPageSelectedEvent matches its page index, it computes a six-week date range
 * around the event's date, and then calls the abstract refreshData, at most once every five
 * seconds unless a refresh is forced. It also tracks day changes, checking when the parent
 * activity resumes and through a Handler that fires at the next local midnight. The midnight timer
 * is cancelled in onDestroyView.
 */
package com.nornetia.ui.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.OnParentActivityResumeEvent;
import com.nornetia.ui.event.ViewPagerMonthlyPageSelectedEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.stickyheader.HeaderListWeekDaysView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public abstract class CalendarMonthFragment<T> extends BaseListFragment<T> {
  public static final String TAG = LogUtils.makeLogTag(CalendarMonthFragment.class);
  public static final String NAME = "CalendarMonthFragment";

  protected String mDate;
  protected String mFromDate, mEndDate;
  protected DateTime mCurrentSelectedDate;
  protected int mMonthOfYear = -1;

  private DateTime mToday;
  private Handler mNewDayDetectionTimerHandler;
  private long mLastRefreshDataBySwipe = 0L;

  protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

  public static Bundle createBundle(long currentMs, Bundle bundle) {
    // Writes the time into the given bundle and returns that same bundle, so the call can be
    // chained.
    bundle.putLong("current_ms", currentMs);
    return bundle;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mToday = DateTime.now();
    final Bundle bundle = getArguments();
    // The arguments must hold "current_ms", as written by createBundle.
    mCurrentSelectedDate = new DateTime(bundle.getLong("current_ms"));

    setupList(null, UIUtils.getDpAsPixels(4), false);
    ((RecyclerView) mListView).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));
  }

  @Override
  public void onDestroyView() {
    killNewDayDetectionTimer();

    super.onDestroyView();
  }

  // region View Pager..

  @Override
  protected View getStaticHeaderView() {
    // Reuses an existing sticky week-day header, or creates a new one.
    View headerView = getStickyHeader(R.id.sticky_header_week_days);
    if (headerView == null) {
      headerView = new HeaderListWeekDaysView(getContext());
    }
    return headerView;
  }

  @Override
  protected boolean getDropshadowVisibility() {
    return false;
  }

  // endregion

  // region EventBus Events management..

  @Subscribe
  public void onEvent(OnParentActivityResumeEvent event) {
    LogUtils.LOGD(TAG, "OnParentActivityResumeEvent received");
    // Only handle the event for this activity.
    if (isAdded() && ((BaseActivity) getActivity()).getUniqueId() == event.mUniqueId) {
      adjustCurrentDay();
    }
  }

  protected void adjustCurrentDay() {
    killNewDayDetectionTimer();

    // Counts calendar days changed since mToday. The timer is restarted whether or not an adjustment
    // is made.
    int daysBetween = Days.daysBetween(mToday.toLocalDate(), DateTime.now().toLocalDate()).getDays();
    mToday = DateTime.now();

    if (daysBetween != 0) {
      adjustCurrentDayPostTreatment(daysBetween);
    }

    startNewDayDetectionTimer();
  }

  /**
   * By default the header highlights today and the data is reloaded. CalendarFragment overrides
   * this to shift its adapter instead.
   */
  protected void adjustCurrentDayPostTreatment(int daysOffset) {
    ((HeaderListWeekDaysView) getStickyHeader(R.id.sticky_header_week_days))
      .refreshCurrentDayOfWeek(TimeUnits.dateTimeToDateServer(DateTime.now()));

    refreshData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ViewPagerMonthlyPageSelectedEvent event) {
    boolean shouldRefreshData = false;
    boolean mustRefreshData = false;

    // A page index of -1 with an empty date is the forced-refresh signal sent after a day change.
    if (event.mPageIndex == -1 && TextUtils.isEmpty(event.mDate)) {
      mustRefreshData = true;
    } else {
      // The selected index is recorded even when the event is for another page.
      mCurrentPageIndexSelected = event.mPageIndex;

      if (mCurrentPageIndexSelected == mPageIndex) {
        shouldRefreshData = true;

        if (!TextUtils.isEmpty(event.mDate)) {
          mDate = event.mDate;
          DateTime dateTime = TimeUnits.dateServerToDateTime(event.mDate).withTimeAtStartOfDay();

          mFromDate = TimeUnits.dateTimeToDateServer(TimeUnits.getFirstDayOfWeek(dateTime).withTimeAtStartOfDay());

          // The range ends on the last day of the week that contains the month's last day.
          final DateTime monthMaxDayDateTime = TimeUnits.getLastDayOfWeek(dateTime.dayOfMonth().withMaximumValue());
          mEndDate = TimeUnits.dateTimeToDateServer(monthMaxDayDateTime);

          DateTime lastDayOfMonthDateTime = TimeUnits.dateServerToDateTime(mEndDate);

          // Extend the range so that it covers 42 days (6 weeks).
          int deltaDays =
            42 - Math.abs(Days.daysBetween(lastDayOfMonthDateTime, TimeUnits.dateServerToDateTime(mFromDate)).getDays()) - 1;

          if (deltaDays > 0) {
            lastDayOfMonthDateTime = lastDayOfMonthDateTime.plusDays(deltaDays);
            mEndDate = TimeUnits.dateTimeToDateServer(lastDayOfMonthDateTime);
          }

          mMonthOfYear = dateTime.getMonthOfYear();
        }
      }
    }

    // Ignore refresh if new selection and less than 5 sec.
    if ((shouldRefreshData && DateTime.now().getMillis() - mLastRefreshDataBySwipe > 5000L) || mustRefreshData) {
      // Refresh the headers of week day pager.
      final View stickyHeader = getStickyHeader(R.id.sticky_header_week_days);
      if (stickyHeader != null && !TextUtils.isEmpty(mDate)) {
        ((HeaderListWeekDaysView) stickyHeader).refreshCurrentDayOfWeek(mDate);
      }

      mLastRefreshDataBySwipe = DateTime.now().getMillis();
      refreshData();
    }
  }

  @Override
  protected boolean isSwipeEnable() {
    return true;
  }

  /**
   * Both bounds are inclusive and compared at the start of day. The result is false whenever the
   * range has not been set yet.
   */
  protected boolean isDateFoundIntoRange(DateTime date) {
    if (!TextUtils.isEmpty(mFromDate) && !TextUtils.isEmpty(mEndDate)) {
      final long dateMs = date.withTimeAtStartOfDay().getMillis();
      final long startDateMs = TimeUnits.dateServerToDateTime(mFromDate).withTimeAtStartOfDay().getMillis();
      final long endDateMs = TimeUnits.dateServerToDateTime(mEndDate).withTimeAtStartOfDay().getMillis();

      if (dateMs >= startDateMs && dateMs <= endDateMs) {
        return true;
      }
    }

    return false;
  }

  // endregion

  // region New day detection..

  private void startNewDayDetectionTimer() {
    killNewDayDetectionTimer();

    final DateTime now = DateTime.now();
    // The time left until the next local midnight. Math.max keeps the delay from going negative.
    long millisUntilNextDay = now.plusDays(1).withTimeAtStartOfDay().getMillis() - now.getMillis();

    // A no-argument Handler posts to the current thread's looper.
    mNewDayDetectionTimerHandler = new Handler();
    mNewDayDetectionTimerHandler.postDelayed(new NewDayDetectionTimerTask(), Math.max(0L, millisUntilNextDay));
  }

  private void killNewDayDetectionTimer() {
    if (mNewDayDetectionTimerHandler != null) {
      // Drops every pending callback before the handler is discarded.
      mNewDayDetectionTimerHandler.removeCallbacksAndMessages(null);
      mNewDayDetectionTimerHandler = null;
    }
  }

  @Override
  protected int getContentLayoutResource() {
    return R.layout.fragment_data_recyclerview;
  }

  /**
   * Refresh data.
   */
  protected abstract void refreshData();

  private class NewDayDetectionTimerTask implements Runnable {
    @Override
    public void run() {
      // Only act while the fragment is still added.
      if (isAdded()) {
        // The next midnight is scheduled first, then exactly one day is treated as having passed.
        startNewDayDetectionTimer();
        adjustCurrentDayPostTreatment(1);
      }
    }
  }

  // endregion
}
