/*
 * Declares the Retrofit requests of the miscellaneous endpoints: emojis, policies and their
 * acceptance, notifications and their read mark, and the token call to fcm/register. Paths without
 * a leading slash resolve against the client's base url.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.Policies;
import com.nornetia.model.newsfeed.EmojisList;
import com.nornetia.model.notification.NotificationsList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the miscellaneous API through retrofit.
 */
/* package */ interface RestApiMiscellaneousMapping {

    @GET("emojis")
    Call<EmojisList> getEmojisList();

    @GET("policies")
    Call<Policies> getPolicies();

    @PUT("users/me/policies")
    Call<Void> acceptPolicies();

    /**
     * No fixed path here: the whole address comes from the url argument, which Retrofit requires
     * for a bare GET.
     */
    @GET
    Call<NotificationsList> getNotifications(@Url String url);

    @PUT("users/me/notifications/{id}/read")
    Call<Void> readNotification(@Path("id") long notificationId);

    @POST("fcm/register")
    Call<Void> registerFcm(@Body Map<String, Object> body);

}
