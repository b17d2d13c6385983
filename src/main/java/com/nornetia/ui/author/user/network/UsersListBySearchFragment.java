/*
 * Searches users for the query typed in the search screen. sendRequest chooses between three
 * sources: the next page of a running result, the server's suggestions when no query is typed, and
 * a keyword search of users.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * Users found by a search typed in SearchActivity (or suggestions before any query).
 */
public class UsersListBySearchFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "UsersListBySearchFragment";

    private static final String BUNDLE_KEY_FOR_SUGGESTION = "for_suggestion";

    public static Bundle createBundle(boolean isForSuggestion) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_FOR_SUGGESTION, isForSuggestion);
        // The second flag is the inverse of the suggestion flag: false for suggestions, true for
        // searches.
        return createBundle(bundle, !isForSuggestion);
    }

    public static UsersListBySearchFragment newInstance(Bundle bundle) {
        UsersListBySearchFragment fragment = new UsersListBySearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The next-page URL is checked first, so paging continues whatever the query is.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            loadUsers(nextPageUrl);
        } else if (TextUtils.isEmpty(query)) {
            // Suggestions are always requested from their first page here, since the page argument
            // is null.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersSuggestion(getUsersListListener(), null);
        } else {
            // The typed query becomes the keyword parameter of the users URL.
            loadUsers(NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users"), "keyword", query));
        }
    }

    @Override
    public void onStartSearchQuery(String query) {
        loadDataList(query);
    }
}
