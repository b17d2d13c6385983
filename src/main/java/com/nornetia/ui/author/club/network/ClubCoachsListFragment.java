/*
 * Lists a club's coaches page by page. Each request sends the club id held in mDataId and the next
 * page URL to getClubCoachs, and ClubUsersListener passes the page on to the users list.
 */
package com.nornetia.ui.author.club.network;

import android.os.Bundle;

import com.nornetia.network.UrlParameter;

import java.util.List;

/**
 * Coaches of a club.
 */
public class ClubCoachsListFragment extends BaseClubUsersListFragment {

    public static final String NAME = "ClubCoachsListFragment";

    public static ClubCoachsListFragment newInstance(Bundle bundle) {
        ClubCoachsListFragment fragment = new ClubCoachsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The query and parameters are not used.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubCoachs(new ClubUsersListener(), mDataId, nextPageUrl);
    }
}
