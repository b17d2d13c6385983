/*
 * Lists the followers of the user whose id createBundle stores, fetching one page per request
 * through getUserFollowers.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;

import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * Users who follow a user, page by page; each row can be followed back.
 */
public class FollowersListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "FollowersListFragment";

    private static final String TAG = LogUtils.makeLogTag(FollowersListFragment.class);

    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, userId);
        return createBundle(bundle, false);
    }

    public static FollowersListFragment newInstance(Bundle bundle) {
        FollowersListFragment fragment = new FollowersListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // mDataId is the listed user, and nextPageUrl chooses the page.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUserFollowers(getUsersListListener(), mDataId, nextPageUrl);
    }

    @Override
    protected boolean isSwipeEnable() {
        // Swiping is turned on for this list.
        return true;
    }
}
