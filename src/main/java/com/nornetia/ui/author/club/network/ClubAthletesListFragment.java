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
 * Athletes (members) of a club.
 */
public class ClubAthletesListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "ClubAthletesListFragment";

    public static Bundle createBundle(long dataId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, dataId);
        return createBundle(bundle, false);
    }

    public static ClubAthletesListFragment newInstance(Bundle bundle) {
        ClubAthletesListFragment fragment = new ClubAthletesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubAthletes(new RestApiClub.OnGetClubAthletesListener() {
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
