package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.nornetia.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Users found by the query typed in the search screen, to pick one to block.
 */
public class UsersListToBlockBySearchFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "UsersListToBlockBySearchFragment";

    public static UsersListToBlockBySearchFragment newInstance(Bundle bundle) {
        UsersListToBlockBySearchFragment fragment = new UsersListToBlockBySearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        if (!TextUtils.isEmpty(nextPageUrl)) {
            loadUsers(nextPageUrl);
        } else if (!TextUtils.isEmpty(query)) {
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
    public void showUser(DataRanking user) {
        if (!(user instanceof UserPreview) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final UserPreview userToBlock = (UserPreview) user;
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setContent(getString(R.string.block_user_confirmation, userToBlock.getAuthorFullName()))
                .setPositiveButtonText(getString(R.string.block))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        block(userToBlock);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void block(final UserPreview user) {
        // This call waits for the answer, so it runs off the main thread.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.blockUser(new RestApiUser.OnBlockUserListener() {
            @Override
            public void onResult(@NonNull RestApiUser.ResultCode code) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        exit();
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
