/*
 * Each factory fixes one Action and the fields that action needs. onRunTreatment then makes that
 * single REST call and answers on EventBus. A subscribe or unsubscribe that succeeds posts its own
 * event first, then, through consolidate, makes a second REST read whose outcome is posted as
 * ConsolidateEventJob, success or not. A failed call goes to treatFailedException, so the job is
 * either run again (no answer) or cancelled. onCancel then posts the same event type a success
 * would, with isSuccessful false, the HTTP status and the message.
 */
package com.nornetia.jobs.booking;

import android.net.Uri;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.booking.Booking;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Booking of club classes: subscribe (or join the waiting list, or change the phone number of an
 * outbound-call class), unsubscribe, and log in to the club's booking system. After a change the
 * class is read again and posted as ConsolidateEventJob, so lists show its new state and places.
 */
public class BookingJob extends BaseJob {

    /**
     * Serves both as the log tag and as the queue tag given in the constructor, so the JobManager
     * can pick out every BookingJob by it.
     */
    public static final String TAG = LogUtils.makeLogTag(BookingJob.class);

    private static final int PRIORITY = 1000;

    /**
     * Chooses the REST call in onRunTreatment and the failed event in onCancel; a new value needs
     * a case in both switches, or its failure posts nothing.
     */
    private enum Action {
        SUBSCRIBE,
        UNSUBSCRIBE,
        LOGIN
    }

    private final Action mAction;
    /**
     * The caller's own id, copied into the subscribe, unsubscribe and login events so a screen can
     * match an answer to its request; the job itself never reads it otherwise.
     */
    private long mUniqueId;
    private ClubPreview mClub;
    /**
     * This, not mClub, is what every REST call sends; it is -1 when the factory got a null club.
     */
    private long mClubId;
    private String mBookingName;
    /**
     * Stays null for LOGIN, which is why consolidate checks it before reading the class again.
     */
    private String mBookingId;
    /**
     * For SUBSCRIBE it means joining the waiting list, for UNSUBSCRIBE leaving it; both actions
     * send it in the same way.
     */
    private boolean mOnWaitingList;
    /**
     * Sent only by SUBSCRIBE; the other actions leave it null.
     */
    private String mPhoneNumber;
    private boolean mIsUpdate;
    /**
     * Set only by loginBooking and sent only by the LOGIN call.
     */
    private String mPassword;

    //==============================================================================================
    // Factories
    //==============================================================================================

    /**
     * onWaitingList books a place on the class's waiting list. isUpdate only changes the phone
     * number an outbound-call class uses. isLoggedUserBookings tells that the caller lists the
     * user's own bookings; the class is read again all the same, for the other lists open.
     */
    public static BookingJob subscribe(long uniqueId, ClubPreview club, String bookingName, String bookingId,
            boolean onWaitingList, boolean isLoggedUserBookings, String phoneNumber, boolean isUpdate) {
        BookingJob job = new BookingJob(Action.SUBSCRIBE, uniqueId, club, bookingName, bookingId);
        job.mOnWaitingList = onWaitingList;
        job.mPhoneNumber = phoneNumber;
        job.mIsUpdate = isUpdate;
        return job;
    }

    /**
     * fromWaitingList leaves the class's waiting list rather than the class.
     */
    public static BookingJob unsubscribe(long uniqueId, ClubPreview club, String bookingName, String bookingId,
            boolean fromWaitingList, boolean isLoggedUserBookings) {
        BookingJob job = new BookingJob(Action.UNSUBSCRIBE, uniqueId, club, bookingName, bookingId);
        // fromWaitingList shares the field subscribe uses for onWaitingList, since each action
        // reads only its own meaning of it.
        job.mOnWaitingList = fromWaitingList;
        return job;
    }

    /**
     * Logs the user in to the booking system the club uses, with the password of that system.
     */
    public static BookingJob loginBooking(long uniqueId, ClubPreview club, String password) {
        // No booking name or id, so consolidate has nothing to read after a login and the log
        // shows "#null".
        BookingJob job = new BookingJob(Action.LOGIN, uniqueId, club, null, null);
        job.mPassword = password;
        return job;
    }

    private BookingJob(Action action, long uniqueId, ClubPreview club, String bookingName, String bookingId) {
        // requireNetwork keeps the job waiting in the queue until a network is up; the job is not
        // local, so BaseJob allows three runs and reruns only calls that got no answer.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mUniqueId = uniqueId;
        mClub = club;
        // Example: a club with id 42 gives mClubId 42; a null club gives -1, which the REST calls
        // then send as the club id.
        mClubId = club != null ? club.id : -1L;
        mBookingName = bookingName;
        mBookingId = bookingId;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    public class SubscribeEventJob extends EventJob {
        public final long mUniqueId;
        public final ClubPreview mClub;
        public final String mBookingName;
        public final String mBookingId;
        public final boolean mOnWaitingList;
        public final boolean mIsUpdate;

        /**
         * Values are read from the job when the event is built, so the event reports exactly what
         * this job sent; as an inner class it also keeps a reference to its job.
         */
        SubscribeEventJob(boolean isSuccessful, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = BookingJob.this.mUniqueId;
            mClub = BookingJob.this.mClub;
            mBookingName = BookingJob.this.mBookingName;
            mBookingId = BookingJob.this.mBookingId;
            mOnWaitingList = BookingJob.this.mOnWaitingList;
            mIsUpdate = BookingJob.this.mIsUpdate;
        }
    }

    public class UnsubscribeEventJob extends EventJob {
        public final long mUniqueId;
        public final ClubPreview mClub;
        public final String mBookingName;
        public final String mBookingId;

        /**
         * Carries no waiting-list flag, unlike SubscribeEventJob, so a subscriber cannot tell from
         * the event which of the two was left.
         */
        UnsubscribeEventJob(boolean isSuccessful, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = BookingJob.this.mUniqueId;
            mClub = BookingJob.this.mClub;
            mBookingName = BookingJob.this.mBookingName;
            mBookingId = BookingJob.this.mBookingId;
        }
    }

    /**
     * The class as the server now has it, after a subscription change.
     */
    public class ConsolidateEventJob extends EventJob {
        /**
         * Lets a list ignore classes of other clubs; -1 when the job had no club.
         */
        public final long mClubId;
        /**
         * Null when the read failed or returned nothing.
         */
        public final Booking mBooking;

        ConsolidateEventJob(boolean isSuccessful, long clubId, Booking booking) {
            super(isSuccessful);
            mClubId = clubId;
            mBooking = booking;
        }
    }

    /**
     * A calendar file (ics) of a class, to hand to a calendar app.
     */
    public class GetCalendarEvent extends EventJob {
        public final Uri mUri;

        GetCalendarEvent(boolean isSuccessful, Uri uri) {
            super(isSuccessful);
            mUri = uri;
        }
    }

    public class LoginBookingEventJob extends EventJob {
        public final long mUniqueId;
        public final long mClubId;

        LoginBookingEventJob(boolean isSuccessful, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = BookingJob.this.mUniqueId;
            mClubId = BookingJob.this.mClubId;
        }
    }

    //==============================================================================================
    // Job
    //==============================================================================================

    @Override
    protected void onRunTreatment() {
        // Asked for on each run, so a retried run gets the module's current provider.
        final RestApiBooking restApiBooking = getWebServicesModule().provideRestApiBooking();
        switch (mAction) {
            case SUBSCRIBE:
                restApiBooking.subscribeBooking(new RestApiBooking.OnSubscribeBookingListener() {
                    @Override
                    public void onResult(ResponseStringMessage data) {
                        LogUtils.LOGD(TAG, "Successful to subscribeBooking() #" + mBookingId);
                        // A message from the server comes with the success, to be shown instead of
                        // the usual one.
                        EventBus.getDefault().post(new SubscribeEventJob(true, -1, data != null ? data.message : null));
                        // Runs after the subscribe event is posted, so subscribers get the result
                        // before the refreshed class; a failure of this read never reaches
                        // treatFailedException and leaves the subscription reported as done.
                        consolidate();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to subscribeBooking() #" + mBookingId, exception);
                        // Whether this is retried depends on timing: an answer that arrives while
                        // onRunTreatment still runs reaches the queue, which reruns only when
                        // there was no status; a later one cancels the job at once. Both paths end
                        // in onCancel below.
                        treatFailedException(exception);
                    }
                }, mClubId, mBookingId, mOnWaitingList, mPhoneNumber, mIsUpdate);
                break;

            case UNSUBSCRIBE:
                restApiBooking.unsubscribeBooking(new RestApiBooking.OnUnsubscribeBookingListener() {
                    @Override
                    public void onResult(ResponseStringMessage data) {
                        LogUtils.LOGD(TAG, "Successful to unsubscribeBooking() #" + mBookingId);
                        // As for subscribe, the server's text rides in mErrorMessage of a
                        // successful event, and errorCode stays -1.
                        EventBus.getDefault().post(new UnsubscribeEventJob(true, -1, data != null ? data.message : null));
                        consolidate();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to unsubscribeBooking() #" + mBookingId, exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mBookingId, mOnWaitingList);
                break;

            case LOGIN:
                restApiBooking.loginBooking(new RestApiBooking.OnLoginBookingListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "loginBooking() answered " + code + " #" + mClubId);
                        // A code other than SUCCESS posts a failed event but is no exception, so
                        // it is neither retried nor sent to onCancel; the event then has error
                        // code -1 and no message.
                        EventBus.getDefault().post(new LoginBookingEventJob(code == RestApiBase.ResultCode.SUCCESS, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to loginBooking() #" + mClubId, exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mPassword);
                break;
        }
    }

    /**
     * Reads the class again so every open list (the schedule too when the change came from the
     * user's own bookings) shows its new state.
     */
    private void consolidate() {
        if (mBookingId == null) {
            return;
        }
        getWebServicesModule().provideRestApiBooking().getBooking(new RestApiBooking.OnGetBookingListener() {
            @Override
            public void onResult(Booking data) {
                // A null answer is reported as an unsuccessful consolidation, not as an error of
                // the subscription itself.
                EventBus.getDefault().post(new ConsolidateEventJob(data != null, mClubId, data));
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to getBooking() #" + mBookingId, exception);
                EventBus.getDefault().post(new ConsolidateEventJob(false, mClubId, null));
            }
        }, mClubId, mBookingId, false);
    }

    @Override
    protected String getOnCancelMessage() {
        // Example: a subscribe to booking "B1" is logged as TAG followed by " action=SUBSCRIBE
        // #B1".
        return TAG + " action=" + mAction + " #" + mBookingId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Reached through BaseJob.onCancel once retries are used up or a late failure cancels the
        // job; statusCode is the HTTP status, such as a 404, or -1 when no answer came, and
        // message is the exception's text.
        switch (mAction) {
            case SUBSCRIBE:
                EventBus.getDefault().post(new SubscribeEventJob(false, statusCode, message));
                break;
            case UNSUBSCRIBE:
                EventBus.getDefault().post(new UnsubscribeEventJob(false, statusCode, message));
                break;
            case LOGIN:
                EventBus.getDefault().post(new LoginBookingEventJob(false, statusCode, message));
                break;
        }
    }
}
