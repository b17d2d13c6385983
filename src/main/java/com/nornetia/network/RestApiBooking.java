package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.booking.Booking;
import com.nornetia.model.booking.BookingClubsList;
import com.nornetia.model.booking.BookingTypesList;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.network.error.GenericException;

/**
 * Club bookings (classes and their reservations).
 */
public interface RestApiBooking extends RestApiBase {

    Object getBooking(OnGetBookingListener listener, long clubId, String bookingId, boolean synchronous);

    Object getBookingClubs(OnGetBookingClubsListener listener);

    /**
     * Books the class, or a place on its waiting list; isUpdate only changes the phone number of
     * an outbound-call class. The answer may carry a message for the user.
     */
    Object subscribeBooking(OnSubscribeBookingListener listener, long clubId, String bookingId, boolean onWaitingList,
            String phoneNumber, boolean isUpdate);

    /**
     * Cancels the booking of the class, or the place on its waiting list.
     */
    Object unsubscribeBooking(OnUnsubscribeBookingListener listener, long clubId, String bookingId,
            boolean fromWaitingList);

    /**
     * Logs the user in to the booking system of the club with that system's password.
     */
    Object loginBooking(OnLoginBookingListener listener, long clubId, String password);

    /**
     * An empty url asks for the first page of the club's booking types.
     */
    Object getBookingTypes(OnGetBookingTypesListener listener, long clubId, String url);

    /**
     * The classes the user booked.
     */
    Object getMineBookings(OnGetBookingsListener listener);

    /**
     * The classes of the club on that day (server date), only the coach's when coachId is not -1,
     * only those of the booking types whose ids types lists (separated by commas) unless null.
     */
    Object getBookings(OnGetBookingsListener listener, long clubId, String date, long coachId, String types);

    interface OnGetBookingsListener {

        void onResult(MineBookingsList data);

        void onFailure(GenericException exception);

    }

    interface OnGetBookingListener {

        void onResult(Booking data);

        void onFailure(GenericException exception);

    }

    interface OnGetBookingClubsListener {

        void onResult(BookingClubsList data);

        void onFailure(GenericException exception);

    }

    interface OnGetBookingTypesListener {

        void onResult(BookingTypesList data);

        void onFailure(GenericException exception);

    }

    interface OnSubscribeBookingListener {

        void onResult(ResponseStringMessage data);

        void onFailure(GenericException exception);

    }

    interface OnUnsubscribeBookingListener {

        void onResult(ResponseStringMessage data);

        void onFailure(GenericException exception);

    }

    interface OnLoginBookingListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
