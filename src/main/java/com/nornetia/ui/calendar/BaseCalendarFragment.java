package com.nornetia.ui.calendar;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * This class contains common and simple operations for a calendar fragment with view pager.
 * Note: if we need other operations for calendar fragment, please consider other classes like BaseTrainingCalendarFragment.
 */
public abstract class BaseCalendarFragment extends BaseFragment {

    // Logging
    private static final String TAG = LogUtils.makeLogTag(BaseCalendarFragment.class);

    // Bundle
    public static final String BUNDLE_KEY_CURRENT_MS = "current_ms";
    /**
     * Sentinel constant paired with BUNDLE_KEY_CURRENT_MS.
     */
    public static final long CURRENT_MS_UNDEFINED = -1;

    // Widget
    protected BaseCalendarPagerAdapter mCalendarPagerAdapter;

    // State
    protected boolean mIsOnCreateDone = false;
    private Handler mNewDayDetectionTimerHandler;
    private Handler mAnticipatedPositionsHandler;
    /**
     * Starts true, so the first preload fills both sides of the current page.
     * notifyAnticipatedPositions clears it, and later preloads only go ahead in one direction.
     */
    protected boolean mWithNeutralAnticipatedPositions = true;
    private int mMaxMemCachePositions;

    // Click Filter
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Stays View.NO_ID (-1) until a page is recorded. From -1, a forward neighbour walk starts at
     * position 0 and a backward one stops at once.
     */
    protected int mLastPosition = View.NO_ID;
    /**
     * Reference instant for adjustCurrentDay. It is set when the fragment is constructed, not when
     * the view is created.
     */
    private DateTime mToday = DateTime.now();

    /**
     * Create the bundle with the specific date
     */
    public static Bundle createBundle(long currentMs, Bundle args) {
        // Writes into the caller's bundle and returns the same instance so calls can be chained.
        // args must not be null.
        args.putLong(BUNDLE_KEY_CURRENT_MS, currentMs);
        return args;
    }

    /**
     * Detection of the first day changing from this view creation
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before any preload runs, so subclasses can override getMaxMemCachePositions and
        // have the value used for every neighbour walk.
        mMaxMemCachePositions = getMaxMemCachePositions();
        startNewDayDetectionTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so events only reach an attached fragment.
        // EventBus rejects a second registration of the same subscriber, and also rejects a
        // subscriber with no @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Both pending timers are dropped here so no delayed callback runs after the view is gone.
        killNewDayDetectionTimer();
        killAnticipatedPositionsTimer();
        super.onDestroyView();
    }

    /**
     * Notify that the page at the given position is selected
     */
    protected abstract void notifyViewPagerPageSelectedEvent(final int position);

    /**
     * Resynchronises the day, for example after the screen was off across midnight. The midnight
     * timer is restarted afterwards so it targets the new next midnight.
     */
    protected void adjustCurrentDay() {
        // Stop timer
        killNewDayDetectionTimer();
        // Counts calendar-date changes between the two local dates, not whole elapsed days. For
        // example, 23:00 to 09:00 the next day gives 1.
        int deltaDay = Days.daysBetween(mToday.toLocalDate(), DateTime.now().toLocalDate()).getDays();
        // Update today
        mToday = DateTime.now();
        if (deltaDay != 0) {
            // Switch to previous or next day
            adjustCurrentDayPostTreatment(deltaDay);
        }
        // Restart timer
        startNewDayDetectionTimer();
    }

    /**
     * Hook for subclasses. deltaDay is positive for a move forward and negative for a move back.
     * adjustCurrentDay calls it only when the value is non-zero; the midnight timer always passes
     * 1.
     */
    protected void adjustCurrentDayPostTreatment(int deltaDay) {
    }

    /**
     * Default 2. Neutral preload uses half per side (1 before, 1 after), and directional preload
     * walks 2 pages. Integer division makes 3 behave like 2 per side.
     */
    protected int getMaxMemCachePositions() {
        return 2;
    }

    /**
     * Retrieve the current displayed date
     */
    protected String getCurrentDate() {
        // Requires mCalendarPagerAdapter to be set; the date comes from the last recorded pager
        // position.
        return mCalendarPagerAdapter.convertPositionToDate(mLastPosition);
    }

    private void startNewDayDetectionTimer() {
        // Kill current timer
        killNewDayDetectionTimer();

        // Calculate end of day delay timestamp
        DateTime dateTime = DateTime.now();
        // Milliseconds left until the next local midnight; at 22:30 this is 5,400,000.
        // withTimeAtStartOfDay also copes with days whose midnight is skipped by a clock change.
        long endOfDateDelay = dateTime.plusDays(1).withTimeAtStartOfDay().getMillis() - dateTime.getMillis();

        // Re-start timer
        mNewDayDetectionTimerHandler = new Handler();
        mNewDayDetectionTimerHandler.postDelayed(new NewDayDetectionTimerTask(),
            Math.max(0, endOfDateDelay));
    }

    private void killNewDayDetectionTimer() {
        if (mNewDayDetectionTimerHandler != null) {
            // Passing null removes every pending callback and message of this handler.
            mNewDayDetectionTimerHandler.removeCallbacksAndMessages(null);
            mNewDayDetectionTimerHandler = null;
        }
    }


    /**
     * Debounce: each call cancels the previous pending one, so only the last position selected
     * within 150 ms triggers a preload.
     */
    protected void startAnticipatedPositionsTimer(final int position, final boolean isOnCreateDone) {
        // Kill current timer
        killAnticipatedPositionsTimer();

        // Re-start timer
        mAnticipatedPositionsHandler = new Handler();
        mAnticipatedPositionsHandler.postDelayed(() -> {
            // The delay can outlive the fragment's attachment, so preloading is skipped once it is
            // no longer added.
            if (isAdded()) {
                notifyAnticipatedPositions(position);
            }
        }, 150);
    }

    private void killAnticipatedPositionsTimer() {
        if (mAnticipatedPositionsHandler != null) {
            mAnticipatedPositionsHandler.removeCallbacksAndMessages(null);
            mAnticipatedPositionsHandler = null;
        }
    }

    private void notifyAnticipatedPositions(final int position) {
        // Start the task
        LoadingAnticipatedPositionsTask.execute(position, mWithNeutralAnticipatedPositions,
            this);
        // The flag is cleared as soon as the task is queued, not when it completes, so a second
        // call made meanwhile already takes the directional path.
        mWithNeutralAnticipatedPositions = false;
    }

    private void notifyNeutralAnticipatedPositions() {
        // By default next and previous positions
        notifyAnticipatedPositions(1, mMaxMemCachePositions / 2);
        notifyAnticipatedPositions(-1, mMaxMemCachePositions / 2);
    }

    private void notifyNextPrevAnticipatedPositions(final int position) {
        // When mLastPosition is greater than position, pages after mLastPosition are loaded;
        // otherwise, including when they are equal, pages before it.
        notifyAnticipatedPositions((mLastPosition > position) ? 1 : -1,
            mMaxMemCachePositions);
    }

    /**
     * Walks outward from mLastPosition one step at a time and stops at the first index outside
     * 0..getCount()-1. With 5 pages, last=3, step 1 and maxSize 2, only page 4 is notified.
     */
    private void notifyAnticipatedPositions(final int step, int maxSize) {
        // Select pages near to trigger loading content pages
        int finalPosition;
        for (int i = 1; i <= maxSize; i++) {
            finalPosition = mLastPosition + i * step;
            if ((finalPosition >= 0) && (finalPosition < mCalendarPagerAdapter.getCount())) {
                notifyViewPagerPageSelectedEvent(finalPosition);
            } else {
                break;
            }
        }
    }

    /**
     * Fires at local midnight. It reschedules itself before the day shift and always shifts by
     * exactly one day; mToday is moved to the new day.
     */
    private class NewDayDetectionTimerTask implements Runnable {

        @Override
        public void run() {
            if (isAdded()) {
                // Restart timer
                startNewDayDetectionTimer();

                // Update today
                mToday = DateTime.now();

                // Update the calendar day views and the top title bar date
                adjustCurrentDayPostTreatment(1);
            }
        }
    }

    /**
     * The background step only captures the parameters. The real work happens in onPostExecute on
     * the main thread, after the current message queue has been processed. The fragment is held
     * weakly so a pending task does not keep it alive.
     */
    private static class LoadingAnticipatedPositionsTask extends
        AsyncTask<LoadingAnticipatedPositionsTask.TaskParams, Void, Void> {

        private TaskParams mTaskParams;

        static class TaskParams {

            final int mPosition;
            boolean mWithNeutralAnticipatedPositions;
            final WeakReference<BaseCalendarFragment> mParentFragment;

            TaskParams(final int position,
                       final boolean withNeutralAnticipatedPositions,
                       final BaseCalendarFragment fragment) {
                mPosition = position;
                mWithNeutralAnticipatedPositions = withNeutralAnticipatedPositions;
                mParentFragment = new WeakReference<>(fragment);
            }
        }

        static void execute(final int position, final boolean withNeutralAnticipatedPositions,
                            final BaseCalendarFragment fragment) {
            LoadingAnticipatedPositionsTask task = new LoadingAnticipatedPositionsTask();
            task.execute(new TaskParams(position, withNeutralAnticipatedPositions, fragment));
        }

        @Override
        protected Void doInBackground(TaskParams... params) {
            if ((params != null) && (params.length > 0)) {
                mTaskParams = params[0];
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {
            // The fragment may have been collected between scheduling and completion; in that case
            // nothing is preloaded.
            if ((mTaskParams != null)
                && (mTaskParams.mParentFragment != null)
                && (mTaskParams.mParentFragment.get() != null)) {

                if (mTaskParams.mWithNeutralAnticipatedPositions) {
                    // Preload neutral positions
                    mTaskParams.mParentFragment.get().notifyNeutralAnticipatedPositions();

                    // Reset flag
                    mTaskParams.mWithNeutralAnticipatedPositions = false;
                } else {
                    // Preload next/previous positions
                    mTaskParams.mParentFragment.get()
                        .notifyNextPrevAnticipatedPositions(mTaskParams.mPosition);
                }
            }
        }
    }
}
