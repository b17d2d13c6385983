/*
 * Lists the coaches of one club, or those from the coach endpoint when no club id was passed, and
 * reloads on each new search query. Requests go through the shared users-list listener of
 * UsersListFragment, so results and failures are handled as in every other people list.
 */
package com.nornetia.ui.author.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * Coaches the user can follow or join (of a club when the data id is one, else all).
 */
public class CoachsListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "CoachsListFragment";

    /**
     * The id is later read back into mDataId by UsersListFragment.onViewCreated.
     */
    public static Bundle createBundle(long dataId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, dataId);
        return createBundle(bundle, false);
    }

    public static CoachsListFragment newInstance(Bundle bundle) {
        CoachsListFragment fragment = new CoachsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // A club url is built only for the first page. Later pages come with the server's next
        // url, which already carries the filter.
        if (TextUtils.isEmpty(nextPageUrl) && mDataId != -1L) {
            // For club 42, the url is the club service path for 42 followed by the coach segment.
            nextPageUrl = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB, mDataId, new String[]{RestApiClub.SERVICE_COACH});
            if (!TextUtils.isEmpty(query)) {
                // With query "ann" the first-page url gets keyword=ann. An empty query leaves it
                // unfiltered.
                nextPageUrl = NetworkUtils.formatUrlParameters(nextPageUrl, "keyword", query);
            }
        }
        // The query is passed on too, even when it was already added to the url above.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getCoachsList(getUsersListListener(), nextPageUrl, query);
    }

    @Override
    public void onStartSearchQuery(String query) {
        // Each new query starts the list again through loadDataList.
        loadDataList(query);
    }
}
