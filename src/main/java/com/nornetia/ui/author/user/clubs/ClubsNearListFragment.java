/*
 * Lists clubs around the user's stored location, first within radius 15000 and then, on request,
 * within 50000. The first load waits for location: once permission is granted, a timer is started
 * and a background lookup is queued. The lookup's event stops the timer and loads the list. If the
 * timer's task runs first, or permission is refused, the location error is shown instead. mRadius
 * is shared state: sendRequest sends it to the club API, and treatResponseFinished, the
 * empty-state texts and the empty-state action all branch on it.
 */
package com.nornetia.ui.author.user.clubs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.DataList;
import com.nornetia.model.Location;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.club.ClubsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.ClubsListFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubsNearListFragment extends ClubsListFragment {

    public static final String NAME = "ClubsNearListFragment";

    /**
     * The logging TAG of this class for development.
     */
    private final static String TAG = LogUtils.makeLogTag(ClubsNearListFragment.class);

    /**
     * Threshold for a sparse result: a network response at radius 15000 with 1 to 4 clubs in total
     * brings up the persistent bar.
     */
    private static final int MIN_CLUBS_FOUND_LIMIT = 5;

    public static ClubsNearListFragment newInstance() {
        return new ClubsNearListFragment();
    }

    /**
     * Replacement empty-state texts, set only when a search at radius 50000 finds nothing and the
     * ClubsList flag is set; they are cleared on every response.
     */
    private String mNoDataMessageTitleWithOnlyNornetiaClubs;
    private String mNoDataMessageSubtitleWithOnlyNornetiaClubs;
    /**
     * Search radius sent with each request. 15000 is the default and 50000 the widened search, and
     * other methods compare against these exact values.
     */
    private int mRadius = 15000;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    /**
     * Kept as one instance so that onDestroyView can remove the exact callback that
     * onDelayedReload posts.
     */
    private final Runnable mLoadDataListRunnable = () -> loadDataList();
    private MenuItem mItemMenuSearch;

    @Override
    protected int getLayoutResource() {
        // Inside the main screen a generic list layout is used; elsewhere the base layout is kept.
        if (isFromMainActivity()) {
            return R.layout.fragment_generic_list;
        } else {
            return super.getLayoutResource();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isFromMainActivity()) {
            setTitle(getString(R.string.club));
        }

        // Reset on every view creation so a recreated view starts again from the default radius
        // instead of a widened one.
        mRadius = 15000;

        // The options menu, and so the search item, only exists when the HelpUtils white-label
        // check is true.
        setHasOptionsMenu(HelpUtils.isAppartFitnessWhiteLabel());

        if (!isFromMainActivity()) {
            // From the main screen, the permission check waits for
            // onSelectedFromMainBottomNavigation instead.
            checkAccessLocationPerms();
        }
    }

    /**
     * Widens the radius, hides the persistent bar, and posts a reload 250 ms later on the default
     * view.
     */
    private void onDelayedReload(View view) {
        if (isAdded()) {
            mRadius = 50000;
            animatePersistentBar(false);
            mDefaultView.postDelayed(mLoadDataListRunnable, 250);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent ignored) {
        LogUtils.LOGD(TAG, "RefreshUnitsEvent received:");
        loadDataBySwipe();
    }

    @Override
    public void onDestroyView() {
        // Removes a reload still queued by onDelayedReload so it cannot run after the view is
        // gone.
        mDefaultView.removeCallbacks(mLoadDataListRunnable);
        super.onDestroyView();
    }

    @Override
    protected Runnable getTimerTask() {
        // Supplies the base timer's task; it shows the location error. The location event and
        // sendRequest both call killTimer to stop it.
        return new TimerInitTask();
    }

    @Override
    protected void doAccessLocationTreatment(boolean accessLocationGranted) {
        if (accessLocationGranted) {
            // The timer is started before the job is queued, so a lookup that never reports back
            // still ends in the location error.
            startTimer();
            MyApplication.getInstance().getJobManager().addJobInBackground(FindUserLocationJob.findLocation());
        } else {
            killTimer();
            showLocationError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindUserLocationJob.UserLocationEventJob event) {


        // Stopped first so the timer's task cannot show an error after a location result has
        // arrived.
        killTimer();
        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "Successful to FindUserLocationJob()");
            // The first list load happens here, because doLoadDataListOnViewCreated returns false.
            loadDataList();
        } else {
            LogUtils.LOGE(TAG, "Failed to FindUserLocationJob()");
            showLocationError();
        }


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        LogUtils.LOGD(TAG, "RefreshClubRegisterEvent received #" + event.mClubId);


        // A non-null status other than SUCCESS goes to the base handler. A null status or SUCCESS
        // reloads the whole list at the current radius.
        if (event.mClubMembership != null && event.mClubMembership != ClubMembership.SUCCESS) {
            super.onEvent(event);
            return;
        }

        loadDataList();
    }

    private void refreshStateMenuItems() {
        // Null until the options menu has been inflated, which only happens when the options menu
        // is enabled in onViewCreated.
        if (mItemMenuSearch != null) {
            mItemMenuSearch.setVisible(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_club_network, menu);

        mItemMenuSearch = menu.findItem(R.id.menu_search);

        refreshStateMenuItems();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The multi-click filter is consulted first, so repeated taps do not stack several search
        // screens.
        if (mMultiClicksFilter.isClickEnable() && item.getItemId() == R.id.menu_search) {
            UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.CLUB, ClubsListBySearchFragment.createBundle()));

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void sendRequest(String next, String searchQuery, List<UrlParameter> params) {
        // Stopped whether or not a location exists, since either a request goes out or the
        // location error is shown right away.
        killTimer();

        Location lastKnownLocation = MyApplication.getInstance().getDataHolder().getCurrentUserLocation();

        // Without a stored location, no request is sent and the location error is shown instead.
        if (lastKnownLocation != null) {
            cancelPendingGetRequest();
            // Pages from next around the stored location, within the current mRadius.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubsList(new RestApiClub.OnGetClubsListListener() {

                @Override
                public void onResult(Pagination pagination, ClubsList clubsList) {
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Successful to getItemsList() around  me #" + mUserId);
                        treatResponse(pagination, clubsList);
                    }
                }

                @Override
                public void onFailure(GenericException error) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getItemsList() around  me #" + mUserId + " " + error.toString(), error);
                        showLoadingDataFailed(error);
                    }
                }
            }, next, lastKnownLocation, mRadius);

        } else {
            showLocationError();
        }
    }

    @Override
    public void onSelectedFromMainBottomNavigation(boolean fromUserAction) {
        super.onSelectedFromMainBottomNavigation(fromUserAction);
        // Only a selection made before the first load has been handled runs the permission check;
        // later selections keep the loaded list.
        if (!mIsFirstLoadingTreated && isFromMainActivity()) {
            checkAccessLocationPerms();
        }
    }

    @Override
    @SuppressWarnings("all")
    @Subscribe
    protected void treatResponseFinished(boolean fromNetwork, DataList obj) {
        super.treatResponseFinished(fromNetwork, obj);

        // Cleared on every response so a previous "only Nornetia clubs" message cannot outlive a
        // later result.
        mNoDataMessageTitleWithOnlyNornetiaClubs = null;
        mNoDataMessageSubtitleWithOnlyNornetiaClubs = null;

        // Example: a network response with total 3 at radius 15000 passes 0 < 3 < 5 and shows the
        // bar. Total 0 or 5, a non-network response, or radius 50000 do not.
        if (fromNetwork && obj.total > 0 && obj.total < MIN_CLUBS_FOUND_LIMIT && mRadius == 15000) {
            animatePersistentBar(true);
        }

        // Example: total 0 at radius 50000 with the flag set swaps in the special empty texts.
        // getNoDataAvailableActionListener then returns null.
        if (obj.total == 0 && mRadius == 50000 && ((ClubsList) obj).isOnlyNornetiaClubs) {
            mNoDataMessageTitleWithOnlyNornetiaClubs = getString(R.string.get_clubs_near_user_location_failed_title_only_nornetia_clubs);
            mNoDataMessageSubtitleWithOnlyNornetiaClubs = getString(R.string.get_clubs_near_user_location_failed_subtitle_only_nornetia_clubs);
        }
    }

    @Override
    protected String getNoResultTitle() {
        // Falls back to the generic empty title when no special text is set.
        return !TextUtils.isEmpty(mNoDataMessageTitleWithOnlyNornetiaClubs) ? mNoDataMessageTitleWithOnlyNornetiaClubs :
                getString(R.string.clubs_near_no_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        return !TextUtils.isEmpty(mNoDataMessageSubtitleWithOnlyNornetiaClubs) ? mNoDataMessageSubtitleWithOnlyNornetiaClubs :
                getString(R.string.clubs_near_no_result_subtitle);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        // While the "only Nornetia clubs" message is set, there is no action listener. Otherwise the
        // action reloads at radius 50000.
        return !TextUtils.isEmpty(mNoDataMessageTitleWithOnlyNornetiaClubs) ? null : view -> {
            // Both the extend-area action and the later refresh action load at 50000.
            mRadius = 50000;
            loadDataList();
        };
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        // 15000 gives the extend-area label; any other radius gives the refresh label.
        return getString(mRadius == 15000 ? R.string.clubs_near_extend_area : R.string.refresh);
    }

    @Override
    protected boolean doLoadDataListOnViewCreated() {
        // The view does not trigger a load; the location event does.
        return false;
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * Timer task that ends a location wait with the location error.
     */
    private class TimerInitTask implements Runnable {
        @Override
        public void run() {
            showLocationError();
        }

    }

}
