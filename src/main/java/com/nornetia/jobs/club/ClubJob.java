/*
 * Background network job that performs one club operation, chosen by the factory method that
 * created it, and reports the outcome as an event on the default EventBus. Each factory calls a
 * private constructor that records an Action and only the fields that action needs. onRunTreatment
 * switches on that Action to make one REST call, whose listener posts a success or failure event.
 * onCancel posts a failure event of the same event type for the same action. Booking and shop club
 * lists are merged with the caller's current club, and booking results also update the logged-in
 * user and queue a job that saves it.
 */
package com.nornetia.jobs.club;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.booking.BookingClubsList;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.club.ClubsList;
import com.nornetia.model.shop.ShopClubsList;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ClubJob extends BaseJob {

    /**
     * Also added as the job tag, so the queue can identify every ClubJob by this one tag.
     */
    public static final String TAG = LogUtils.makeLogTag(ClubJob.class);

    protected enum Action {
        JOIN_CLUB,
        LEAVE_CLUB,
        GET_BOOKING_CLUBS,
        GET_SHOP_CLUBS,
        DISCOVERY_CLUB,
    }

    /**
     * Set by every constructor, and the only thing onRunTreatment and onCancel switch on.
     */
    private final Action mAction;

    /**
     * The access code may be null or empty; whether it is empty later decides the membership state
     * reported for the join.
     */
    public static ClubJob join(final long clubId, final String accessCode) {
        return new ClubJob(clubId, accessCode);
    }

    private ClubJob(final long clubId, final String accessCode) {
        // Priority is 1000 and the job waits until the network is available. Only the join and
        // leave jobs also wait at least 250 ms after being added before they run.
        super(new Params(1000).requireNetwork().addTags(TAG).delayInMs(250));
        mClubId = clubId;
        mAccessCode = accessCode;
        mAction = Action.JOIN_CLUB;
    }

    public static ClubJob leave(final long clubId) {
        return new ClubJob(clubId);
    }

    /**
     * mAccessCode stays null here.
     */
    private ClubJob(final long clubId) {
        super(new Params(1000).requireNetwork().addTags(TAG).delayInMs(250));
        mClubId = clubId;
        mAction = Action.LEAVE_CLUB;
    }

    /**
     * The club passed in is the current club that gets merged into the result list. It may be
     * null, which treatMappingClubsResponse checks for. mClubId is left at 0.
     */
    public static ClubJob getBookingClubs(final ClubPreview club) {
        return new ClubJob(club, Action.GET_BOOKING_CLUBS);
    }

    public static ClubJob getShopClubs(final ClubPreview club) {
        return new ClubJob(club, Action.GET_SHOP_CLUBS);
    }

    /**
     * Shared by both list actions; unlike join and leave, it sets no start delay.
     */
    private ClubJob(final ClubPreview club, final Action action) {
        super(new Params(1000).requireNetwork().addTags(TAG));
        mAction = action;
        mClub = club;
    }

    /**
     * The date and schedule strings are passed to discoveryClub unchanged.
     */
    public static ClubJob discovery(final long clubId, final String date, final String schedule) {
        return new ClubJob(clubId, date, schedule);
    }

    private ClubJob(final long clubId, final String date, final String schedule) {
        super(new Params(1000).requireNetwork().addTags(TAG));
        mAction = Action.DISCOVERY_CLUB;
        mClubId = clubId;
        mDate = date;
        mSchedule = schedule;
    }

    /**
     * These fields are not final because each constructor sets only some of them; the others keep
     * 0 or null.
     */
    private long mClubId;
    private String mAccessCode;
    private String mDate;
    private String mSchedule;
    private ClubPreview mClub;
    private long mUniqueId;

    @Override
    public void onAdded() {

    }

    /**
     * Each case sends one request. Its onResult posts the action's event, while its onFailure
     * hands the exception to treatFailedException and posts no event itself.
     */
    @Override
    protected void onRunTreatment() {
        LogUtils.LOGD(TAG, "QQQQQQ onRunTreatment() mAction=" + mAction);
        switch (mAction) {
            case JOIN_CLUB:
                getWebServicesModule().provideRestApiClub().joinClub(new RestApiClub.OnJoinClubListener() {
                    @Override
                    public void onResult(final RestApiBase.ResultCode result) {
                        // Only ResultCode.ERROR counts as failure; any other result code is
                        // treated as success.
                        if (result == RestApiBase.ResultCode.ERROR) {
                            LogUtils.LOGE(TAG, "Failed to joinClub() by code #" + mClubId);
                            // The failure event has no membership value and gets a fresh unique
                            // id. It still reports whether an access code was supplied.
                            EventBus.getDefault().post(
                                    new RefreshClubRegisterEvent(
                                            HelpUtils.generateUniqueInteger(),
                                            false,
                                            mClubId,
                                            null,
                                            !TextUtils.isEmpty(mAccessCode),
                                            null));
                        } else {
                            // An access code gives SUCCESS, otherwise PENDING. For example,
                            // join(42, "abc") posts SUCCESS with the code flag true, while
                            // join(42, "") posts PENDING with the flag false.
                            EventBus.getDefault().post(
                                    new RefreshClubRegisterEvent(
                                            HelpUtils.generateUniqueInteger(),
                                            true,
                                            mClubId,
                                            !TextUtils.isEmpty(mAccessCode) ? ClubMembership.SUCCESS : ClubMembership.PENDING,
                                            !TextUtils.isEmpty(mAccessCode),
                                            null));
                            LogUtils.LOGD(TAG, "Successful to joinClub() by code #" + mClubId);
                        }
                    }

                    @Override
                    public void onFailure(final GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to joinClub() by code #" + mClubId + " " + exception.toString(), exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mAccessCode, true);
                break;

            case LEAVE_CLUB:
                getWebServicesModule().provideRestApiClub().leaveClub(new RestApiClub.OnLeaveClubListener() {
                    @Override
                    public void onResult(final RestApiBase.ResultCode result) {
                        if (result == RestApiBase.ResultCode.ERROR) {
                            LogUtils.LOGE(TAG, "Failed to leaveClub() by code #" + mClubId);
                            // The error code -1 and null message mean no server error detail is
                            // carried.
                            EventBus.getDefault().post(new LeaveClubEventJob(false, mClubId, -1, null));
                        } else {
                            EventBus.getDefault().post(new LeaveClubEventJob(true, mClubId, -1, null));
                            LogUtils.LOGD(TAG, "Successful to leaveClub() by code #" + mClubId);
                        }
                    }

                    @Override
                    public void onFailure(final GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to leaveClub() by code #" + mClubId + " " + exception.toString(), exception);
                        treatFailedException(exception);
                    }
                }, mClubId, true);
                break;

            case GET_BOOKING_CLUBS:
                getWebServicesModule().provideRestApiBooking().getBookingClubs(new RestApiBooking.OnGetBookingClubsListener() {
                    @Override
                    public void onResult(final BookingClubsList clubsList) {
                        LogUtils.LOGD(TAG, "Successful to getBookingClubs()");
                        // A null response is passed on as null, which still yields a list holding
                        // only the current club.
                        treatMappingClubsResponse((clubsList != null) ? clubsList.toDataList() : null, true);
                    }

                    @Override
                    public void onFailure(final GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getBookingClubs() " + exception.toString(), exception);
                        treatFailedException(exception);
                    }
                });
                break;

            case GET_SHOP_CLUBS:
                getWebServicesModule().provideRestApiShop().getShopClubs(new RestApiShop.OnGetShopClubsListener() {
                    @Override
                    public void onResult(final ShopClubsList clubsList) {
                        LogUtils.LOGD(TAG, "Successful to getShopClubs()");
                        // false here means shop results never change the logged-in user.
                        treatMappingClubsResponse((clubsList != null) ? clubsList.toDataList() : null, false);
                    }

                    @Override
                    public void onFailure(final GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getShopClubs() " + exception.toString(), exception);
                        treatFailedException(exception);
                    }
                });
                break;

            case DISCOVERY_CLUB:
                getWebServicesModule().provideRestApiClub().discoveryClub(new RestApiClub.OnDiscoveryClubListener() {
                    @Override
                    public void onResult(final RestApiBase.ResultCode result) {
                        if (result == RestApiBase.ResultCode.ERROR) {
                            LogUtils.LOGE(TAG, "Failed to discoveryClub() #" + mClubId);
                            // This event carries only the success flag and the club id.
                            EventBus.getDefault().post(new DiscoveryClubEventJob(false, mClubId));
                        } else {
                            EventBus.getDefault().post(new DiscoveryClubEventJob(true, mClubId));
                            LogUtils.LOGD(TAG, "Successful to discoveryClub() #" + mClubId);
                        }
                    }

                    @Override
                    public void onFailure(final GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to discoveryClub() #" + mClubId + " " + exception.toString(), exception);
                        treatFailedException(exception);
                    }
                }, mClubId, mDate, mSchedule, true);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Includes the action so the cancel message shows which operation was dropped.
        return TAG + " action=" + mAction;
    }

    /**
     * Posts the same event type as the success path of each action, so a subscriber waiting on one
     * action also hears about its cancellation. The error message is forwarded only for join and
     * leave, and the error code only for leave.
     */
    @Override
    protected void onCancel(final int cancelReason, final Throwable throwable, final int errorCode, final String errorMessage) {
        switch (mAction) {
            case JOIN_CLUB:
                EventBus.getDefault().post(new RefreshClubRegisterEvent(
                        HelpUtils.generateUniqueInteger(), false, mClubId, null,
                        !TextUtils.isEmpty(mAccessCode), errorMessage));
                break;

            case LEAVE_CLUB:
                EventBus.getDefault().post(new LeaveClubEventJob(false, mClubId, errorCode, errorMessage));
                break;

            case GET_BOOKING_CLUBS:
            case GET_SHOP_CLUBS:
                // No list, showMyMappingList false, and the last flag tells booking apart from
                // shop.
                EventBus.getDefault().post(new GetMappingClubsEventJob(false, null, false, mAction == Action.GET_BOOKING_CLUBS));
                break;

            case DISCOVERY_CLUB:
                EventBus.getDefault().post(new DiscoveryClubEventJob(false, mClubId));
                break;
        }
    }

    /**
     * These event classes are inner, non-static classes, so each event holds a reference to the
     * ClubJob that posted it.
     */
    public class LeaveClubEventJob extends EventJob {
        public final long mClubId;

        LeaveClubEventJob(final boolean isSuccess, final long clubId, final int errorCode, final String errorMessage) {
            super(isSuccess, errorCode, errorMessage);
            mClubId = clubId;
        }
    }

    public class DiscoveryClubEventJob extends EventJob {
        public final long mClubId;

        DiscoveryClubEventJob(final boolean isSuccess, final long clubId) {
            super(isSuccess);
            mClubId = clubId;
        }
    }

    public class GetMappingClubsEventJob extends EventJob {
        public final ClubsList mClubsList;
        public final boolean mShowMyMappingList;
        public final boolean mIsBooking;

        GetMappingClubsEventJob(final boolean isSuccess, final ClubsList clubsList, final boolean showMyMappingList, final boolean isBooking) {
            super(isSuccess);
            mClubsList = clubsList;
            mShowMyMappingList = showMyMappingList;
            mIsBooking = isBooking;
        }
    }

    /**
     * Builds a new list instead of changing the response. The current club is placed first if the
     * response lacks it, and the total is set from the merged size.
     */
    private void treatMappingClubsResponse(final ClubsList clubsList, final boolean updateUserWithMappingClubs) {
        final ClubsList mergeClubs = new ClubsList();
        mergeClubs.items = new ArrayList<>();

        boolean showMyMappingList = false;
        boolean mergeMyBookingClub = false;

        if (clubsList != null) {
            mergeClubs.items.addAll(clubsList.items);

            for (final ClubPreview item : mergeClubs.items) {
                // Clubs are matched by id. With mClub null the loop never sets the flag, and
                // nothing is put first.
                if (mClub != null && mClub.id == item.id) {
                    mergeMyBookingClub = true;
                    break;
                }
            }
            // Set whenever a response arrived, even an empty one, and left false for a null
            // response.
            showMyMappingList = true;
        }

        // Put the current club first when the response does not contain it
        if (!mergeMyBookingClub && mClub != null) {
            // Example: response ids [5, 7] with current club 9 gives [9, 5, 7] and total 3. If the
            // current club is 7, the list stays [5, 7] with total 2. A null response with current
            // club 9 gives [9] and showMyMappingList false.
            mergeClubs.items.add(0, mClub);
        }

        // Taken from the merged list, not from any total the server sent.
        mergeClubs.total = mergeClubs.items.size();

        if (updateUserWithMappingClubs) {
            // Update the logged user with the merged booking clubs and persist it
            User.getLoggedUser().consolidate(mergeClubs);
            // getJobManager creates the manager on first use. The save runs as a separate
            // background job after consolidate has updated the in-memory user.
            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setUserToDb(User.getLoggedUser()));
        }
        // Posted as a success on every path through this method, including a null response.
        EventBus.getDefault().post(new GetMappingClubsEventJob(true, mergeClubs, showMyMappingList, mAction == Action.GET_BOOKING_CLUBS));
    }
}
