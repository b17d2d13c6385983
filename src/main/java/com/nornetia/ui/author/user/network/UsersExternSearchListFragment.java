/*
 * Lets the user look for people through phone contacts, Facebook friends or a sponsorship screen,
 * on top of the generic users list. Starting a search runs onPreStartSearch, which swaps the
 * source chooser for a header, the list and a spinner. Contacts are read by a background
 * FetchLocalContactsJob whose result comes back as an EventBus event tagged with mUniqueId;
 * Facebook friends are requested through FacebookConnect with this fragment as the listener.
 * mSearchType records the active source and steers follow actions, empty-result texts and keyboard
 * hiding; tapping the header cancels the contacts job and returns to the chooser.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.FetchLocalContactsJob;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.user.FriendsList;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ButtonSearchBy;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.FacebookConnect;
import com.nornetia.util.connector.signup.ProviderHelper;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.TagConstraint;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersExternSearchListFragment extends UsersListFragment<UserPreview> implements ProviderHelper.OnGetFriendsListListener {

    public static final String NAME = "UsersExternSearchListFragment";
    private static final String TAG = LogUtils.makeLogTag(UsersExternSearchListFragment.class);

    @BindView(R.id.header_container)
    View mHeaderView;
    @BindView(R.id.title_header)
    AppCompatTextView mTitleHeaderTextView;
    @BindView(R.id.search_mode_layout)
    View mSearchByMediaLayout;
    @BindView(R.id.search_by_dir_contacts_button)
    View mSearchByDirContactsButton;
    @BindView(R.id.search_by_facebook_button)
    View mSearchByFacebookButton;
    @BindView(R.id.sponsorship_button)
    ButtonSearchBy mSponsorshipButton;

    /**
     * IDLE means the chooser is shown; the other values name the source whose results are listed.
     */
    private enum SearchType {
        IDLE, BY_DIR_CONTACTS, BY_FACEBOOK
    }

    /**
     * Last contacts result from the job; it is cleared once a non-empty list has been handed to
     * treatResponse.
     */
    private FriendsList mFriendsList = null;
    /**
     * Set to BY_FACEBOOK as soon as that search starts, to BY_DIR_CONTACTS only after contacts
     * permission is granted, and back to IDLE by a header tap.
     */
    private SearchType mSearchType = SearchType.IDLE;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public static Bundle createBundle() {
        final Bundle args = new Bundle();
        return createBundle(args, false);
    }

    public static UsersExternSearchListFragment newInstance(Bundle args) {
        final UsersExternSearchListFragment fragment = new UsersExternSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_extern_research_user;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subtitle string takes the application name as its format argument.
        mSponsorshipButton.setSubTitle(getString(R.string.user_profile_search_by_sponsorship_subtitle, getString(R.string.application_name)));

        // Listeners
        mSearchByDirContactsButton.setOnClickListener(view12 -> {
            // All four listeners share one click filter instance.
            if (mMultiClicksFilter.isClickEnable()) {
                onStartSearchByDirContacts();
            }
        });
        mSearchByFacebookButton.setOnClickListener(view1 -> {
            if (mMultiClicksFilter.isClickEnable()) {
                onStartSearchByFacebook();
            }
        });
        mSponsorshipButton.setOnClickListener(view2 -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // Opens the sponsorship presentation in a generic activity with a bottom-to-top
                // transition.
                UIUtils.startActivityBottomToTop(UsersExternSearchListFragment.this,
                        GenericActivity.newInstance(GenericActivity.GenericType.SPONSORSHIP_PRESENTATION,
                                SponsorshipFragment.createBundle(SponsorshipFragment.Type.NORNETIA_SPONSORSHIP)));
            }
        });

        // Contacts and Facebook search are offered only when HelpUtils.isDevVersion() is true;
        // otherwise both buttons are gone.
        mSearchByDirContactsButton.setVisibility(HelpUtils.isDevVersion() ? View.VISIBLE : View.GONE);
        mSearchByFacebookButton.setVisibility(HelpUtils.isDevVersion() ? View.VISIBLE : View.GONE);

        mHeaderView.setOnClickListener(view13 -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // Resets to the chooser: it stops any contacts job, returns to IDLE, hides the
                // header and list, empties the list and turns profile opening back on after the
                // contacts search turned it off.
                cancelJob();
                mSearchType = SearchType.IDLE;
                mHeaderView.setVisibility(View.GONE);
                mSearchByMediaLayout.setVisibility(View.VISIBLE);
                mRootLayout.setVisibility(View.GONE);
                clearList();
                setViewUserProfileEnable(true);
            }
        });

        checkAccessLocationPerms(false);
    }

    @Override
    public boolean onBackPressed(boolean fromUser) {
        // Leaving the screen stops any running contacts job.
        cancelJob();
        return false;
    }

    private void cancelJob() {
        // Cancels every job tagged FetchLocalContactsJob.TAG, not only this fragment's, with no
        // completion callback.
        MyApplication.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, FetchLocalContactsJob.TAG);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        // While idle, the keyboard is hidden when the menu is switched off, as a pager does for
        // pages that are not current; getView() is null before the view exists.
        if (mSearchType == SearchType.IDLE && getView() != null && !visible) {
            setKeyboardVisible(false);
        }
    }

    private void setKeyboardVisible(final boolean visible) {
        if (!visible) {
            UIUtils.hideKeyboard(getView(), getActivity());
        } else {
            UIUtils.showKeyboard(getView(), getActivity());
        }
    }

    /**
     * Queues a background FindUserLocationJob only when location permission is held; otherwise
     * nothing happens.
     */
    @Override
    protected void doAccessLocationTreatment(final boolean hasPerms) {
        if (hasPerms) {
            final Job findUserJob = FindUserLocationJob.findLocation();
            MyApplication.getInstance().getJobManager().addJobInBackground(findUserJob);
        }
    }

    /**
     * The reverse of the header tap: it shows the header and list, hides the chooser, empties the
     * list, hides the keyboard and shows a spinner with the given text.
     */
    private void onPreStartSearch(final String loadingText) {
        mHeaderView.setVisibility(View.VISIBLE);
        mSearchByMediaLayout.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        clearList();
        setKeyboardVisible(false);
        showLoadingSpinner(loadingText);
    }

    // Read contacts
    private void onStartSearchByDirContacts() {
        checkAccessContactsPerms();
    }

    @Override
    protected void doAccessContactsTreatment(final boolean hasPerms) {
        if (hasPerms) {
            // Nothing changes when permission is refused, so the chooser stays visible.
            mSearchType = SearchType.BY_DIR_CONTACTS;
            mTitleHeaderTextView.setText(getString(R.string.user_profile_search_by_dir_contacts_header_title));

            // Opening a user's profile is turned off while contacts results are shown; the header
            // tap turns it back on.
            setViewUserProfileEnable(false);
            onPreStartSearch(getString(R.string.read_phone_contacts_in_progress));

            // mUniqueId tags the job so that onEvent accepts only this fragment's result.
            final Job job = FetchLocalContactsJob.fetch(mUniqueId, 0, -1);
            MyApplication.getInstance().getJobManager().addJobInBackground(job);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FetchLocalContactsJob.FetchLocalContactsEventJob event) {
        // Events carrying another id are ignored.
        if (event.mUniqueId == mUniqueId) {
            mFriendsList = event.mFriendsList;
            // Failure, a null list and an empty list are all treated as no data; otherwise the
            // friends are converted to previews and handed to the list with a null first argument.
            if (!event.mIsSuccessful || mFriendsList == null || mFriendsList.size() <= 0) {
                LogUtils.LOGW(TAG, "Failed to FetchLocalContactsJob()");
                refreshIfNoDataAvailable();
            } else {
                LogUtils.LOGD(TAG, "Successful to FetchLocalContactsJob()");
                treatResponse(null, mFriendsList.toUserPreviewDataList());
                mFriendsList = null;
            }
        }
    }

    // Facebook
    private void onStartSearchByFacebook() {
        mSearchType = SearchType.BY_FACEBOOK;
        mTitleHeaderTextView.setText(getString(R.string.user_profile_search_by_facebook_header_title));

        onPreStartSearch(getString(R.string.read_facebook_contacts_in_progress));
        // The request is delayed 350 ms on the header view's handler, and it is skipped if the
        // fragment was detached in the meantime.
        mHeaderView.postDelayed(() -> {
            if (isAdded()) {
                FacebookConnect.getInstance().getFriendsList(UsersExternSearchListFragment.this);
            }
        }, 350);
    }

    @Override
    public void onSuccess(FriendsList fbAzanUserList) {
        // Only logs the success with mDataId.
        LogUtils.LOGD(TAG, "Successful to getFriendsList() on Facebook #" + mDataId);
    }

    @Override
    public void onError(Exception exception) {
        // Errors and connectivity failures share one error path.
        showErrorSearchByFacebook();
    }

    @Override
    public void onCancel() {
        // Simulates a header tap, which goes through the click filter and, when let through,
        // resets the screen to the chooser.
        mHeaderView.performClick();
    }

    @Override
    public void onConnectivityError() {
        showErrorSearchByFacebook();
    }

    @SuppressWarnings("UnusedDeclaration")
    private ProviderHelper getFacebookProvider() {
        if (MyApplication.getInstance().getDataHolder().getPlateformConnect() != null) {
            return MyApplication.getInstance().getDataHolder().getPlateformConnect();
        } else {
            return FacebookConnect.getInstance();
        }
    }

    // Other
    private void showErrorSearchByFacebook()  {
        // Builds an error dialog with an OK button whose actions do nothing, and keeps it in
        // mCurrentDialogFragment through a weak reference.
        LogUtils.LOGE(TAG, "Failed to getFriendsList() on Facebook #" + mDataId);

        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(dialogBuilder
                .setContent(getString(R.string.error_connection))
                .setPositiveButtonText(getString(R.string.ok))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onNegativeClick() {}

                    @Override
                    public void onPositiveClick() {}

                    @Override
                    public void onCancelClick() {}
                }).create());
    }

    @Override
    protected void sendRequest(String url, String requestType, List<UrlParameter> urlParameters) {
        // Only cancels a pending GET request; the url, type and parameters are not used, so this
        // list issues no request of its own.
        cancelPendingGetRequest();
    }

    @Override
    protected void followUser(int position, UserPreview userToFollow) {
        // Follow and unfollow do nothing while contacts results are shown; other modes use the
        // base behaviour.
        if (mSearchType != SearchType.BY_DIR_CONTACTS) {
            super.followUser(position, userToFollow);
        }
    }

    @Override
    protected void unfollowUser(int position, UserPreview userToUnfollow, String reason) {
        if (mSearchType != SearchType.BY_DIR_CONTACTS) {
            super.unfollowUser(position, userToUnfollow, reason);
        }
    }


    @Override
    protected String getNoResultTitle() {
        // Empty-list texts depend on the active source; IDLE gives null.
        switch (mSearchType) {
            case BY_DIR_CONTACTS:
                return getString(R.string.user_profile_by_dir_contacts_no_result_title);
            case BY_FACEBOOK:
                return getString(R.string.user_profile_by_facebook_no_result_title);
            case IDLE:
            default:
                return null;
        }
    }

    @Override
    protected String getNoResultSubTitle() {
        switch (mSearchType) {
            case BY_DIR_CONTACTS:
                return getString(R.string.user_profile_by_dir_contacts_no_result_subtitle);
            case BY_FACEBOOK:
                // The Facebook subtitle takes the application name as a format argument.
                return getString(R.string.user_profile_by_facebook_no_result_subtitle, getString(R.string.application_name));
            case IDLE:
            default:
                return null;
        }
    }

}
