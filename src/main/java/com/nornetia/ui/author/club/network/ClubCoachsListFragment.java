package com.nornetia.ui.author.club.network;

import android.os.Bundle;

import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.UsersListFragment;

import java.util.List;

/**
 * Coaches of a club.
 */
public class ClubCoachsListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "ClubCoachsListFragment";

    public static Bundle createBundle(long dataId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, dataId);
        return createBundle(bundle, false);
    }

    public static ClubCoachsListFragment newInstance(Bundle bundle) {
        ClubCoachsListFragment fragment = new ClubCoachsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubCoachs(new RestApiClub.OnGetClubCoachsListener() {
            @Override
            public void onResult(Pagination pagination, UsersList usersList) {
                getUsersListListener().onResult(pagination, usersList);
            }

            @Override
            public void onFailure(GenericException exception) {
                getUsersListListener().onFailure(exception);
            }
        }, mDataId, nextPageUrl);
    }
}
