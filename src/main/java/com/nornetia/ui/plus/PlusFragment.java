/*
 * Builds the Plus home screen: a header with the logged-in user's avatar, name and email, a
 * premium card, and a set of buttons that each open another screen behind a MultiClicksFilter
 * guard. onViewCreated fills the header from User.getLoggedUser() and wires every listener. Later,
 * EventBus handlers re-run refreshLoggedUserInfos or refreshBookingButton while the fragment is
 * attached. Some events refresh from the cached user; others call getUser to reload it from the
 * server, with MultiWSCallsFilter guarding that call. A scanned club code starts a join job, and
 * mIsJoiningByCode links that scan to the RefreshClubRegisterEvent that reports its outcome.
 */
package com.nornetia.ui.plus;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.CoachsListFragment;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.author.user.clubs.MyClubsActivity;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.booking.BookingScheduleFragment;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.event.ChangeAppModeEvent;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.event.EmailActivatedEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshCoachAttachmentEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.ranking.RankingActivity;
import com.nornetia.ui.settings.SettingsActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.ui.widget.ButtonPlusHome;
import com.nornetia.ui.widget.avatar.AvatarView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Plus home.
 */
public class PlusFragment extends BaseFragment {

  // General purpose
  public static final String TAG = makeLogTag(PlusFragment.class);
  public static final String NAME = "PlusFragment";


  // ------------------------------------------------------------------------------------------------
  // Views - General
  // ------------------------------------------------------------------------------------------------

  @BindView(R.id.avatar_root)
  View mAvatarRoot;
  @BindView(R.id.avatar)
  AvatarView mAvatarView;
  @BindView(R.id.name)
  TextView mNameTextView;
  @BindView(R.id.email)
  TextView mEmailTextView;

  // Premium
  @BindView(R.id.plus_home_premium_btn)
  View mPremiumButton;
  @BindView(R.id.plus_home_premium_card_btn)
  View mPremiumCardButton;
  @BindView(R.id.plus_home_premium_title_btn)
  TextView mPremiumTitleButton;

  // ------------------------------------------------------------------------------------------------
  // Views - Button
  // ------------------------------------------------------------------------------------------------

  @BindView(R.id.button_clubs)
  ButtonPlusHome mClubsButton;
  @BindView(R.id.button_coaches)
  ButtonPlusHome mCoachesButton;
  @BindView(R.id.button_shop)
  ButtonPlusHome mShopButton;
  @BindView(R.id.button_booking)
  ButtonPlusHome mBookingButton;
  @BindView(R.id.button_customers)
  ButtonPlusHome mCustomersButton;
  @BindView(R.id.button_ranking)
  ButtonPlusHome mRankingButton;
  @BindView(R.id.button_body_data_and_stats)
  ButtonPlusHome mBodyDataAndStatsButton;
  @BindView(R.id.button_calendar)
  ButtonPlusHome mCalendarButton;
  @BindView(R.id.button_notes)
  ButtonPlusHome mNotesButton;
  @BindView(R.id.button_invoices)
  ButtonPlusHome mInvoicesButton;
  @BindView(R.id.button_code)
  ButtonPlusHome mCodeButton;
  @BindView(R.id.view_res_code_separator)
  View mCodeDivider;
  @BindView(R.id.button_settings)
  ButtonPlusHome mSettingsButton;


  // Click and web service call filters
  private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
  /**
   * Keyed by call ids such as GET_USER_CALL, so overlapping reload requests from several events do
   * not all reach the server.
   */
  private final MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();
  // a club code read from this page is being joined: its answer is shown here
  private boolean mIsJoiningByCode;


    // Bundle - Builder -------------------------------------

    public static Bundle createBundle() {
        // The fragment takes no arguments, so the bundle is empty; newInstance still expects one.
        final Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     */
    public static PlusFragment newInstance(Bundle bundle) {
        final PlusFragment fragment = new PlusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_plus_home;
    }

    /**
     * Each view creation re-reads the logged user and re-wires every listener. Visibility set here
     * can later be changed by refreshLoggedUserInfos.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Outside MainActivity, as reported by isFromMainActivity, a close button is added to the
        // host toolbar; it requires the host to be a BaseActivity.
        if (!isFromMainActivity()) {
          ((BaseActivity) getActivity()).addBackActionToolbar(R.drawable.ic_close_tb, v -> exit());
        }

        // User informations
        refreshLoggedUserInfos(User.getLoggedUser());

        // User avatar
        mAvatarView.setSize(Math.round(UIUtils.getScreenWidth() / 5.2f));
        // The avatar above is sized to a fifth-and-a-bit of the screen width, for example 1080 /
        // 5.2 = 207.7, rounded to 208. Tapping it opens the settings profile page when
        // HelpUtils.isAppartFitnessWhiteLabel() is true, and the generic USER screen otherwise.
        mAvatarRoot.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                if (HelpUtils.isAppartFitnessWhiteLabel()) {
                    UIUtils.startActivityBottomToTop(
                            getActivity(),
                            SettingsActivity.newInstance(
                                    SettingsActivity.createBundle(SettingsActivity.Preference.USER_PROFILE)
                            )
                    );
                } else {
                    UIUtils.startActivityFade(
                            getActivity(),
                            GenericActivity.newInstance(GenericActivity.GenericType.USER, (Bundle) null)
                    );
                }
            }
        });

        // Premium
        mPremiumTitleButton.setText(!TextUtils.isEmpty(User.getLoggedUser().premiumLabel)
                ? User.getLoggedUser().premiumLabel
                : getString(R.string.unlock_your_potential)
        );
        // The premium title above uses the user's premiumLabel when non-empty, else a default
        // string. The card opens the premium screen with an id of -1L.
        mPremiumCardButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityBottomToTop(
                        getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L))
                );
            }
        });

        // Invoices
        mInvoicesButton.setOnClickListener(v -> {
            // The button is only visible when isValideInvoicesLink passes, as set in
            // refreshLoggedUserInfos.
            if (mMultiClicksFilter.isClickEnable()) {
                HelpUtils.openUrl(getActivity(), User.getLoggedUser().invoicesLink);
            }
        });

        // Notes
        mNotesButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityBottomToTop(
                        getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.NOTES, NotesListFragment.createBundle(null))
                );
            }
        });

        // Clubs
        mClubsButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(), MyClubsActivity.newInstance());
            }
        });
        // The listener is attached, but the button is then hidden unconditionally, so it cannot be
        // tapped from this screen.
        mClubsButton.setVisibility(View.GONE);


        // Coaches
        mCoachesButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        getActivity(),
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.COACHES,
                                CoachsListFragment.createBundle(-1L),
                                getString(R.string.coachs),
                                null)
                );
            }
        });
        // Coaches are shown only when HelpUtils.isUjaiWhiteLabel() is true.
        mCoachesButton.setVisibility(HelpUtils.isUjaiWhiteLabel() ? View.VISIBLE : View.GONE);

        // Shop
        mShopButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // Instead of starting an activity, the shop posts a navigation event for whichever
                // main screen is subscribed to handle it.
                EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_open_website, -1L, 2, 2));
            }
        });
        // Hidden unconditionally, like the clubs button.
        mShopButton.setVisibility(View.GONE);

        // Booking
        refreshBookingButton(User.getLoggedUser());
        // The button is hidden by refreshBookingButton, both here and on later refreshes. If
        // shown, a non-empty booking URL opens in an in-app web view when the
        // isAppartFitnessWhiteLabel check is true, or in an external browser otherwise. An empty
        // URL opens the club schedule screen.
        mBookingButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                final String bookingUrl = User.getLoggedUser().getBookingUrl();
                if (!TextUtils.isEmpty(bookingUrl)) {
                    if (HelpUtils.isAppartFitnessWhiteLabel()) {
                        UIUtils.startActivityFade(
                                PlusFragment.this,
                                GenericActivity.newInstance(
                                        GenericActivity.GenericType.WEB_VIEW,
                                        WebViewFragment.createBundle(
                                                bookingUrl,
                                                false,
                                                mUniqueId)
                                )
                        );
                    } else {
                        HelpUtils.openUrl(PlusFragment.this, bookingUrl);
                    }
                } else {
                    // Reached when the logged user has no booking URL.
                    UIUtils.startActivityFade(
                            getActivity(),
                            GenericActivity.newInstance(
                                    GenericActivity.GenericType.BOOKING_SCHEDULE,
                                    BookingScheduleFragment.createBundle(),
                                    getString(R.string.club_schedule),
                                    null)
                    );
                }
            }
        });

        // Customers
        mCustomersButton.setOnClickListener(v -> {
            // Visibility comes from canShowCustomers in refreshLoggedUserInfos.
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        getActivity(),
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.CUSTOMERS,
                                getString(R.string.main_menu_item_my_customers))
                );
            }
        });

        // Settings
        mSettingsButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityBottomToTop(
                        getActivity(),
                        SettingsActivity.newInstance(SettingsActivity.createBundle())
                );
            }
        });

        // Ranking
        mRankingButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        getActivity(),
                        RankingActivity.newInstance(
                                RankingActivity.createBundle(
                                        RankingActivity.Type.POINT,
                                        getString(R.string.ranking),
                                        getString(R.string.stats_points_title),
                                        -1L
                                )
                        )
                );
            }
        });
        // Ranking, body data and calendar are always visible; only their listeners differ.
        mRankingButton.setVisibility(View.VISIBLE);

        // Body data & stats
        mBodyDataAndStatsButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        getActivity(),
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.BODY_DATA_CATEGORIES,
                                BodyDataCategoriesFragment.createBundle(User.getLoggedUser())
                        )
                );
            }
        });
        mBodyDataAndStatsButton.setVisibility(View.VISIBLE);


        // Calendar
        mCalendarButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // The calendar opens on the current time in milliseconds, for the logged user.
                UIUtils.startActivityFade(
                        PlusFragment.this,
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.CALENDAR,
                                CalendarFragment.createBundle(DateTime.now().getMillis(), User.getLoggedUser())
                        )
                );
            }
        });

        mCalendarButton.setVisibility(View.VISIBLE);

        // The scan is tagged with ScanType.CODE and this fragment's mUniqueId, which lets the
        // CodeReaderEvent handler accept only results started here.
        mCodeButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        PlusFragment.this,
                        CodeReaderActivity.newInstance(CodeReaderActivity.createBundle(CodeReaderActivity.ScanType.CODE, mUniqueId))
                );
            }
        });
    }

  @Override
  public void onResume() {
    super.onResume();
    // Title and subtitle are blanked on every resume, replacing whatever the previous screen set.
    setTitle("");
    setSubtitle("");
  }


    // ---------------------------------------------------------------------------------------------
    // EVENT BUS
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    // EVENT ------------------------------------------------

    /**
     * Refresh user informations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshUserEvent event) {
        LOGD(TAG, "RefreshUserEvent received:");
        refreshLoggedUserInfos(User.getLoggedUser());
    }

    /**
     * Refresh user informations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserJob.SetUserEventJob event) {
        LOGD(TAG, "SetUserEventJob received");
        // Failed user updates leave the header unchanged.
        if (event.mIsSuccessful) {
            refreshLoggedUserInfos(User.getLoggedUser());
        }
    }

    /**
     * Refresh user informations (from upgrade account).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshUserAccountTypeEvent event) {
        LOGD(TAG, "RefreshUserAccountTypeEvent received:");
        refreshLoggedUserInfos(User.getLoggedUser());
    }

    /**
     * Refresh user informations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserJob.SetEmailEventJob event) {
        LOGD(TAG, "SetEmailEventJob received");
        refreshLoggedUserInfos(User.getLoggedUser());
    }

    /**
     * Reload the user when a club registration changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshClubRegisterEvent event) {
        // When this screen started the join, the waiting dialog is closed and the outcome is
        // shown. The user is reloaded in every case, because registration changes can affect what
        // this page displays.
        LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent) #" + event.mClubId);
        if (mIsJoiningByCode) {
            mIsJoiningByCode = false;
            destroyCurrentDialog();
            showTipMessage(event.mIsSuccessful ? getString(R.string.club_profile_joined) : event.mErrorMessage, getString(R.string.remote_server_communication_failed));
        }
        getUser();
    }

    /**
     * A club code read (or typed) from this page joins the club that has it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CodeReaderEvent event) {
        // All three conditions must hold: a CODE scan, started by this fragment instance (same
        // mUniqueId), and successful. Scans from other screens are ignored.
        if (event.mScanType == CodeReaderActivity.ScanType.CODE && event.mUniqueIdSrc == mUniqueId && event.mIsSuccessful) {
            mIsJoiningByCode = true;
            showWaitingPopup();
            // Runs the join in a background job with the scanned text. The wait popup stays up
            // until a RefreshClubRegisterEvent clears mIsJoiningByCode.
            MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.join(0, event.mBarcode.content));
        }
    }

    /**
     * Refresh user (attachments part).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshCoachAttachmentEvent event) {
        LOGD(TAG, "RefreshCoachAttachmentEvent received:");
        // Only a successful attachment change triggers a server reload.
        if (event.mIsSuccessful) {
            getUser();
        }
    }

    /**
     * Refresh user informations (from account activation).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EmailActivatedEvent event) {
        LOGD(TAG, "EmailActivatedEvent received");
        getUser();
    }

    /**
     * Check booking button visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChangeAppModeEvent event) {
        LOGD(TAG, "ChangeAppModeEvent received");
        // An app mode change re-runs the booking check, which hides the button.
        refreshBookingButton(User.getLoggedUser());
    }


  /**
   * Refresh avatar and user name.
   */
  private void refreshLoggedUserInfos(final User user) {

    // User avatar
    final String smallImageUrl;
    // While an avatar upload is in progress, a null URL is passed, so setAvatar gets only the
    // gender default resource. The avatar, its color and the customers flag come from the cached
    // logged user, not from the user parameter.
    if (MyApplication.getInstance().getDataHolder().isUserAvatarInProgress()) {
      smallImageUrl = null;
    } else {
      smallImageUrl = UIUtils.getSmallImageUrl(User.getLoggedUser().picture);
    }
    mAvatarView.setAvatar(smallImageUrl, User.getLoggedUserGender().getDefaultSmallAvatarResId());
    mAvatarView.setBackgroundColor(User.getLoggedUser().getAvatarColorId());

    // User informations
    mNameTextView.setText(user.getAuthorFullName());
    // When the user has no email, the generic email label is shown. The premium button below shows
    // only for freemium users whose premium is not disabled.
    mEmailTextView.setText(!TextUtils.isEmpty(user.email) ? user.email : getString(R.string.email));

    // Premium
    mPremiumButton.setVisibility(user.isFreemium() && !user.disabledPremium ? View.VISIBLE : View.GONE);

    // Customers
    mCustomersButton.setVisibility(User.getLoggedUser().canShowCustomers ?View.VISIBLE : View.GONE);

    // Invoices
    mInvoicesButton.setVisibility(user.isValideInvoicesLink() ? View.VISIBLE : View.GONE);
  }

  /**
   * Refresh booking button (always hidden).
   */
  private void refreshBookingButton(final User user) {
    // Sets GONE whatever the user's data, so every caller ends with the booking button hidden.
    mBookingButton.setVisibility(View.GONE);
  }


  // NETWORK ----------------------------------------------

  private static final int GET_USER_CALL = 0x01;

  /**
   * Reloads the logged user from the server. The pending request is kept in
   * mNetworkPendingGetRequest from the base class, and the call is skipped while the filter keyed
   * by GET_USER_CALL refuses it.
   */
  private void getUser() {
    if (mMultiWSCallsFilter.isCallEnable(GET_USER_CALL)) {
      mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUser(
              new RestApiUser.OnGetUserListener() {
                @Override
                public void onResult(final User user) {
                  // The answer can arrive after the fragment is detached, so the views are only
                  // touched while isAdded() is true.
                  if (isAdded()) {
                    LOGD(TAG, "Successful to getUser() #" + User.getLoggedUser().id);
                    // The booking button is refreshed before the user details, both from the
                    // freshly returned user.
                    refreshBookingButton(user);
                    refreshLoggedUserInfos(user);
                  }
                }

                @Override
                public void onFailure(final GenericException exception) {
                  if (isAdded()) {
                    // Failures are only logged; the screen keeps showing the previous user data.
                    LOGE(TAG, "Failed to getUser() #" + User.getLoggedUser().id + " " + exception.toString(), exception);
                  }
                }
              }, User.getLoggedUser().id
      );
    }
  }

}
