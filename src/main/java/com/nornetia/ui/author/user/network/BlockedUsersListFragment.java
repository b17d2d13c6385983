/*
 * Lists the users the logged user blocked, page by page, through getBlockedUsersList. A tap goes
 * through the parent's confirmation, which calls sendUserAction to unblock. onUserActionDone then
 * reloads the list so the person disappears. The header opens the search screen in USER_TO_BLOCK
 * mode, and onResume reloads so blocks made there show up.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.stickyheader.HeaderListBlockedUsersView;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * Users the logged user blocked: a tap offers to unblock the person; the header searches for
 * someone to block.
 */
public class BlockedUsersListFragment extends BaseConfirmUserActionListFragment {

    public static final String NAME = "BlockedUsersListFragment";

    public BlockedUsersListFragment() {
        super(R.string.unblock_user_confirmation, R.string.unblock);
    }

    public static BlockedUsersListFragment newInstance(Bundle bundle) {
        BlockedUsersListFragment fragment = new BlockedUsersListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // nextPageUrl selects the page to fetch, and the request is kept in
        // mNetworkPendingGetRequest.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getBlockedUsersList(getUsersListListener(), nextPageUrl);
    }

    @Override
    protected View getStaticHeaderView() {
        HeaderListBlockedUsersView header = new HeaderListBlockedUsersView(getContext());
        header.setOnClickListener(v -> {
            // The filter stops repeated taps from opening the search screen more than once.
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.USER_TO_BLOCK,
                        BaseListFragment.createBundle(new Bundle(), true)));
            }
        });
        return header;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Someone may have been blocked from the search screen.
        if (mIsFirstLoadingTreated) {
            loadDataList();
        }
    }

    @Override
    protected void sendUserAction(RestApiUser restApiUser, UserActionListener listener, long userId) {
        // Unblocking answers through the shared UserActionListener.
        restApiUser.unblockUser(listener, userId);
    }

    @Override
    protected void onUserActionDone() {
        // A fresh load replaces the list, which drops the unblocked user.
        loadDataList();
    }
}
