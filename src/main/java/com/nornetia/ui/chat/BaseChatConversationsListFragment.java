/*
 * Lists the logged chat user's conversations in the order the chat SDK returns them, showing each
 * one's partner name and last message, with the unread count in front. sendRequest fetches the
 * whole list in one SDK call, keeps the conversations that isListed accepts, and passes them to
 * treatResponse as a single page on the UI thread. Subclasses narrow the list through isListed and
 * decide what a tap does.
 */
package com.nornetia.ui.chat;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.models.User;
import com.nornetia.model.DataList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.widget.list.BaseTwoLineListFragment;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat conversations as the chat SDK gives them, the latest first, with their last
 * message and unread count; subclasses pick which ones are listed and what a tap does.
 */
public abstract class BaseChatConversationsListFragment extends BaseTwoLineListFragment<Conversation> {

    private static final String TAG = LogUtils.makeLogTag(BaseChatConversationsListFragment.class);

    /**
     * Every conversation is listed by default; subclasses override this to filter.
     */
    protected boolean isListed(Conversation conversation) {
        return true;
    }

    // Who with: a person or a group.
    @Override
    protected CharSequence getItemTitle(Conversation conversation) {
        // The partner is either a person or a group; any other kind gets a null title.
        Object with = conversation.getConversationWith();
        return with instanceof User ? ((User) with).getName() : with instanceof Group ? ((Group) with).getName() : null;
    }

    // The last message, with the unread count.
    @Override
    protected CharSequence getItemSubtitle(Conversation conversation) {
        String lastMessage = conversation.getLastMessage() != null ? conversation.getLastMessage() : "";
        // With 3 unread messages and a last message of "Hi", this reads "(3) Hi"; with none
        // unread, just "Hi". A missing last message becomes an empty string.
        return conversation.getUnreadMessageCount() > 0 ? "(" + conversation.getUnreadMessageCount() + ") " + lastMessage : lastMessage;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // With no chat session open, an empty response is sent, so the list settles on its
        // no-result state instead of waiting.
        if (BeldeTro.getLoggedInUser() == null) {
            // Without a chat session there is nothing to show.
            treatResponse(null, null);
            return;
        }
        // The paging URL, query and parameters are not used here; the SDK returns every
        // conversation at once.
        BeldeTro.getConversations(new BeldeTro.CallbackListener<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                // The list is built and handed over on the UI thread, because treatResponse
                // updates the views.
                runOnUiThread(() -> {
                    DataList<Conversation> dataList = new DataList<>();
                    dataList.items = new ArrayList<>();
                    if (result != null) {
                        for (Conversation conversation : result) {
                            if (isListed(conversation)) {
                                dataList.items.add(conversation);
                            }
                        }
                    }
                    // The total is the number kept after filtering, so the list knows it has no
                    // further page.
                    dataList.total = dataList.items.size();
                    treatResponse(null, dataList);
                });
            }

            @Override
            public void onError(BeldeTroException e) {
                runOnUiThread(() -> {
                    LogUtils.LOGE(TAG, "Failed to getConversations() " + e.getMessage());
                    showLoadingDataFailed();
                });
            }
        });
    }
}
