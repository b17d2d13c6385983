/*
 * Lists a club's athletes page by page. Each request sends the club id held in mDataId and the
 * next page URL to getClubAthletes, and ClubUsersListener passes the page on to the users list.
 */
package com.nornetia.ui.author.club.network;

import android.os.Bundle;

import com.nornetia.network.UrlParameter;

import java.util.List;

/**
 * Athletes (members) of a club.
 */
public class ClubAthletesListFragment extends BaseClubUsersListFragment {

    public static final String NAME = "ClubAthletesListFragment";

    public static ClubAthletesListFragment newInstance(Bundle bundle) {
        ClubAthletesListFragment fragment = new ClubAthletesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The query and parameters are not used.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubAthletes(new ClubUsersListener(), mDataId, nextPageUrl);
    }
}
