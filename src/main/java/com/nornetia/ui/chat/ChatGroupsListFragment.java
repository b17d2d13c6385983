/*
 * Lists only the group conversations of the logged chat user, reusing the base list's loading and
 * rows. A tap marks the group conversation read and redraws the rows; it opens no dialog.
 */
package com.nornetia.ui.chat;

import android.os.Bundle;
import android.view.View;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.models.Conversation;
import com.nornetia.R;

/**
 * The chat groups the user is in, the most recently active first, with their last message.
 */
public class ChatGroupsListFragment extends BaseChatConversationsListFragment {

    public static final String NAME = "ChatGroupsListFragment";

    public static ChatGroupsListFragment newInstance() {
        ChatGroupsListFragment fragment = new ChatGroupsListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.chat_groups));
    }

    @Override
    protected boolean isListed(Conversation conversation) {
        // Every conversation whose type is not a group, such as a one-to-one one, is left out.
        return Conversation.TYPE_GROUP.equals(conversation.getConversationType());
    }

    @Override
    protected void onItemClick(Conversation conversation) {
        // The conversation is marked read, and the adapter is notified so the visible rows are
        // drawn again.
        BeldeTro.markAsRead(conversation.getConversationId());
        notifyAdapter();
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.chat_groups_no_result_title);
    }
}
