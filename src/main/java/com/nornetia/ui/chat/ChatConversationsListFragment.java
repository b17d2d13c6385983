/*
 * Lists every conversation of the logged chat user and lets the user write into a one-to-one
 * conversation by tapping it. A tap marks the conversation read, then opens the message dialog
 * from showMessageDialog; a sent message reloads the list, and a failure shows a tip. The static
 * startUserIntent uses the same dialog from any activity to write to a given chat user, then opens
 * this list as its own screen. The title is set only when the fragment is not nested in another
 * one.
 */
package com.nornetia.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.User;
import com.nornetia.R;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

/**
 * The user's chat conversations, the latest first, with their last message and unread count. A
 * tap writes in the conversation.
 */
public class ChatConversationsListFragment extends BaseChatConversationsListFragment {

    public static final String NAME = "ChatConversationsListFragment";

    private static final String TAG = LogUtils.makeLogTag(ChatConversationsListFragment.class);

    public static ChatConversationsListFragment newInstance() {
        ChatConversationsListFragment fragment = new ChatConversationsListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Writes to this chat user: asks for the message, sends it, then shows the conversations.
     */
    public static void startUserIntent(final User chatUser, final Activity activity) {
        // The dialog needs a FragmentActivity; for a null user or any other activity, the call
        // does nothing.
        if (chatUser == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        showMessageDialog((FragmentActivity) activity, chatUser, new BeldeTro.CallbackListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                // After the message is sent, the conversations list opens as a new screen, so the
                // user sees the new conversation.
                activity.runOnUiThread(() -> UIUtils.startActivityBottomToTop(activity,
                        GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST)));
            }

            @Override
            public void onError(BeldeTroException e) {
                LogUtils.LOGE(TAG, "Failed to sendMessage() " + e.getMessage());
                // The failure is shown as a long toast with a generic server error, on the UI
                // thread.
                activity.runOnUiThread(() -> Toast.makeText(activity,
                        R.string.remote_server_communication_failed, Toast.LENGTH_LONG).show());
            }
        });
    }

    /**
     * Asks for a message and sends it to the receiver.
     */
    private static AppCompatDialogFragment showMessageDialog(FragmentActivity activity, final User receiver,
                                                             final BeldeTro.CallbackListener<Conversation> listener) {
        // The message must be between 1 and 1000 characters. Only the positive button sends it,
        // and the listener's onSuccess or onError then reports the outcome; cancelling or the
        // negative button sends nothing.
        return new TextDialogFragment.Builder(activity)
                .setTitle(receiver.getName())
                .setMinChars(1)
                .setMaxChars(1000)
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inside the chat tab the host keeps its own title.
        if (getParentFragment() == null) {
            setTitle(getString(R.string.chat_conversations));
        }
    }

    @Override
    protected void onItemClick(Conversation conversation) {
        // Taps are filtered so a quick double tap cannot open two dialogs.
        if (mMultiClicksFilter.isClickEnable()) {
            // The conversation is marked read as soon as it is tapped, before any message is
            // written; a group conversation is only marked read, because writeTo takes a person.
            BeldeTro.markAsRead(conversation.getConversationId());
            if (conversation.getConversationWith() instanceof User) {
                writeTo((User) conversation.getConversationWith());
            }
        }
    }

    /**
     * Asks for a message and sends it to this person; the list then shows the conversation.
     */
    private void writeTo(final User receiver) {
        // The dialog is kept through a weak reference, so this fragment does not keep it alive
        // once it is dismissed.
        mCurrentDialogFragment = new WeakReference<>(showMessageDialog(getActivity(), receiver, new BeldeTro.CallbackListener<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                // Reloading the list brings the sent message up as the conversation's last
                // message.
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
}
