/*
 * Abstract base for paged club lists. Once the view exists, it builds an ItemClubAdapter over the
 * inherited data list and makes a tap on a row open that club in a GenericActivity. By default it
 * then calls loadDataListWithDelay. Subclasses can replace the task that startTimer posts after
 * 3000 ms through getTimerTask, or skip the automatic load through doLoadDataListOnViewCreated.
 * Two main-thread event handlers keep rows in step with events from elsewhere: one patches a
 * club's membership in place, the other drops a club that was not found. onDestroyView releases
 * both the pending task and the adapter listeners.
 */
package com.nornetia.ui.author.club;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.ItemClubAdapter;
import com.nornetia.ui.event.ClubNotFoundEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ClubsListFragment extends BaseListFragment<ClubPreview> {

    private static final String TAG = LogUtils.makeLogTag(ClubsListFragment.class);

    private final MultiClicksFilter                     mMultiClicksFilter = new MultiClicksFilter();

    protected ItemClubAdapter                           mItemClubAdapter;

    protected long                                      mUserId;

    /**
     * Handler that holds the pending load task. It is null when nothing is scheduled, so killTimer
     * can be called any number of times.
     */
    private Handler mTimer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUserId = User.getLoggedUser().id;

        mItemClubAdapter = new ItemClubAdapter(mUniqueId, getContext(), mDataList);

        setupList(!mIsSearchMode);
        ((PagingRecyclerView) mListView).setAdapter(mItemClubAdapter);

        ((PagingRecyclerView) mListView).setOnItemClickListener((internalPosition, view1) -> {
            // The bounds check stops a stale position, such as -1 or one past the end of a list
            // that just shrank, from throwing on get().
            if (mItemClubAdapter.getData().size() > internalPosition && internalPosition >= 0) {
                // Ghost rows are ignored on tap and never open a club screen.
                if (!mItemClubAdapter.getData().get(internalPosition).isGhost) {
                    UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(
                            GenericActivity.GenericType.CLUB,
                            ClubForm.createBundle(mItemClubAdapter.getData().get(internalPosition))));
                }
            }
        });

        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending load before the view is torn down, so TimerInitTask cannot fire
        // against a destroyed view.
        killTimer();

        mItemClubAdapter.removeListeners();

        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemClubAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshClubRegisterEvent e) {
        LogUtils.LOGD(TAG, "RefreshClubRegisterEvent received:");
        // The scan stops at the first row whose id matches. Only that row gets the new membership
        // and is redrawn through notifyItemChanged, so the other rows keep their state.
        int size = mItemClubAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            ClubPreview club = mItemClubAdapter.getData().get(i);
            if (e.mClubId == club.id) {
                club.membership = e.mClubMembership;
                mItemClubAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ClubNotFoundEvent e) {
        LogUtils.LOGD(TAG, "ClubNotFoundEvent received:");
        int size = mItemClubAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            ClubPreview club = mItemClubAdapter.getData().get(i);
            if (e.mId == club.id) {
                // The break right after removeData matters, because size was read before the
                // removal and is now one too large.
                mItemClubAdapter.removeData(i);
                break;
            }
        }
    }

    protected void showLocationError() {
        stopSwipeAnimation();

        if (isAdded()) {
            // The message is shown only while the fragment is attached, since getString needs a
            // context. Its refresh button runs checkAccessLocationPerms again.
            showSpecificMessage(getString(R.string.get_clubs_near_user_location_failed_title),
                    getString(R.string.get_clubs_near_user_location_failed_subtitle),
                    (view) -> checkAccessLocationPerms(),
                    getString(R.string.refresh));
        }
    }

    protected void startTimer() {
        // Killing first guarantees at most one load is pending. Calling startTimer twice within
        // 3000 ms leaves only the second task.
        killTimer();

        // new Handler() binds to the calling thread's Looper, so the task later runs on that same
        // thread.
        mTimer = new Handler();
        mTimer.postDelayed(getTimerTask(), 3000);
    }

    protected void killTimer() {
        if (mTimer != null) {
            // A null token removes every pending runnable and message posted to this handler.
            mTimer.removeCallbacksAndMessages(null);
            mTimer = null;
        }
    }

    protected Runnable getTimerTask() {
        return new TimerInitTask();
    }

    class TimerInitTask implements Runnable {

        @Override
        public void run() {
            // If the fragment was detached during the 3000 ms wait, the load is skipped.
            if (isAdded()) {
                loadDataList();
            }
        }
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    /**
     * Hook for subclasses. Returning false stops onViewCreated from scheduling the first load.
     */
    protected boolean doLoadDataListOnViewCreated() {
        return true;
    }
}
