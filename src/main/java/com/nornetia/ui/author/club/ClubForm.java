/*
 * Shows a club's profile, first from the ClubPreview passed in the arguments and then from the
 * full Club fetched by its id. Once the fetch succeeds, the header, opening hours, contacts and
 * bottom bar are all refreshed from it. The bottom bar and the options menu depend on the
 * membership, which a leave job or a register event from another screen changes in place on mClub
 * before both are rebuilt. Taps on contact rows go to HelpUtils, and a member leaves through a
 * confirmation dialog that queues a background job.
 */
package com.nornetia.ui.author.club;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.model.ContactType;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.network.ClubAthletesListFragment;
import com.nornetia.ui.author.club.network.ClubCoachsListFragment;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.form.AuthorFormFragment;
import com.nornetia.ui.widget.slice.SliceContacts;
import com.nornetia.ui.widget.slice.SliceSchedule;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Profile of a club: its name, place and picture, its opening hours and contacts, and the buttons
 * to join or leave it and to see its members and coaches.
 */
public class ClubForm extends AuthorFormFragment implements SliceContacts.OnClickLinkListener {

    public static final String NAME = "ClubForm";

    private static final String TAG = LogUtils.makeLogTag(ClubForm.class);

    private static final String BUNDLE_KEY_CLUB = "club";

    /**
     * Light copy taken from the arguments; it stands in for the header until mClub arrives, and
     * its id drives the fetch.
     */
    private ClubPreview mClubPreview;
    /**
     * Full club from the server; null until the fetch succeeds, and while it is null no bottom bar
     * buttons are shown and the events below are ignored.
     */
    private Club mClub;
    private SliceSchedule mScheduleView;
    private SliceContacts mContactsView;

    public static Bundle createBundle(ClubPreview club) {
        Bundle bundle = new Bundle();
        // With a null club the bundle stays empty and the form loads nothing.
        if (club != null) {
            bundle.putByteArray(BUNDLE_KEY_CLUB, ParcelableUtils.marshall(club));
            bundle.putLong(BUNDLE_KEY_DATA_ID, club.id);
        }
        return bundle;
    }

    public static ClubForm newInstance(Bundle bundle) {
        ClubForm fragment = new ClubForm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(BUNDLE_KEY_CLUB)) {
            // The preview is read before super.onViewCreated, so it is already in place when the
            // base setup runs.
            mClubPreview = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_CLUB), ClubPreview.CREATOR);
        }

        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        // Without a preview or a connection no request is sent, so mClub stays null.
        if (mClubPreview == null || !isConnectivityAvailable()) {
            return;
        }
        // Any earlier pending fetch is cancelled first, so only one answer writes mClub.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getClub(new RestApiClub.OnGetClubListener() {
            @Override
            public void onResult(Club club) {
                // An answer that arrives after the fragment is detached is dropped.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getClub() #" + club.id);
                    mClub = club;
                    // The header is redrawn from the full club, then the slices and the membership
                    // buttons are filled, and only then is the base class told the data is ready.
                    refreshHeader(false);
                    refreshSchedule();
                    refreshContacts();
                    setBottomBarButtons();
                    adviseDataTreatment(true);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    // The preview's id is logged because no club came back.
                    LogUtils.LOGE(TAG, "Failed to getClub() #" + mClubPreview.id + " " + exception, exception);
                    adviseDataTreatment(false);
                }
            }
        }, mClubPreview.id);
    }

    @Override
    protected void refreshHeader(boolean firstLaunch) {
        // Club is a ClubPreview here, so the full club wins once it is loaded and the preview is
        // used until then; with neither, nothing is drawn.
        ClubPreview club = mClub != null ? mClub : mClubPreview;
        if (club == null) {
            return;
        }
        setTitle(club.name);
        setAvatar(UIUtils.getSmallImageUrl(club.getPictures()), ContextCompat.getColor(getContext(), R.color.theme_primary));
        // a club has no flag: its name goes below the picture, not centred on the empty flag at the picture's foot
        setFlag(null);
        // The formatted address is preferred: with an empty one the city is shown, and with both
        // null the line is empty.
        String place = !TextUtils.isEmpty(club.formattedAddress) ? club.formattedAddress : club.city;
        setInformation(new SpannableString(place != null ? place : ""));
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.club_form;
    }

    @Override
    protected void bindChildForm(View view) {
        mScheduleView = view.findViewById(R.id.schedule);
        mContactsView = view.findViewById(R.id.contacts);
        mScheduleView.setTitle(getString(R.string.club_schedule));
        mContactsView.setTitle(getString(R.string.contacts));
    }

    private void refreshSchedule() {
        // SliceSchedule shows itself once it has a closure or opening hours to show.
        if (mClub.businessStatus != null || (mClub.openingHours != null && mClub.openingHours.weekdays != null)) {
            // For example, openingHours present with null weekdays and a null businessStatus skips
            // this call.
            mScheduleView.setSchedule(mClub);
        }
    }

    /**
     * The slice lists the club's networks and email; its phone and website are rows of their own.
     * The slice shows once one of them has a row.
     */
    private void refreshContacts() {
        // The networks and email are handed over first, even when contacts is null.
        mContactsView.setContacts(mClub.contacts, this);
        // The non-short-circuit | calls setContact for both phone and website; with || a phone row
        // returning true would skip the website row.
        if (mClub.contacts != null && (mContactsView.setContact(mClub.contacts.phone, ContactType.PHONE, this)
                | mContactsView.setContact(mClub.contacts.website, ContactType.WEB, this))) {
            mContactsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each link callback hands the tapped value to the matching HelpUtils opener, with this
     * fragment.
     */
    @Override
    public void onClickFacebookLink(String link) {
        HelpUtils.openFacebookLink(this, link);
    }

    @Override
    public void onClickInstagramLink(String link) {
        HelpUtils.openInstagramLink(this, link);
    }

    @Override
    public void onClickTwitterLink(String link) {
        HelpUtils.openTwitterLink(this, link);
    }

    @Override
    public void onClickSnapchatLink(String link) {
        HelpUtils.openSnapchatLink(this, link);
    }

    @Override
    public void onClickYoutubeLink(String link) {
        HelpUtils.openYoutubeLink(this, link);
    }

    @Override
    public void onClickTiktokLink(String link) {
        HelpUtils.openTiktokLink(this, link);
    }

    @Override
    public void onClickPinterestLink(String link) {
        HelpUtils.openPinterestLink(this, link);
    }

    @Override
    public void onClickPhoneLink(String phone) {
        HelpUtils.openDial(this, phone);
    }

    @Override
    public void onClickEmailLink(String link) {
        HelpUtils.sendEmail(this, link);
    }

    @Override
    public void onClickWebLink(String link) {
        HelpUtils.openUrl(this, link);
    }

    @Override
    public void onClickAddressLink(String link) {
        HelpUtils.openLocation(this, link);
    }

    private boolean isMember() {
        // Only SUCCESS counts: PENDING and a null membership are not members.
        return mClub != null && mClub.membership == ClubMembership.SUCCESS;
    }

    @Override
    protected void setBottomBarButtons() {
        // Buttons are cleared first, so a rebuild after a membership change starts from an empty
        // bar.
        clearBottomBarButtons();
        if (mClub == null) {
            return;
        }
        if (isMember()) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.club_members), v -> {
                // The athletes list opens only when the shared click filter lets the tap through.
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_ATHLETES,
                            ClubAthletesListFragment.createBundle(mClub.id)));
                }
            });
            setBottomBarButton(R.id.bottom_bar_generic2_button, getString(R.string.club_coaches), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_COACHES,
                            ClubCoachsListFragment.createBundle(mClub.id)));
                }
            });
        } else if (mClub.membership == ClubMembership.PENDING) {
            // A pending request shows a waiting button whose tap does nothing.
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.waiting), v -> { });
        } else {
            // Any other membership, null included (as after leaving), offers to join through the
            // presentation screen sliding up, in its PRESENTATION_WITHOUT_CONNECTION mode.
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.club_join), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_PRESENTATION,
                            ClubPresentationFragment.createBundle(mClub, ClubPresentationFragment.Type.PRESENTATION_WITHOUT_CONNECTION)));
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_club_form, menu);
        // The club menu is inflated before the base class handles the same menu.
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** A member may leave the club from its options. */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        return isMember();
    }

    @Override
    protected void openOptionsBottomSheet() {
        // The dialog is held weakly. A positive answer shows the waiting popup and queues a leave
        // job, whose result comes back as the LeaveClubEventJob handled below.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setTitle(mClub.name)
                .setContent(getString(R.string.club_profile_to_leave_club_during_join_confirmation))
                .setPositiveButtonText(getString(R.string.leave))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        showWaitingPopup();
                        MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.leave(mClub.id));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClubJob.LeaveClubEventJob event) {
        // Events for another club, events before the club has loaded and events while detached are
        // all ignored.
        if (mClub == null || event.mClubId != mClub.id || !isAdded()) {
            return;
        }
        // Removes the current dialog, which is the waiting popup shown when the leave was
        // confirmed.
        destroyCurrentDialog();
        if (event.mIsSuccessful) {
            // With no membership the bar switches to the join button, and the menu state is
            // refreshed against isMember(), which is now false.
            mClub.membership = null;
            setBottomBarButtons();
            refreshStateMenuItems();
        } else {
            // The failure is reported with the event's message and the leave-failed text.
            showTipMessage(event.mErrorMessage, getString(R.string.club_profile_to_leave_club_failed));
        }
    }

    @Override
    protected void clickOnAvatar() {
        // The picture has no larger view.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        // Joined (or left) from another screen: the profile shows the new membership.
        if (mClub != null && event.mClubId == mClub.id && event.mIsSuccessful) {
            // The membership from the event replaces the club's own; for example, PENDING gives
            // the waiting button.
            mClub.membership = event.mClubMembership;
            setBottomBarButtons();
            refreshStateMenuItems();
        }
    }
}
