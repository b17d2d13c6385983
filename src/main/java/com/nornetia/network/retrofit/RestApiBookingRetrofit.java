/*
 * Runs the booking requests for the app and reports each outcome to a listener from
 * RestApiBooking. Every public method builds a Call from RestApiBookingMapping on the shared
 * client, runs it through the base class (synchronously on the caller's thread, or queued with
 * callbacks on the main thread), and returns that Call as the tag for
 * RestCore.cancelPendingRequests. Each callback first checks call.isCanceled(), so a cancelled
 * request reports nothing at all, neither success nor failure. Most operations read their listener
 * from a field written at the start of the method; the bookings lists pass theirs along as a
 * parameter instead.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.StatusError;
import com.nornetia.model.booking.Booking;
import com.nornetia.model.booking.BookingClubsList;
import com.nornetia.model.booking.BookingTypesList;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiBooking. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiBookingRetrofit extends RestApiBaseRetrofit implements RestApiBooking {

    /**
     * Set on each getBooking call and read in its callbacks; when the request is synchronous, the
     * answer is delivered before the method returns.
     */
    private OnGetBookingListener mOnGetBookingListener;
    /**
     * The booking lists need no field: getMineBookings and getBookings hand their listener
     * straight to the private helper.
     */
    private OnGetBookingClubsListener mOnGetBookingClubsListener;
    private OnGetBookingTypesListener mOnGetBookingTypesListener;
    private OnSubscribeBookingListener mOnSubscribeBookingListener;
    private OnUnsubscribeBookingListener mOnUnsubscribeBookingListener;
    private OnLoginBookingListener mOnLoginBookingListener;

    /**
     * The core is cast to RestCoreRetrofit in the base constructor, so only that implementation
     * can be passed here.
     */
    public RestApiBookingRetrofit(RestCore restCore) {
        super(restCore);
    }

    @Override
    public Call getBooking(OnGetBookingListener listener, long clubId, String bookingId, boolean synchronous) {
        // Stored before the call is built, because the callbacks read the field rather than the
        // parameter.
        mOnGetBookingListener = listener;

        // The mapping implementation is built from the client on every request; the Call it
        // returns is not yet started.
        final Call<Booking> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .getBooking(clubId, bookingId);

        // True runs the request on this thread, so it must not be the main thread; false queues it
        // and the listener is called on the main thread later.
        if (synchronous) {
            onSyncResponse(call, new ResponseInterface<Booking>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Booking data) {
                    // Cancelling can happen while execute is blocked; execute then throws, the
                    // throwable branch runs, and this check keeps the listener silent.
                    if (!call.isCanceled()) {
                        mOnGetBookingListener.onResult(data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        // error is null when the server sent no body or a body that is not JSON;
                        // the status code is still kept.
                        mOnGetBookingListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        // No HTTP answer came, so the exception carries
                        // GenericException.NO_STATUS_CODE, that is -1.
                        mOnGetBookingListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            // Same callbacks as the synchronous branch, but made on the main thread once the
            // answer arrives.
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Booking>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Booking data) {
                    if (!call.isCanceled()) {
                        mOnGetBookingListener.onResult(data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnGetBookingListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnGetBookingListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        // Returned whichever branch ran; in the synchronous case it has already finished, so
        // cancelling it changes nothing.
        return call;
    }

    /**
     * Always asynchronous: there is no synchronous flag for the user's own bookings.
     */
    @Override
    public Call getMineBookings(OnGetBookingsListener listener) {
        return getBookings(listener, mRestCore.getClient().create(RestApiBookingMapping.class).getMineBookings());
    }

    /**
     * -1 means no coach filter. With coachId -1 the null is left out and no coach_id appears in
     * the url; with coachId 42 the url gets coach_id=42.
     */
    @Override
    public Call getBookings(OnGetBookingsListener listener, long clubId, String date, long coachId, String types) {
        return getBookings(listener, mRestCore.getClient().create(RestApiBookingMapping.class)
                .getBookings(clubId, date, coachId != -1L ? coachId : null, types));
    }

    /**
     * Runs a bookings call; each call keeps its own listener.
     */
    private Call getBookings(final OnGetBookingsListener listener, final Call<MineBookingsList> call) {
        // The listener is a final parameter captured by the callbacks, so two bookings requests in
        // flight at once each report to the listener they were given.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<MineBookingsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, MineBookingsList data) {
                if (!call.isCanceled()) {
                    listener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(t));
                }
            }
        });
        // Returned as soon as it is queued; the listener is called later, on the main thread.
        return call;
    }

    @Override
    public Call getBookingClubs(OnGetBookingClubsListener listener) {
        // Unlike the other GETs here, this one runs synchronously, so the caller must not be on
        // the main thread.
        mOnGetBookingClubsListener = listener;

        final Call<BookingClubsList> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .getBookingClubs();

        // Saved before the blocking execute, so a cancel of all pending GET requests can reach it
        // while it is in flight.
        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<BookingClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, BookingClubsList data) {
                if (!call.isCanceled()) {
                    mOnGetBookingClubsListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetBookingClubsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetBookingClubsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call getBookingTypes(OnGetBookingTypesListener listener, long clubId, String url) {
        // The listener field is overwritten here, so if a second types request starts before the
        // first answers, both answers reach the second listener.
        mOnGetBookingTypesListener = listener;

        // An empty url means the first page, built from the club id; a non-empty one, such as a
        // next-page link, is used as is and clubId is ignored.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("clubs", clubId, new String[]{"bookings", "types"});
        }

        final Call<BookingTypesList> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .getBookingTypes(url);

        // Not saved as a pending GET request, so only its returned Call can cancel it.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<BookingTypesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, BookingTypesList data) {
                if (!call.isCanceled()) {
                    mOnGetBookingTypesListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetBookingTypesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetBookingTypesListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call subscribeBooking(OnSubscribeBookingListener listener, long clubId, String bookingId, boolean onWaitingList, String phoneNumber, boolean isUpdate) {
        mOnSubscribeBookingListener = listener;

        // The three values are sent as one request body built by the client's converter.
        Map<String, Object> body = new HashMap<>();
        body.put("waiting_list", onWaitingList);
        body.put("phone_number", phoneNumber);
        body.put("update", isUpdate);

        final Call<ResponseStringMessage> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .subscribeBooking(clubId, bookingId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<ResponseStringMessage>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ResponseStringMessage data) {
                if (!call.isCanceled()) {
                    mOnSubscribeBookingListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSubscribeBookingListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSubscribeBookingListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call unsubscribeBooking(OnUnsubscribeBookingListener listener, long clubId, String bookingId, boolean fromWaitingList) {
        mOnUnsubscribeBookingListener = listener;

        // fromWaitingList tells the server which subscription to remove and is sent as a query
        // parameter, since the DELETE has no body.
        final Call<ResponseStringMessage> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .unsubscribeBooking(clubId, bookingId, fromWaitingList);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<ResponseStringMessage>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ResponseStringMessage data) {
                if (!call.isCanceled()) {
                    mOnUnsubscribeBookingListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUnsubscribeBookingListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUnsubscribeBookingListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call loginBooking(OnLoginBookingListener listener, long clubId, String password) {
        // The password goes only into the request body, never into the url.
        mOnLoginBookingListener = listener;

        Map<String, Object> body = new HashMap<>();
        body.put("password", password);

        final Call<Void> call = mRestCore.getClient().create(RestApiBookingMapping.class)
                .loginBooking(clubId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    // The answer has no body, so any 2xx status is reported as ResultCode.SUCCESS.
                    mOnLoginBookingListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnLoginBookingListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnLoginBookingListener.onFailure(new GenericException(t));
                }
            }
        });

        // Returned after the synchronous run, so it serves only as a tag; the outcome has already
        // been reported.
        return call;
    }

}
