package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.stickyheader.HeaderListBlockedUsersView;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Users the logged user blocked: a tap offers to unblock the person; the header searches for
 * someone to block.
 */
public class BlockedUsersListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "BlockedUsersListFragment";

    public static BlockedUsersListFragment newInstance(Bundle bundle) {
        BlockedUsersListFragment fragment = new BlockedUsersListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getBlockedUsersList(getUsersListListener(), nextPageUrl);
    }

    @Override
    protected View getStaticHeaderView() {
        HeaderListBlockedUsersView header = new HeaderListBlockedUsersView(getContext());
        header.setOnClickListener(v -> {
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
    public void showUser(DataRanking user) {
        if (!(user instanceof UserPreview) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final UserPreview blockedUser = (UserPreview) user;
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setContent(getString(R.string.unblock_user_confirmation, blockedUser.getAuthorFullName()))
                .setPositiveButtonText(getString(R.string.unblock))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        unblock(blockedUser);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void unblock(final UserPreview user) {
        // This call waits for the answer, so it runs off the main thread.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.unblockUser(new RestApiUser.OnUnblockUserListener() {
            @Override
            public void onResult(@NonNull RestApiUser.ResultCode code) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        loadDataList();
                    }
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        showTipMessage(exception, getString(R.string.remote_server_communication_failed));
                    }
                });
            }
        }, user.id));
    }
}
