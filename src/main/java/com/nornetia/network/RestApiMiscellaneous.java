package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.Policies;
import com.nornetia.model.newsfeed.EmojisList;
import com.nornetia.model.notification.NotificationsList;
import com.nornetia.network.error.GenericException;

/**
 * Small services: emojis, policies, push registration.
 */
public interface RestApiMiscellaneous extends RestApiBase {

    Object getEmojisList(OnGetEmojisListListener listener);

    Object getPolicies(OnGetPoliciesListener listener);

    /**
     * The logged user accepts the current policies.
     */
    Object acceptPolicies(OnAcceptPoliciesListener listener);

    /**
     * A page of the user's notifications: the first one when url is empty, else the page at url
     * (a club's notifications, or the next page).
     */
    Object getNotifications(OnGetNotificationsListener listener, String url);

    /**
     * Marks the user's notification as read.
     */
    Object readNotification(OnReadNotificationListener listener, long notificationId);

    /**
     * Sends the push token of this device; the interceptor posts no validation events for it.
     */
    Object registerFcm(OnRegisterFcmListener listener, String token);

    interface OnGetNotificationsListener {

        void onResult(@NonNull Pagination pagination, NotificationsList data);

        void onFailure(GenericException exception);

    }

    interface OnGetEmojisListListener {

        void onResult(EmojisList data);

        void onFailure(GenericException exception);

    }

    interface OnGetPoliciesListener {

        void onResult(Policies data);

        void onFailure(GenericException exception);

    }

    interface OnAcceptPoliciesListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnReadNotificationListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnRegisterFcmListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
