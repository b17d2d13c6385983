// Stands in for the BeldeTro chat SDK's Conversation model (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.models;

/**
 * One line of a member's conversations list: the other member (a User) or the group (a Group), the
 * last message text, how many messages the owner has not read, and when it last changed.
 */
public class Conversation {

    public static final String TYPE_USER = "user";
    public static final String TYPE_GROUP = "group";

    private final String mConversationId;
    private final String mConversationType;
    private final Object mConversationWith;
    private String mLastMessage;
    private int mUnreadMessageCount;
    private long mUpdatedAt;

    public Conversation(String conversationId, String conversationType, Object conversationWith) {
        mConversationId = conversationId;
        mConversationType = conversationType;
        mConversationWith = conversationWith;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getConversationType() {
        return mConversationType;
    }

    /** A User for a one-to-one conversation, a Group for a group one. */
    public Object getConversationWith() {
        return mConversationWith;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String lastMessage) {
        mLastMessage = lastMessage;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }

    public long getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        mUpdatedAt = updatedAt;
    }
}
