/*
 * Lists the people the logged user follows, fetched page by page from the user service, so the
 * user can start a chat with one of them. A tap turns the person into a chat user whose id is the
 * app's user id, the same id the chat session logs in with, and hands it to
 * ChatConversationsListFragment.startUserIntent. That method asks for a first message and opens
 * the conversations list once it is sent.
 */
package com.nornetia.ui.chat;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;

import java.util.List;

/**
 * People the user follows, to start a chat with: a tap opens the conversation with the person.
 */
public class ChatFriendsListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "ChatFriendsListFragment";

    private static final String TAG = LogUtils.makeLogTag(ChatFriendsListFragment.class);

    public static ChatFriendsListFragment newInstance() {
        ChatFriendsListFragment fragment = new ChatFriendsListFragment();
        fragment.setArguments(createBundle(new Bundle(), false));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.chat_friends));
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // nextPageUrl carries the paging, and the pending request is kept in
        // mNetworkPendingGetRequest.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUserFollowing(getUsersListListener(),
                User.getLoggedUser().id, nextPageUrl);
    }

    @Override
    public void showUser(DataRanking user) {
        // Rows that are not UserPreview are ignored, and repeated quick taps are filtered out.
        if (user instanceof UserPreview && mMultiClicksFilter.isClickEnable()) {
            UserPreview friend = (UserPreview) user;
            ChatConversationsListFragment.startUserIntent(
                    new com.beldetro.pro.models.User(String.valueOf(friend.id), friend.getAuthorFullName()), getActivity());
        }
    }
}
