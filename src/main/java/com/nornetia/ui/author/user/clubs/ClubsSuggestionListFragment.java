/*
 * Shows the clubs the server suggests, using the rows, taps and empty state of ClubsListFragment.
 * sendRequest asks for the suggestions in one call and passes the result to treatResponse with no
 * pagination, so the list never loads a further page.
 */
package com.nornetia.ui.author.user.clubs;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.model.club.ClubsList;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.ClubsListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * Clubs the server suggests to the user; a tap opens the club.
 */
public class ClubsSuggestionListFragment extends ClubsListFragment {

    public static final String NAME = "ClubsSuggestionListFragment";

    private static final String TAG = LogUtils.makeLogTag(ClubsSuggestionListFragment.class);

    public static ClubsSuggestionListFragment newInstance() {
        ClubsSuggestionListFragment fragment = new ClubsSuggestionListFragment();
        // An empty bundle means the base list finds arguments to read, with none of its keys set.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The next url, query and parameters are not used, so every load, refresh included,
        // fetches the same suggestions.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClubsSuggestion(new RestApiClub.OnGetClubsSuggestionListener() {
            @Override
            public void onResult(ClubsList clubsList) {
                // Results that arrive after the fragment left are dropped.
                if (isAdded()) {
                    // The suggestions come in one page.
                    treatResponse(null, clubsList);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getClubsSuggestion() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        });
    }

    @Override
    protected String getNoResultTitle() {
        // Shown instead of the club list's default when no club is suggested.
        return getString(R.string.user_profile_no_clubs_result_title);
    }
}
