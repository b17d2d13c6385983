/*
 * Shows club search results on top of the shared clubs list fragment. onStartSearchQuery passes
 * each query to the base loadDataList. sendRequest cancels any request still pending, then asks
 * the club API for clubs matching the query near the last stored user location. Location
 * permission is checked once the view exists, and a granted permission only queues a background
 * location lookup. Results reach the base list through treatResponse, and failures through
 * showLoadingDataFailed.
 */
package com.nornetia.ui.author.user.clubs;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.club.ClubsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.ClubsListFragment;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubsListBySearchFragment extends ClubsListFragment {

    public static final String NAME = "ClubsListBySearchFragment";

    /**
     * The logging TAG of this class for development.
     */
    private final static String TAG = LogUtils.makeLogTag(ClubsListBySearchFragment.class);

    /**
     * Builds the arguments used to open this fragment from the search screen; the true flag goes
     * to the base createBundle unchanged.
     */
    public static Bundle createBundle() {
        return createBundle(new Bundle(), true);
    }

    public static ClubsListBySearchFragment newInstance(Bundle outState) {
        ClubsListBySearchFragment fragment = new ClubsListBySearchFragment();
        fragment.setArguments(outState);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkAccessLocationPerms();
    }

    @Override
    protected void doAccessLocationTreatment(boolean accessLocationGranted) {
        if (accessLocationGranted) {
            // Only queues the lookup: there is no timer or error path here, so a refused
            // permission leaves the search using whatever location is already stored, which can be
            // null.
            MyApplication.getInstance().getJobManager().addJobInBackground(FindUserLocationJob.findLocation());
        }
    }

    @Override
    protected void sendRequest(String next, String query, List<UrlParameter> params) {
        // Cancelled first so a slower, earlier search cannot deliver its results after a newer
        // one.
        cancelPendingGetRequest();

        // The user location is read when the request is built, not when the query started, so a
        // lookup that finishes in between is picked up.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubsList(new RestApiClub.OnGetClubsListListener() {

            @Override
            public void onResult(Pagination pagination, ClubsList clubsList) {
                // Responses that arrive after the fragment is detached are dropped, so no list or
                // view work runs without a host.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getItemsList() by name searching #" + mUserId);
                    treatResponse(pagination, clubsList);
                }
            }

            @Override
            public void onFailure(GenericException error) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getItemsList() by name searching #" + mUserId + " " + error.toString(), error);
                    showLoadingDataFailed(error);
                }
            }
        }, next, query, MyApplication.getInstance().getDataHolder().getCurrentUserLocation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent ignored) {
        LogUtils.LOGD(TAG, "RefreshUnitsEvent received:");
        // A units refresh reloads the current list through the swipe-to-refresh path.
        loadDataBySwipe();
    }

    /**
     * On search query start.
     *
     * @param query search query
     */
    @Override
    public void onStartSearchQuery(String query) {
        loadDataList(query);
    }

    @Override
    protected int getInitIcon() {
        return R.drawable.ic_big_search;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.search_clubs_by_query_title);
    }

    @Override
    protected String getDefaultSubTitle() {
        return getString(R.string.search_clubs_by_query_subtitle);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }


}
