/*
 * Lists the users followed by the user whose id is in the arguments, through getUserFollowing.
 * Three options travel in the bundle: whether rows show follow buttons, whether a tap shares, and
 * the text to share. They are copied into fields before super.onViewCreated runs. createAdapter
 * passes mWithAction to each row. showUser either opens the profile through the parent or, in
 * share mode, sends mShareContent through the BeldeTro chat and leaves the screen once the message
 * is sent.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.view.View;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * Users a user follows. Opened to share a content, a tap sends the content to the person in the
 * chat instead of opening the profile.
 */
public class FollowingListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "FollowingListFragment";

    private static final String TAG = LogUtils.makeLogTag(FollowingListFragment.class);

    private static final String BUNDLE_KEY_WITH_ACTION = "with_action";
    private static final String BUNDLE_KEY_FOR_SHARE = "for_share";
    private static final String BUNDLE_KEY_SHARE_CONTENT = "share_content";

    private boolean mWithAction;
    private boolean mForShare;
    private String mShareContent;

    /**
     * @param withAction   true to show the follow button of each row
     * @param forShare     true when a tap shares the content with the person
     * @param shareContent what is shared
     */
    public static Bundle createBundle(long userId, boolean withAction, boolean forShare, String shareContent) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, userId);
        bundle.putBoolean(BUNDLE_KEY_WITH_ACTION, withAction);
        bundle.putBoolean(BUNDLE_KEY_FOR_SHARE, forShare);
        bundle.putString(BUNDLE_KEY_SHARE_CONTENT, shareContent);
        return createBundle(bundle, false);
    }

    /**
     * The user's following, with the follow buttons.
     */
    public static Bundle createBundle(long userId) {
        // Plain following list: follow buttons shown, no sharing, nothing to share.
        return createBundle(userId, true, false, null);
    }

    public static FollowingListFragment newInstance(Bundle bundle) {
        FollowingListFragment fragment = new FollowingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // The defaults when a key is missing match createBundle(long): buttons shown, sharing off.
        mWithAction = bundle.getBoolean(BUNDLE_KEY_WITH_ACTION, true);
        mForShare = bundle.getBoolean(BUNDLE_KEY_FOR_SHARE, false);
        mShareContent = bundle.getString(BUNDLE_KEY_SHARE_CONTENT);

        // The fields are set first, so they hold their values before any of the parent's setup
        // runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected ItemUserAdapter createAdapter() {
        ItemUserAdapter adapter = new ItemUserAdapter(mUniqueId, mWithAction, getContext(), this);
        // The adapter shows the same mDataList that the list loads fill.
        adapter.setData(mDataList);
        return adapter;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUserFollowing(getUsersListListener(), mDataId, nextPageUrl);
    }

    @Override
    public void showUser(DataRanking user) {
        if (!mForShare) {
            super.showUser(user);
        } else if (user instanceof UserPreview && mMultiClicksFilter.isClickEnable()) {
            share((UserPreview) user);
        }
    }

    /**
     * Sends the content to the person as a chat message.
     */
    private void share(UserPreview user) {
        // Without a logged-in chat user, nothing is sent and a tip explains why.
        if (BeldeTro.getLoggedInUser() == null) {
            showTipMessage(getString(R.string.chat_not_available));
            return;
        }
        // The chat recipient is built from the user's id as a string and the user's full name.
        BeldeTro.sendMessage(new com.beldetro.pro.models.User(String.valueOf(user.id), user.getAuthorFullName()), mShareContent,
                new BeldeTro.CallbackListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation result) {
                        // The result is moved to the UI thread before the tip is shown and the
                        // screen is left.
                        runOnUiThread(() -> {
                            showTipMessage(getString(R.string.share_done, user.getAuthorFullName()));
                            exit();
                        });
                    }

                    @Override
                    public void onError(BeldeTroException e) {
                        // The tip gets the chat error's message together with the generic
                        // communication-failure text.
                        runOnUiThread(() -> showTipMessage(e.getMessage(), getString(R.string.remote_server_communication_failed)));
                    }
                });
    }
}
