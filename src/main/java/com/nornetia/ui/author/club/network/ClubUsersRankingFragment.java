/*
 * Ranks a club's members by points through the shared point ranking list. The club id comes from
 * the arguments built by createBundle and is read before the base setup runs. Each page request
 * sends the id with the next page URL to getClubUsersRanking, and the answer goes to
 * treatUsersResponse or, on failure, to showLoadingDataFailed.
 */
package com.nornetia.ui.author.club.network;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.ranking.PointUsersRankingListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * The members of a club ranked by their points.
 */
public class ClubUsersRankingFragment extends PointUsersRankingListFragment {

    public static final String NAME = "ClubUsersRankingFragment";

    private static final String TAG = LogUtils.makeLogTag(ClubUsersRankingFragment.class);

    /**
     * Holds -1 until onViewCreated reads the arguments.
     */
    private long mClubId = -1L;

    public static Bundle createBundle(long clubId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, clubId);
        return createBundle(bundle, false);
    }

    public static ClubUsersRankingFragment newInstance(Bundle bundle) {
        ClubUsersRankingFragment fragment = new ClubUsersRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before super.onViewCreated, so the id is set when the base setup runs; a bundle
        // without the key gives -1. The arguments must be set, as newInstance does.
        mClubId = getArguments().getLong(BUNDLE_KEY_DATA_ID, -1L);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The query and parameters are not sent; the club id and the page URL alone select the
        // page.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubUsersRanking(new RestApiClub.OnGetClubUsersRankingListener() {
            @Override
            public void onResult(Pagination pagination, UsersList usersList) {
                // Answers that arrive after detaching are dropped.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getClubUsersRanking() #" + mClubId);
                    treatUsersResponse(pagination, usersList);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getClubUsersRanking() #" + mClubId + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, mClubId, nextPageUrl);
    }
}
