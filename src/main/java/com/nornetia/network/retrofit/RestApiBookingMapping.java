/*
 * Declares the booking endpoints as Retrofit calls. RestApiBookingRetrofit builds an
 * implementation from the shared client for each request and runs the Call it gets back. Relative
 * paths resolve against the client's base url, with the club and booking ids filled into the path.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.booking.Booking;
import com.nornetia.model.booking.BookingClubsList;
import com.nornetia.model.booking.BookingTypesList;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.model.user.ResponseStringMessage;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Call management of the booking API through retrofit.
 */
/* package */ interface RestApiBookingMapping {

    @GET("clubs/{club_id}/bookings/{id}")
    Call<Booking> getBooking(@Path("club_id") long clubId, @Path("id") String bookingId);

    @GET("users/me/bookings/clubs")
    Call<BookingClubsList> getBookingClubs();

    /**
     * The url is used as given: an absolute one replaces the base url, so both a built first-page
     * address and a next-page link work here.
     */
    @GET
    Call<BookingTypesList> getBookingTypes(@Url String url);

    @GET("users/me/bookings")
    Call<MineBookingsList> getMineBookings();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null date, coachId or types
     * drops that filter from the url.
     */
    @GET("clubs/{club_id}/bookings")
    Call<MineBookingsList> getBookings(@Path("club_id") long clubId, @Query("date") String date, @Query("coach_id") Long coachId,
                                       @Query("types") String types);

    @POST("clubs/{club_id}/bookings/{id}/subscriptions")
    Call<ResponseStringMessage> subscribeBooking(@Path("club_id") long clubId, @Path("id") String bookingId, @Body Map<String, Object> body);

    /**
     * The boolean is always sent, as waiting_list=true or waiting_list=false.
     */
    @DELETE("clubs/{club_id}/bookings/{id}/subscriptions")
    Call<ResponseStringMessage> unsubscribeBooking(@Path("club_id") long clubId, @Path("id") String bookingId, @Query("waiting_list") boolean fromWaitingList);

    /**
     * Void: the answer's body is not read, only its status decides success or failure.
     */
    @POST("clubs/{club_id}/bookings/login")
    Call<Void> loginBooking(@Path("club_id") long clubId, @Body Map<String, Object> body);

}
