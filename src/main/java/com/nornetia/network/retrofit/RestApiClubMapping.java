/*
 * Declares the club endpoints as a Retrofit service that RestApiClubRetrofit instantiates with
 * create() on the shared client before turning each returned Call into listener callbacks. Paged
 * lists take a complete URL through @Url, so the same method can request either a first page built
 * by the caller or a cursor handed back by the server. Single-club reads and actions instead fill
 * the {id} placeholder, and for partners also {partner_id}, from their long arguments.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.Identification;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubRequestContents;
import com.nornetia.model.club.ClubsList;
import com.nornetia.model.user.PartnersList;
import com.nornetia.model.user.UsersList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the club API through retrofit.
 */
/* package */ interface RestApiClubMapping {

    @GET("clubs/{id}/identification")
    Call<Identification> getQRCodeIdentification(@Path("id") long id);

    /**
     * All three club searches (by location, by user and by keyword) use this one method and differ
     * only in the URL they pass.
     */
    @GET
    Call<ClubsList> getClubsList(@Url String url);

    @GET("clubs/{id}")
    Call<Club> getClub(@Path("id") long clubId);

    /**
     * The map becomes the JSON body through the client's converter; the caller puts the service
     * and value keys in it.
     */
    @POST("clubs/{id}/discovery")
    Call<Void> discoveryClub(@Path("id") long clubId, @Body Map<String, Object> body);

    @POST("clubs/{id}/athletes")
    Call<Void> joinClub(@Path("id") long clubId, @Body Map<String, Object> body);

    @DELETE("clubs/{id}/athletes")
    Call<Void> leaveClub(@Path("id") long clubId);

    @GET
    Call<UsersList> getClubUsersRanking(@Url String url);

    @GET
    Call<UsersList> getClubCoachs(@Url String url);

    @GET
    Call<UsersList> getClubAthletes(@Url String url);

    @POST("clubs/{id}/requests")
    Call<Void> requestContentsClub(@Path("id") long clubId, @Body ClubRequestContents contents);

    @GET
    Call<PartnersList> getPartners(@Url String url);

    @POST("clubs/{id}/partners/{partner_id}/contact")
    Call<Void> contactPartner(@Path("id") long clubId, @Path("partner_id") long partnerId, @Body Map<String, Object> body);

    @GET("clubs/suggestion")
    Call<ClubsList> getClubsSuggestion();

}
