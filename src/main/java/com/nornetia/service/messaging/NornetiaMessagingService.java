/*
 * Turns each incoming push into a notification task. A push is dropped unless a user is logged in,
 * and its type picks a new task from a fixed table. Chat pushes also raise the unseen chat count,
 * and the JSON data is flattened into strings handed to the task. Token refreshes are passed
 * straight to FcmJob.
 */
package com.nornetia.service.messaging;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nornetia.MyApplication;
import com.nornetia.jobs.util.FcmJob;
import com.nornetia.provider.DataHolder;
import com.nornetia.service.notification.SendAthleteTrainingNotification;
import com.nornetia.service.notification.SendBadgeNotification;
import com.nornetia.service.notification.SendBodyMeasurementNotification;
import com.nornetia.service.notification.SendBookingClassFinishedNotification;
import com.nornetia.service.notification.SendChatMessageNotification;
import com.nornetia.service.notification.SendClubBookingUpdateNotification;
import com.nornetia.service.notification.SendClubNewsFeedNotification;
import com.nornetia.service.notification.SendClubNotification;
import com.nornetia.service.notification.SendFormNotification;
import com.nornetia.service.notification.SendJoinTeamNotification;
import com.nornetia.service.notification.SendNewContentCustomerNotification;
import com.nornetia.service.notification.SendNewMemberTeamNotification;
import com.nornetia.service.notification.SendNewTrainingNotification;
import com.nornetia.service.notification.SendNoteNotification;
import com.nornetia.service.notification.SendNotificationAsyncTask;
import com.nornetia.service.notification.SendProgramFinishedNotification;
import com.nornetia.service.notification.SendPushMessageNotification;
import com.nornetia.service.notification.SendRewardNotification;
import com.nornetia.service.notification.SendSponsorshipNotification;
import com.nornetia.service.notification.SendTrainingNotification;
import com.nornetia.service.notification.SendUpdateProgramNotification;
import com.nornetia.service.notification.SendUserNewsFeedNotification;
import com.nornetia.service.notification.SendUserNotification;
import com.nornetia.util.LogUtils;

import java.util.Map;

/**
 * Receives the pushes. A push carries "type", the name of the notification to show (the NAME
 * of a Send*Notification), and "data", a JSON array of the values that notification reads, in
 * its order. A new push token goes to the server.
 */
public class NornetiaMessagingService extends FirebaseMessagingService {

    /**
     * Log tag for the warnings about dropped and unknown pushes.
     */
    private static final String TAG = LogUtils.makeLogTag(NornetiaMessagingService.class);

    /**
     * Keys of the push data map: a push without KEY_TYPE is logged as unknown, and one without
     * KEY_DATA gives its task no values.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is handed over as is, whether or not a user is logged in.
        FcmJob.sendFcmToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> payload = remoteMessage.getData();
        String type = payload.get(KEY_TYPE);
        // The login check comes before the type lookup, so with nobody logged in even missing or
        // unknown types are only logged as dropped, and the chat count is left alone.
        if (!MyApplication.getInstance().getDataHolder().isUserLogged()) {
            LogUtils.LOGW(TAG, "Push " + type + " dropped: no user logged");
            return;
        }
        // Null for a missing type as well as an unknown one; because createTask returns null when
        // type is null, a non-null task means type is non-null, which the equals call below relies
        // on.
        SendNotificationAsyncTask task = createTask(type);
        if (task == null) {
            LogUtils.LOGW(TAG, "Unknown push type " + type);
            return;
        }
        if (type.equals(SendChatMessageNotification.NAME)) {
            // The backend keeps no count of chat messages: each one pushed is one more unseen,
            // until the conversations are opened.
            DataHolder dataHolder = MyApplication.getInstance().getDataHolder();
            // Counted before the task runs, and only for chat pushes that passed both checks
            // above.
            dataHolder.setNbUnseenChatNotifs(dataHolder.getNbUnseenChatNotifs() + 1);
        }
        // The values reach the task in the same order they had in the JSON array.
        task.execute(readData(payload.get(KEY_DATA)));
    }

    /**
     * Flattens the data text into strings for the task: null or empty text gives an empty array,
     * otherwise the text must parse as a JSON array. Each element goes through getAsString, so
     * numbers become their text, e.g. ["42", 7, null] yields {"42", "7", null}.
     */
    private static String[] readData(String json) {
        if (TextUtils.isEmpty(json)) {
            return new String[0];
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        String[] data = new String[array.size()];
        for (int i = 0; i < data.length; i++) {
            JsonElement element = array.get(i);
            // getAsString on a JSON null would throw, so a missing or JSON null element becomes a
            // Java null rather than text.
            data[i] = element == null || element.isJsonNull() ? null : element.getAsString();
        }
        return data;
    }

    /**
     * Maps a type name to a new task instance by comparing it with each NAME in turn; the first
     * equal name wins. A null or unmatched name gives null, which the caller logs as unknown. A
     * notification type left out of this chain has its pushes dropped.
     */
    static SendNotificationAsyncTask createTask(String type) {
        // Guards the equals calls below, which are all made on type.
        if (type == null) {
            return null;
        }
        if (type.equals(SendPushMessageNotification.NAME)) {
            return new SendPushMessageNotification();
        } else if (type.equals(SendClubBookingUpdateNotification.NAME)) {
            return new SendClubBookingUpdateNotification();
        } else if (type.equals(SendUserNewsFeedNotification.NAME)) {
            return new SendUserNewsFeedNotification();
        } else if (type.equals(SendClubNewsFeedNotification.NAME)) {
            return new SendClubNewsFeedNotification();
        } else if (type.equals(SendAthleteTrainingNotification.NAME)) {
            return new SendAthleteTrainingNotification();
        } else if (type.equals(SendBadgeNotification.NAME)) {
            return new SendBadgeNotification();
        } else if (type.equals(SendJoinTeamNotification.NAME)) {
            return new SendJoinTeamNotification();
        } else if (type.equals(SendNoteNotification.NAME)) {
            return new SendNoteNotification();
        } else if (type.equals(SendFormNotification.NAME)) {
            return new SendFormNotification();
        } else if (type.equals(SendBodyMeasurementNotification.NAME)) {
            return new SendBodyMeasurementNotification();
        } else if (type.equals(SendNewContentCustomerNotification.NAME)) {
            return new SendNewContentCustomerNotification();
        } else if (type.equals(SendNewTrainingNotification.NAME)) {
            return new SendNewTrainingNotification();
        } else if (type.equals(SendProgramFinishedNotification.NAME)) {
            return new SendProgramFinishedNotification();
        } else if (type.equals(SendRewardNotification.NAME)) {
            return new SendRewardNotification();
        } else if (type.equals(SendSponsorshipNotification.NAME)) {
            return new SendSponsorshipNotification();
        } else if (type.equals(SendTrainingNotification.NAME)) {
            return new SendTrainingNotification();
        } else if (type.equals(SendBookingClassFinishedNotification.NAME)) {
            return new SendBookingClassFinishedNotification();
        } else if (type.equals(SendChatMessageNotification.NAME)) {
            return new SendChatMessageNotification();
        } else if (type.equals(SendUserNotification.NAME)) {
            return new SendUserNotification();
        } else if (type.equals(SendNewMemberTeamNotification.NAME)) {
            return new SendNewMemberTeamNotification();
        } else if (type.equals(SendClubNotification.NAME)) {
            return new SendClubNotification();
        } else if (type.equals(SendUpdateProgramNotification.NAME)) {
            return new SendUpdateProgramNotification();
        }
        // Reached for any name that matches none of the NAME constants above.
        return null;
    }
}
