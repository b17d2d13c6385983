package com.nornetia.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.models.User;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat conversations, the latest first, with their last message and unread count. A
 * tap writes in the conversation.
 */
public class ChatConversationsListFragment extends BaseListFragment<Conversation> {

    public static final String NAME = "ChatConversationsListFragment";

    private static final String TAG = LogUtils.makeLogTag(ChatConversationsListFragment.class);

    private ConversationsAdapter mAdapter;

    public static ChatConversationsListFragment newInstance() {
        ChatConversationsListFragment fragment = new ChatConversationsListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Writes to this chat user: asks for the message, sends it, then shows the conversations.
     */
    public static void startUserIntent(final User chatUser, final Activity activity) {
        if (chatUser == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        showMessageDialog((FragmentActivity) activity, chatUser, new BeldeTro.CallbackListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                activity.runOnUiThread(() -> UIUtils.startActivityBottomToTop(activity,
                        GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST)));
            }

            @Override
            public void onError(BeldeTroException e) {
                LogUtils.LOGE(TAG, "Failed to sendMessage() " + e.getMessage());
            }
        });
    }

    /**
     * Asks for a message and sends it to the receiver.
     */
    private static AppCompatDialogFragment showMessageDialog(FragmentActivity activity, final User receiver,
                                                             final BeldeTro.CallbackListener<Conversation> listener) {
        return new TextDialogFragment.Builder(activity)
                .setTitle(receiver.getName())
                .setMinChars(1)
                .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        BeldeTro.sendMessage(receiver, value, listener);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inside the chat tab the host keeps its own title.
        if (getParentFragment() == null) {
            setTitle(getString(R.string.chat_conversations));
        }
        mAdapter = new ConversationsAdapter(mDataList);
        setupList(false);
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mAdapter);
            ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
                if (position >= 0 && position < mDataList.size() && mMultiClicksFilter.isClickEnable()) {
                    Conversation conversation = mDataList.get(position);
                    BeldeTro.markAsRead(conversation.getConversationId());
                    if (conversation.getConversationWith() instanceof User) {
                        writeTo((User) conversation.getConversationWith());
                    }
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
                    dataList.items = result != null ? new ArrayList<>(result) : new ArrayList<>();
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
     * Asks for a message and sends it to this person; the list then shows the conversation.
     */
    private void writeTo(final User receiver) {
        mCurrentDialogFragment = new WeakReference<>(showMessageDialog(getActivity(), receiver, new BeldeTro.CallbackListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                runOnUiThread(() -> loadDataList());
            }

            @Override
            public void onError(BeldeTroException e) {
                runOnUiThread(() -> showTipMessage(e.getMessage(), getString(R.string.remote_server_communication_failed)));
            }
        }));
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.chat_conversations_no_result_title);
    }

    /**
     * One row a conversation: who with, and the last message (with the unread count).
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
