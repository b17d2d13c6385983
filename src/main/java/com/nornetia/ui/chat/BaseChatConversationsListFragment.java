package com.nornetia.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.models.User;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat conversations as the chat SDK gives them, the latest first, with their last
 * message and unread count; subclasses pick which ones are listed and what a tap does.
 */
public abstract class BaseChatConversationsListFragment extends BaseListFragment<Conversation> {

    private static final String TAG = LogUtils.makeLogTag(BaseChatConversationsListFragment.class);

    private ConversationsAdapter mAdapter;

    protected abstract void onConversationClick(Conversation conversation);

    protected boolean isListed(Conversation conversation) {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ConversationsAdapter(mDataList);
        setupList(false);
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mAdapter);
            ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
                if (position >= 0 && position < mDataList.size()) {
                    onConversationClick(mDataList.get(position));
                }
            });
        }

        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    @Override
    protected void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        if (BeldeTro.getLoggedInUser() == null) {
            // Without a chat session there is nothing to show.
            treatResponse(null, null);
            return;
        }
        BeldeTro.getConversations(new BeldeTro.CallbackListener<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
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

    /**
     * One row a conversation: who with (a person or a group), and the last message (with the unread count).
     */
    private static class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {

        private final List<Conversation> mItems;

        ConversationsAdapter(List<Conversation> items) {
            mItems = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Conversation conversation = mItems.get(position);
            Object with = conversation.getConversationWith();
            holder.mNameTextView.setText(with instanceof User ? ((User) with).getName()
                    : with instanceof Group ? ((Group) with).getName() : null);
            String lastMessage = conversation.getLastMessage() != null ? conversation.getLastMessage() : "";
            holder.mMessageTextView.setText(conversation.getUnreadMessageCount() > 0
                    ? "(" + conversation.getUnreadMessageCount() + ") " + lastMessage : lastMessage);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mNameTextView;
            final TextView mMessageTextView;

            ViewHolder(View itemView) {
                super(itemView);
                mNameTextView = itemView.findViewById(android.R.id.text1);
                mMessageTextView = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
