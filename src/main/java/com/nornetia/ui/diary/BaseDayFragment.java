package com.nornetia.ui.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.ChangeAppModeEvent;
import com.nornetia.ui.event.ChangeDiaryViewEvent;
import com.nornetia.ui.event.RefreshAppBarDiaryLayout;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.ViewPagerWeeklyPageSelectedEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Day fragment.
 *
 * @param <T> This class is base for diet and training panel.
 */
public abstract class BaseDayFragment<T> extends BaseListFragment<T> {

    /**
     * Log tag derived from this class; the subscriber log lines below use it.
     */
    public static final String TAG = LogUtils.makeLogTag(BaseDayFragment.class);

    public static final String NAME = "BaseDayFragment";

    /**
     * Set by owner view pager.
     */
    String mDateOfThisDay;

    protected boolean mIsInPast;

    /**
     * To avoid clicks on multiviews.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Just to save  last data refreshing by date.
     */
    private long mLastRefreshDataBySwipe = 0;
    /**
     * Refresh data by date if we wait enough on of view pager.
     * * It avoids to refresh when swipe view pager.
     */
    public static final int DELAY_MIN_BEFORE_NEW_REFRESH_BY_SWIPE = 5 * 1000;

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void moveToSpecificPosition() {
        // Nothing to do.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((RecyclerView) mListView).setVerticalScrollBarEnabled(false);

        // The refresh circle moves from the start offset to the start plus the extra offset, both
        // in pixels from resources.
        int dimension1 = getResources().getDimensionPixelOffset(R.dimen.swipe_list_circle_start_y);
        int dimension2 = dimension1 + getResources().getDimensionPixelOffset(R.dimen.swipe_list_circle_offset_y);

        mSwipeContainer.setProgressViewOffset(false, dimension1, dimension2);

    }

    @Override
    public void showLoadingDataFailed() {
        // The app bar refresh is posted before the base class shows the failure, in both failure
        // overloads.
        EventBus.getDefault().post(new RefreshAppBarDiaryLayout(true));
        super.showLoadingDataFailed();
    }

    @Override
    public void showLoadingDataFailed(GenericException exception) {
        EventBus.getDefault().post(new RefreshAppBarDiaryLayout(true));
        super.showLoadingDataFailed(exception);
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * Scrolls the list back to the top when the diary panel changes. Runs on the posting thread,
     * because no thread mode is given.
     */
    @Subscribe
    public void onEvent(ChangeDiaryViewEvent changeDiaryViewEvent) {
        // The layout manager can be null before the list is set up; in that case the event is
        // ignored.
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * We refresh data when pageSelection from viewPager was in another page, and becomes in this.
     * It avoids to refresh when en change page we are in our, when swipe view pager.
     *
     * @param event Event to catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ViewPagerWeeklyPageSelectedEvent event) {
        // The selected index is stored even when it is not this page, so later checks compare
        // against the latest selection.
        mCurrentPageIndexSelected = event.mPageIndex;
        if (mCurrentPageIndexSelected == mPageIndex) {
            // Only the page whose index matches takes the date from the event; other pages keep
            // their date.
            mDateOfThisDay = event.mDate;
            // We refresh data if we wait enough time of viewpager.
            // It avoids to refresh when swipe view pager, and change very rapidly more.
            if (DateTime.now().getMillis() - mLastRefreshDataBySwipe > DELAY_MIN_BEFORE_NEW_REFRESH_BY_SWIPE) {
                // The time is stamped only when a refresh runs, so selections within 5 s of it are
                // dropped. For example, a refresh at 0 ms, a return at 3000 ms is skipped, and a
                // return at 6000 ms refreshes.
                mLastRefreshDataBySwipe = DateTime.now().getMillis();
                refreshData();
            }
        }
    }

    /**
     * Called on page selection, app mode change and unit change. Only the page-selection path is
     * throttled.
     */
    protected abstract void refreshData();

    /**
     * When activity change back to DIETETIC or TRAINING.
     *
     * @param changeAppModeEvent Event to catch.
     */
    @Subscribe
    public void onEvent(final ChangeAppModeEvent changeAppModeEvent) {
        LogUtils.LOGD(TAG, "Successful to ChangeAppModeEvent()");
        // This path is not throttled, and it runs on the posting thread rather than the main
        // thread.
        refreshData();
    }

    protected void checkIfIsPast() {
        // A null or empty date counts as past, so a day whose date was never set is treated as
        // past.
        mIsInPast = TextUtils.isEmpty(mDateOfThisDay) || TimeUnits.isPast(mDateOfThisDay);
    }

    /**
     * Units have changed, refresh data.
     *
     * @param refreshEvent Refresh data.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent refreshEvent) {
        LogUtils.LOGD(TAG, "RefreshUnitsEvent received:");
        refreshData();
    }


}
