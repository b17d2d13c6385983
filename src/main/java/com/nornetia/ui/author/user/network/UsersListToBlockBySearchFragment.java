/*
 * Searches users by the typed query so that one can be picked and blocked. The parent asks for
 * confirmation and calls sendUserAction, and once the block succeeds the screen exits.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * Users found by the query typed in the search screen, to pick one to block.
 */
public class UsersListToBlockBySearchFragment extends BaseConfirmUserActionListFragment {

    public static final String NAME = "UsersListToBlockBySearchFragment";

    public UsersListToBlockBySearchFragment() {
        super(R.string.block_user_confirmation, R.string.block);
    }

    public static UsersListToBlockBySearchFragment newInstance(Bundle bundle) {
        UsersListToBlockBySearchFragment fragment = new UsersListToBlockBySearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Next pages are loaded first, so paging works for any query.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            loadUsers(nextPageUrl);
        } else if (!TextUtils.isEmpty(query)) {
            // The query is sent as the keyword parameter of the users URL.
            loadUsers(NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users"), "keyword", query));
        } else {
            // Nothing is searched before a query is typed.
            treatResponse(null, null);
        }
    }

    @Override
    public void onStartSearchQuery(String query) {
        loadDataList(query);
    }

    @Override
    protected void sendUserAction(RestApiUser restApiUser, UserActionListener listener, long userId) {
        // Blocking answers through the shared UserActionListener.
        restApiUser.blockUser(listener, userId);
    }

    @Override
    protected void onUserActionDone() {
        // One block ends the task, so the screen is closed instead of reloaded.
        exit();
    }
}
