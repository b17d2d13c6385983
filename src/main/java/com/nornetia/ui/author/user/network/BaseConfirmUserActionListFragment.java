package com.nornetia.ui.author.user.network;

import androidx.annotation.NonNull;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;

import java.lang.ref.WeakReference;

/**
 * A list of users where a tap asks to confirm one call about the user (block, unblock) and then
 * sends it.
 */
public abstract class BaseConfirmUserActionListFragment extends UsersListFragment<UserPreview> {

    // The confirmation text takes the user's full name; the action names the positive button.
    private final int mConfirmationResId;
    private final int mActionResId;

    protected BaseConfirmUserActionListFragment(int confirmationResId, int actionResId) {
        mConfirmationResId = confirmationResId;
        mActionResId = actionResId;
    }

    // Called off the main thread: the call waits for the answer.
    protected abstract void sendUserAction(RestApiUser restApiUser, UserActionListener listener, long userId);

    // Called on the main thread once the call succeeded.
    protected abstract void onUserActionDone();

    @Override
    public void showUser(DataRanking user) {
        if (!(user instanceof UserPreview) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final UserPreview userPreview = (UserPreview) user;
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setContent(getString(mConfirmationResId, userPreview.getAuthorFullName()))
                .setPositiveButtonText(getString(mActionResId))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
                        MyApplication.getInstance().getExecutorServiceScheduler().execute(() ->
                                sendUserAction(restApiUser, new UserActionListener(), userPreview.id));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    // Block and unblock answer the same way, so one listener serves both.
    protected class UserActionListener implements RestApiUser.OnBlockUserListener, RestApiUser.OnUnblockUserListener {

        @Override
        public void onResult(@NonNull RestApiUser.ResultCode code) {
            runOnUiThread(() -> {
                if (isAdded()) {
                    onUserActionDone();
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
    }
}
