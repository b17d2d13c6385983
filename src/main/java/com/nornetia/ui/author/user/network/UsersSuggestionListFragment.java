/*
 * Lists the people the server suggests to the user whose id is stored by createBundle, one page
 * per request through getUsersSuggestion, with swipe enabled.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;

import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * People the server suggests the logged user to follow.
 */
public class UsersSuggestionListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "UsersSuggestionListFragment";

    private static final String TAG = LogUtils.makeLogTag(UsersSuggestionListFragment.class);

    /**
     * @param userId the user the suggestions are for (the logged user)
     */
    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, userId);
        return createBundle(bundle, false);
    }

    public static UsersSuggestionListFragment newInstance(Bundle bundle) {
        UsersSuggestionListFragment fragment = new UsersSuggestionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // nextPageUrl is passed straight through, and the id stored in the bundle is not sent with
        // the request.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersSuggestion(getUsersListListener(), nextPageUrl);
    }

    @Override
    protected boolean isSwipeEnable() {
        // Swiping is turned on for this list.
        return true;
    }
}
