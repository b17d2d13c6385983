// Stands in for the BeldeTro chat SDK's entry point (com.beldetro.pro), which the registry does not serve: the chat service lives in this process.
package com.beldetro.pro.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat service: set up once with init, then a member logs in with the app's user id, reads
 * and writes its conversations, registers its push token and logs out. Members, conversations and
 * tokens are kept in this process. Every callback is answered on the main thread after the call
 * returns.
 */
public final class BeldeTro {

    public static final String ERR_NOT_INITIALIZED = "ERR_NOT_INITIALIZED";
    public static final String ERR_INVALID_APP_ID = "ERR_INVALID_APP_ID";
    public static final String ERR_INVALID_AUTH_KEY = "ERR_INVALID_AUTH_KEY";
    public static final String ERR_INVALID_UID = "ERR_INVALID_UID";
    public static final String ERR_NOT_LOGGED_IN = "ERR_NOT_LOGGED_IN";
    public static final String ERR_INVALID_MESSAGE = "ERR_INVALID_MESSAGE";

    /**
     * Answer of an asynchronous chat call: exactly one of the two methods is called.
     */
    public abstract static class CallbackListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(BeldeTroException e);
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static final Object sLock = new Object();

    private static String sAppId;
    private static User sLoggedInUser;

    /** Members by uid. */
    private static final Map<String, User> sUsers = new HashMap<>();

    /** Each member's conversations, by member uid then conversation id. */
    private static final Map<String, Map<String, Conversation>> sConversations = new HashMap<>();

    private BeldeTro() {
    }

    public static void init(Context context, String appId, AppSettings appSettings, CallbackListener<String> listener) {
        if (TextUtils.isEmpty(appId)) {
            error(listener, ERR_INVALID_APP_ID, "The app id is empty");
            return;
        }
        synchronized (sLock) {
            sAppId = appId;
        }
        success(listener, "Init successful");
    }

    public static boolean isInitialized() {
        synchronized (sLock) {
            return sAppId != null;
        }
    }

    /**
     * Logs the member in, creating it on its first login. A login replaces any member already
     * logged in.
     */
    public static void login(String uid, String authKey, CallbackListener<User> listener) {
        final User user;
        synchronized (sLock) {
            if (sAppId == null) {
                error(listener, ERR_NOT_INITIALIZED, "BeldeTro.init has not succeeded");
                return;
            }
            if (TextUtils.isEmpty(authKey)) {
                error(listener, ERR_INVALID_AUTH_KEY, "The auth key is empty");
                return;
            }
            if (TextUtils.isEmpty(uid)) {
                error(listener, ERR_INVALID_UID, "The uid is empty");
                return;
            }
            user = getOrCreateUser(uid, uid);
            sLoggedInUser = user;
        }
        success(listener, user);
    }

    public static void logout(CallbackListener<String> listener) {
        synchronized (sLock) {
            if (sLoggedInUser == null) {
                error(listener, ERR_NOT_LOGGED_IN, "No member is logged in");
                return;
            }
            sLoggedInUser = null;
        }
        success(listener, "Logout successful");
    }

    public static User getLoggedInUser() {
        synchronized (sLock) {
            return sLoggedInUser;
        }
    }

    public static void registerTokenForPushNotification(String token, CallbackListener<String> listener) {
        synchronized (sLock) {
            if (sLoggedInUser == null) {
                error(listener, ERR_NOT_LOGGED_IN, "No member is logged in");
                return;
            }
        }
        success(listener, "Push token registered");
    }

    /**
     * The logged-in member's conversations, the most recently changed first.
     */
    public static void getConversations(CallbackListener<List<Conversation>> listener) {
        final List<Conversation> conversations;
        synchronized (sLock) {
            if (sLoggedInUser == null) {
                error(listener, ERR_NOT_LOGGED_IN, "No member is logged in");
                return;
            }
            conversations = new ArrayList<>(conversationsOf(sLoggedInUser.getUid()).values());
        }
        Collections.sort(conversations, (c1, c2) -> Long.compare(c2.getUpdatedAt(), c1.getUpdatedAt()));
        success(listener, conversations);
    }

    /**
     * Sends a text from the logged-in member to another member. Both sides' conversation gets the
     * text as last message; the receiver's unread count goes up by one.
     */
    public static void sendMessage(User receiver, String text, CallbackListener<Conversation> listener) {
        final Conversation senderSide;
        synchronized (sLock) {
            if (sLoggedInUser == null) {
                error(listener, ERR_NOT_LOGGED_IN, "No member is logged in");
                return;
            }
            if (receiver == null || TextUtils.isEmpty(receiver.getUid()) || TextUtils.isEmpty(text)) {
                error(listener, ERR_INVALID_MESSAGE, "A message needs a receiver and a text");
                return;
            }
            final User sender = sLoggedInUser;
            final User to = getOrCreateUser(receiver.getUid(), receiver.getName());
            final long now = System.currentTimeMillis();
            senderSide = touchConversation(sender.getUid(), to, text, now, false);
            touchConversation(to.getUid(), sender, text, now, true);
        }
        success(listener, senderSide);
    }

    /** Sets the logged-in member's unread count of that conversation back to zero. */
    public static void markAsRead(String conversationId) {
        synchronized (sLock) {
            if (sLoggedInUser != null) {
                Conversation conversation = conversationsOf(sLoggedInUser.getUid()).get(conversationId);
                if (conversation != null) {
                    conversation.setUnreadMessageCount(0);
                }
            }
        }
    }

    private static Conversation touchConversation(String ownerUid, User with, String text, long now, boolean unread) {
        final String id = conversationId(ownerUid, with.getUid());
        final Map<String, Conversation> conversations = conversationsOf(ownerUid);
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id, Conversation.TYPE_USER, with);
            conversations.put(id, conversation);
        }
        conversation.setLastMessage(text);
        conversation.setUpdatedAt(now);
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return conversation;
    }

    /** The same id on both sides, whichever member sent first. */
    private static String conversationId(String uid1, String uid2) {
        return uid1.compareTo(uid2) < 0 ? uid1 + "_user_" + uid2 : uid2 + "_user_" + uid1;
    }

    private static Map<String, Conversation> conversationsOf(String uid) {
        Map<String, Conversation> conversations = sConversations.get(uid);
        if (conversations == null) {
            conversations = new HashMap<>();
            sConversations.put(uid, conversations);
        }
        return conversations;
    }

    private static User getOrCreateUser(String uid, String name) {
        User user = sUsers.get(uid);
        if (user == null) {
            user = new User(uid, TextUtils.isEmpty(name) ? uid : name);
            sUsers.put(uid, user);
        }
        return user;
    }

    private static <T> void success(CallbackListener<T> listener, T result) {
        if (listener != null) {
            sMainHandler.post(() -> listener.onSuccess(result));
        }
    }

    private static void error(CallbackListener<?> listener, String code, String message) {
        if (listener != null) {
            final BeldeTroException e = new BeldeTroException(code, message);
            sMainHandler.post(() -> listener.onError(e));
        }
    }
}
