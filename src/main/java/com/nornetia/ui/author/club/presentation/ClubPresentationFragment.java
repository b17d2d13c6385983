/*
 * Depending on Type, lets a user get into a club through a discovery signup, a join code, a
 * booking password or an enterprise code. With a preview in the arguments the full Club is fetched
 * first; without one, an empty Club is used at once. The content frame then gets either a vertical
 * pager of discovery pages or a code view, and each action shows a waiting popup and queues a
 * background job. Job results come back over EventBus, matched on the club id or on the fragment's
 * unique id; a success closes the screen and a failure shows a message.
 */
package com.nornetia.ui.author.club.presentation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Entry to a club: its discovery presentation (a prospect signs up for a discovery session), or
 * the code to join it, the password of its booking system, or an enterprise code.
 */
public class ClubPresentationFragment extends BaseFragment
        implements ClubCodeView.ClubPresentationCodeListener, ClubDiscoverySignupView.ClubDiscoverySignupListener {

    public static final String NAME = "ClubPresentationFragment";

    private static final String TAG = LogUtils.makeLogTag(ClubPresentationFragment.class);

    private static final String BUNDLE_KEY_CLUB = "club";
    private static final String BUNDLE_KEY_TYPE = "type";

    /**
     * What the screen asks for.
     */
    public enum Type {
        /**
         * Password of the club's booking system.
         */
        LOGIN_BOOKING,
        /**
         * Enterprise code (no club known yet).
         */
        LOGIN_ENTERPRISE,
        /**
         * Club the user is not a member of: its discovery presentation, or its join code.
         */
        PRESENTATION_WITHOUT_CONNECTION
    }

    @BindView(R.id.content_view) FrameLayout mContentView;
    @BindView(R.id.default_view) DefaultShimmerPageView mDefaultView;

    private Type mType;
    private ClubPreview mClubPreview;
    private Club mClub;

    public static Bundle createBundle(Type type) {
        // Without a club, as for an enterprise code.
        return createBundle(null, type);
    }

    public static Bundle createBundle(ClubPreview club, Type type) {
        Bundle bundle = new Bundle();
        // The type is stored as its ordinal and read back through Type.values(), so reordering the
        // enum changes what a bundle means.
        bundle.putInt(BUNDLE_KEY_TYPE, type.ordinal());
        if (club != null) {
            bundle.putByteArray(BUNDLE_KEY_CLUB, ParcelableUtils.marshall(club));
        }
        return bundle;
    }

    public static ClubPresentationFragment newInstance(Bundle bundle) {
        ClubPresentationFragment fragment = new ClubPresentationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_club_presentation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the fragment, from onCreate to onDestroy, not only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // A missing type means PRESENTATION_WITHOUT_CONNECTION.
        mType = Type.values()[bundle.getInt(BUNDLE_KEY_TYPE, Type.PRESENTATION_WITHOUT_CONNECTION.ordinal())];
        if (bundle.containsKey(BUNDLE_KEY_CLUB)) {
            mClubPreview = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_CLUB), ClubPreview.CREATOR);
        }

        setTitle("");
        // the page comes up from the bottom: its cross closes it
        setNavigationActionToolbar(mToolbar, R.drawable.ic_close_tb);
        // The default view is tied to the content frame, and its retry button reruns the load.
        mDefaultView.setDataPageView(mContentView);
        mDefaultView.setOnClickRetryConnectionListener(v -> startDataLoading());

        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        if (mClubPreview == null) {
            // An enterprise code needs no club.
            mClub = new Club();
            showContent();
            return;
        }
        // With no connection the load stops here; the retry button can run it again.
        if (!mDefaultView.isConnectivityAvailable(true)) {
            return;
        }
        // A pending fetch from an earlier load or retry is cancelled first.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClub(new RestApiClub.OnGetClubListener() {
            @Override
            public void onResult(Club club) {
                // Answers that arrive after detaching are dropped.
                if (isAdded()) {
                    mClub = club;
                    showContent();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getClub() #" + mClubPreview.id + " " + exception, exception);
                    // On failure the content stays empty and the default view is told that the
                    // load failed.
                    mDefaultView.adviseDataTreatment(false);
                }
            }
        }, mClubPreview.id);
    }

    private void showContent() {
        // The frame is cleared first, so a reload replaces the content instead of stacking a
        // second view.
        mContentView.removeAllViews();
        // The pager is used only for PRESENTATION_WITHOUT_CONNECTION with prospect content; for
        // example, LOGIN_BOOKING, or a club with an empty contentProspect, gets the code view.
        if (mType == Type.PRESENTATION_WITHOUT_CONNECTION && !TextUtils.isEmpty(mClub.getDiscovery().contentProspect)) {
            ViewPager2 viewPager = new ViewPager2(getContext());
            // The discovery pages scroll up and down.
            viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            viewPager.setAdapter(new ClubDiscoveryAdapter(mClub, this, getContext()));
            mContentView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ClubCodeView codeView = new ClubCodeView(getContext());
            codeView.setClub(mClub, mType);
            codeView.setListener(this);
            mContentView.addView(codeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Tells the default view the data is ready, whichever content was added.
        mDefaultView.adviseDataTreatment(true);
    }

    //region ClubPresentationCodeListener

    @Override
    public void loginClub(String code) {
        showWaitingPopup();
        // The answer comes back as a RefreshClubRegisterEvent for this club's id.
        MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.join(mClub.id, code));
    }

    @Override
    public void loginEnterprise(String code) {
        // The server finds the enterprise from its code.
        showWaitingPopup();
        // The same join job as loginClub; with no preview, mClub is the empty Club built in
        // startDataLoading.
        MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.join(mClub.id, code));
    }

    @Override
    public void loginBooking(String password) {
        showWaitingPopup();
        // The job is keyed by mUniqueId, which the LoginBookingEventJob handler matches.
        MyApplication.getInstance().getJobManager().addJobInBackground(BookingJob.loginBooking(mUniqueId, mClub, password));
    }

    @Override
    public void forgotBookingPassword() {
        // Without a booking URL the tap does nothing.
        if (!TextUtils.isEmpty(mClub.bookingUrl)) {
            HelpUtils.openUrl(getActivity(), mClub.bookingUrl);
        }
    }

    //endregion

    @Override
    public void signupDiscovery(Club club, String date, String schedule) {
        showWaitingPopup();
        // The club comes from the signup view, and the result event is matched against mClub's id.
        MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.discovery(club.id, date, schedule));
    }

    //region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        // Events for other clubs, or events before a club is set, are ignored.
        if (mClub == null || event.mClubId != mClub.id) {
            return;
        }
        destroyCurrentDialog();
        // A success without a membership goes the failure way.
        if (event.mIsSuccessful && event.mClubMembership != null) {
            // a request without a code waits for the club's answer
            showTipMessage(getString(event.mClubMembership == ClubMembership.PENDING ? R.string.club_profile_join_requested : R.string.club_profile_joined));
            // The screen closes once the club is joined or the request is sent.
            exit();
        } else {
            showTipMessage(event.mErrorMessage, getString(R.string.remote_server_communication_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.LoginBookingEventJob event) {
        // Only the booking login started from this fragment is handled.
        if (event.mUniqueId != mUniqueId) {
            return;
        }
        destroyCurrentDialog();
        if (event.mIsSuccessful) {
            exit();
        } else {
            showTipMessage(event.mErrorMessage, getString(R.string.remote_server_communication_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClubJob.DiscoveryClubEventJob event) {
        if (mClub == null || event.mClubId != mClub.id) {
            return;
        }
        destroyCurrentDialog();
        if (event.mIsSuccessful) {
            showTipMessage(getString(R.string.discovery_signup_successful));
            exit();
        } else {
            // The event's own message is not used here.
            showTipMessage(getString(R.string.remote_server_communication_failed));
        }
    }

    //endregion
}
