/*
 * Lists the clubs of the user identified by mUserId, paging from next through the club API and
 * passing results and failures to the base list. Club registration events patch the loaded list in
 * place: a new status updates the matching item, a null status removes it, and an unlisted club
 * with a status triggers a full reload. An empty list offers a search action that opens the club
 * search screen. When location permission is reported, a granted permission starts a timer and
 * queues a lookup, a refusal shows the location error, and the lookup's event loads the list.
 */
package com.nornetia.ui.author.user.clubs;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.club.ClubsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.ClubsListFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClubsListFragment extends ClubsListFragment {

    /**
     * The logging TAG of this class for development.
     */
    private final static String TAG = LogUtils.makeLogTag(MyClubsListFragment.class);

    public static ClubsListFragment newInstance() {
        return new MyClubsListFragment();
    }

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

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

    }


    @Override
    protected void sendRequest(String next, String searchQuery, List<UrlParameter> params) {
        // Requests pages by user id, with no location involved.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubsList(new RestApiClub.OnGetClubsListListener() {

            @Override
            public void onResult(Pagination pagination, ClubsList clubsList) {
                // Responses that arrive after the fragment is detached are dropped, so no list or
                // view work runs without a host.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getItemsList() myclubs #" + mUserId);
                    treatResponse(pagination, clubsList);
                }
            }

            @Override
            public void onFailure(GenericException error) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getItemsList() myclubs #" + mUserId + " " + error.toString(), error);
                    showLoadingDataFailed(error);
                }
            }
        }, next, mUserId);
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

        // Stopped first so a timeout cannot show an error after the lookup has reported.
        killTimer();
        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "Successful to FindUserLocationJob()");
            // Loads on a successful lookup even though the request itself only uses mUserId.
            loadDataList();
        } else {
            LogUtils.LOGE(TAG, "Failed to FindUserLocationJob()");
            showLocationError();
        }

    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.user_profile_no_clubs_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        return getString(R.string.user_profile_no_clubs_result_subtitle);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        return view -> {
            // Repeated taps are filtered before the club search screen is started.
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(), SearchActivity.newInstance(
                        SearchActivity.SearchType.CLUB, ClubsListBySearchFragment.createBundle()));
            }
        };
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        return getString(R.string.search);
    }

    @Override
    public void onEvent(RefreshClubRegisterEvent event) {
        LogUtils.LOGD(TAG, "RefreshClubRegisterEvent received:");
        // Declared outside the loop so it keeps the matching position after break.
        int i;

        boolean found = false;

        // Linear scan by club id; the first match wins. Example: ids [4, 9, 12] with event id 9
        // stop at i = 1.
        for (i = 0; i < mItemClubAdapter.getData().size(); i++) {
            ClubPreview club = mItemClubAdapter.getData().get(i);
            if (event.mClubId == club.id) {
                found = true;
                break;
            }
        }

        if (found) {
            // With a non-null status, the item stays in the list, its membership is replaced, and
            // the adapter is notified.
            if (event.mClubMembership != null) {
                LogUtils.LOGD(TAG, "Update item list onEvent() on RefreshClubRegisterEvent");
                ClubPreview club = mItemClubAdapter.getData().get(i);
                club.membership = event.mClubMembership;
                notifyAdapter();
            } else {
                LogUtils.LOGD(TAG, "Remove item list onEvent() on RefreshClubRegisterEvent");
                // With a null status, the club is removed and the empty state is rechecked, for
                // example when it was the last club.
                mItemClubAdapter.removeData(i);
                refreshIfNoDataAvailable();
            }
        } else if (event.mClubMembership != null) {
            // An unlisted club with a status is reloaded so that it can appear; an unlisted club
            // with a null status changes nothing.
            LogUtils.LOGD(TAG, "Reload entire list onEvent() on RefreshClubRegisterEvent");
            loadDataList();
        }
    }
    
    @Override
    protected boolean isSwipeEnable() {
        // Swipe-to-refresh is enabled for this list.
        return true;
    }
}
