/*
 * Shows a user's profile page: a header with avatar, counters and action buttons, then badges, an
 * activity trend, contacts, a description, a content list and a bottom bar, all filled from one
 * User fetched over the REST API. onViewCreated takes the user either as the logged-in account or
 * from a marshalled UserCompact preview in the arguments, configures the slices and starts
 * getUser(). A fetched user then flows through refreshUser() into refreshHeader(),
 * setHeaderButtons() and setBottomBarButtons(). mUser is the shared state: follow, unfollow, coach
 * join or leave and avatar changes update it, either before the request or on success, and then
 * redraw the parts they affect. Many EventBus subscribers either fetch the user again or patch
 * mUser in place, and several compare mUniqueId so that events this fragment posted itself are
 * ignored.
 */
package com.nornetia.ui.author.user;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.LOGW;
import static com.nornetia.util.LogUtils.makeLogTag;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.form.FormJob;
import com.nornetia.jobs.nutrition.NutritionPlanJob;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.jobs.photo.PostUserPhotoJob;
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.Badge;
import com.nornetia.model.ContentState;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.Image;
import com.nornetia.model.Permission;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.CoachMembership;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserAccountTypeClub;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserContentReportReason;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemSliceBadgeAdapter;
import com.nornetia.ui.author.DashboardAuthorListFragment;
import com.nornetia.ui.author.PhotosGalleryActivity;
import com.nornetia.ui.author.user.badge.BadgeFragment;
import com.nornetia.ui.author.user.badge.UserBadgesListFragment;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.chat.ChatConversationsListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.UserDialogFragment;
import com.nornetia.ui.dialog.UserReportDialogFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.ConnectorsDataUpdatedEvent;
import com.nornetia.ui.event.RefreshBodyEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshCoachAttachmentEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.event.RemoveCoachPresentationEvent;
import com.nornetia.ui.event.ShowBadgeEvent;
import com.nornetia.ui.event.UserNotFoundEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.nutritionplan.NutritionPlanForm;
import com.nornetia.ui.photo.PhotoActivity;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.ranking.RankingActivity;
import com.nornetia.ui.settings.SettingsActivity;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.widget.form.AuthorFormFragment;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.ui.widget.slice.SliceAbstractList;
import com.nornetia.ui.widget.slice.SliceActivitiesTrend;
import com.nornetia.ui.widget.slice.SliceBadgesList;
import com.nornetia.ui.widget.slice.SliceContacts;
import com.nornetia.ui.widget.slice.SliceText;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LocationUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Profile fragment that also receives taps on the contacts slice's links. Everything shown is
 * derived from mUser, which onViewCreated sets before the base setup runs and each successful
 * fetch replaces. Most handlers compare mUser.id with User.getLoggedUser().id to choose between
 * the own-profile path (edit, measurements, avatar upload, content events) and the visitor path
 * (follow, coach link, write, report, block).
 */
public class UserForm extends AuthorFormFragment implements SliceContacts.OnClickLinkListener {

    /**
     * Fragment's tag name
     */
    public static final String NAME = "UserForm";
    private static final String TAG = makeLogTag(UserForm.class);
    /**
     * Call id handed to mMultiWSCallsFilter.isCallEnable in getUser(). It is the only call id this
     * class uses, so every fetch trigger (retry button, startDataLoading and the many event
     * handlers) goes through the same filter slot.
     */
    private static final int GET_USER_CALL = 1;  
    /**
     * Argument keys for the fragment bundle. onViewCreated reads only BUNDLE_KEY_USER_LOGGED and
     * BUNDLE_KEY_USER_PREVIEW; the other keys are never read in this class.
     */
    public static final String BUNDLE_KEY_USER = "user";
    public static final String BUNDLE_KEY_USER_LOGGED = "user_logged";
    public static final String BUNDLE_KEY_USER_PREVIEW = "user_preview";
    public static final String BUNDLE_KEY_USER_NAME = "user_name";
    public static final String BUNDLE_KEY_USER_ID = "user_id";
    public static final String BUNDLE_KEY_USER_GENDER = "user_gender";

    /**
     * Plus menu item, cached in onCreateOptionsMenu. It stays null until the menu is inflated,
     * which is why refreshStateMenuItems and getMenuItemsDrawable check it before use.
     */
    private MenuItem mItemMenuPlus;

    // Views
    private SliceBadgesList mBadgesListView;
    /**
     * Slice views assigned in bindChildForm and configured in onViewCreated after the super call.
     * refreshUser later fills them with data from the fetched user.
     */
    private SliceActivitiesTrend mActivitiesTrendView;
    private SliceContacts mContactsView;
    private SliceText mDescriptionView;

    // Users
    private User mUser;

    // ////////////////////////////////////////////////////////////////////////
    // LIFE CYCLE
    // ////////////////////////////////////////////////////////////////////////

    public static Bundle createBundle(UserCompact userPreview) {
        // Uses -1L as the notification identifier when the caller gives none.
        return createBundle(userPreview, -1L);
    }

    /**
     * Entry point for callers that only know an id. The id is wrapped in a UserCompact so both
     * factories produce the same bundle layout, and the full profile arrives later through
     * getUser().
     */
    public static Bundle createBundle(long userId) {
        return createBundle(new UserCompact(userId));
    }

    /**
     * The preview is copied into a new UserCompact and marshalled to bytes under
     * BUNDLE_KEY_USER_PREVIEW. onViewCreated unmarshalls those bytes with UserCompact.CREATOR, so
     * the two sides must stay in step. The notification id goes under the literal key "notif_id",
     * which this class never reads back.
     */
    public static Bundle createBundle(UserCompact userPreview, long notifId) {
        final Bundle args = new Bundle();

        // User preview
        args.putByteArray(BUNDLE_KEY_USER_PREVIEW, ParcelableUtils.marshall(new UserCompact(userPreview)));

        // Notification identifier
        args.putLong("notif_id", notifId);

        return args;
    }

    /**
     * No-argument factory for the own profile. It sets BUNDLE_KEY_USER_LOGGED so that
     * onViewCreated takes User.getLoggedUser() and does not look for a preview.
     */
    public static UserForm newInstance() {
        final Bundle crateBundle = new Bundle();
        crateBundle.putBoolean(BUNDLE_KEY_USER_LOGGED, true);
        return newInstance(crateBundle);
    }

    /**
     * A null bundle falls back to the logged-in user's profile. onViewCreated reads getArguments()
     * without a null check, so a UserForm is never created here without arguments.
     */
    public static UserForm newInstance(Bundle arg) {
        if (arg != null) {
            UserForm fragment = new UserForm();
            fragment.setArguments(arg);
            return fragment;
        } else {
            return newInstance();
        }
    }

    /**
     * Order matters here. mUser is chosen first, then the base setup runs, then the slices are
     * configured, and the fetch starts last. The CloseActivitiesEvent posted here carries this
     * instance's mUniqueId and the user id. Other UserForm instances showing the same user, or any
     * user when the id is -1L, exit on receiving it unless they came from the main activity. This
     * instance skips the event because its own mUniqueId matches.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set user
        Bundle args = getArguments();
        // Defaults to false, so a bundle built by createBundle(...), which never sets the flag,
        // always takes the preview branch.
        if (args.getBoolean(BUNDLE_KEY_USER_LOGGED, false)) {
            mUser = User.getLoggedUser();
        } else {
            // Decodes the bytes written by createBundle and wraps them in a User. refreshUser()
            // later replaces the whole object with the server's copy, so nothing set on this
            // instance survives a successful fetch.
            mUser = new User(ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_USER_PREVIEW), UserCompact.CREATOR));
        }

        // Super
        super.onViewCreated(view, savedInstanceState);

        // Init
        setHasOptionsMenu(true);

        // Broadcast
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, mUser.id, new String[]{NAME}));

        // Badges
        mBadgesListView.setHeader(getContext().getString(R.string.badges));
        mBadgesListView.setAdapter(new ItemSliceBadgeAdapter(HelpUtils.generateUniqueInteger(), getContext()));
        // See all opens the full badge list. The listener reads mUser.id and mUser.nbBadges at tap
        // time, so the values come from the latest fetched user and not from the preview present
        // when the listener was registered.
        mBadgesListView.setAction(getString(R.string.see_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click guard shared by every navigation listener in this class. The action runs
                // only when isClickEnable() returns true.
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(UserForm.this, GenericActivity.newInstance(GenericActivity.GenericType.USER_BADGES,
                            UserBadgesListFragment.createBundle(mUser.id, mUser.nbBadges), mUser.getAuthorFullName(), null));
                }
            }
        });

        mBadgesListView.setOnItemListClickListener(new PagingList.OnItemListClickListener() {
            @Override
            public void onItemClick(int position, boolean clickOnDeleteButton) {
                // The badge is looked up by position in the adapter's current data. The first
                // argument is true only when the profile shown is the logged-in user's own. Unlike
                // See all, this listener does not go through the click guard.
                UIUtils.startActivityFade(UserForm.this, GenericActivity.newInstance(GenericActivity.GenericType.BADGE_DETAILS,
                        BadgeFragment.createBundle(mUser.id == User.getLoggedUser().id, (Badge) mBadgesListView.getAdapter().getData().get(position))));
            }
        });

        // Activities trend
        mActivitiesTrendView.setHeader(getString(R.string.user_profile_activity_trend), getString(R.string.user_profile_activity_trend_chart_title), null, new View.OnClickListener() {
            // The header action of the trend slice and the chart listener set in refreshUser both
            // go through openCalendar(), so the privacy check lives in one place.
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    openCalendar();
                }
            }
        });

        // Contacts
        mContactsView.setTitle(getString(R.string.contacts));

        // Description
        mDescriptionView.setTitle(getString(R.string.description));

        // Data
        startDataLoading();
    }

    @Override
    protected String getDefaultTitle() {
        // Title used by the base form. refreshHeader replaces it with the user's full name through
        // setTitle once the user is fetched.
        return getString(R.string.main_menu_item_profile);
    }

    /**
     * The avatar-upload flag lives in the application's data holder and not in this fragment.
     * Reading it again on resume keeps the spinner in line with an upload that started or ended
     * while the fragment was not in the foreground.
     */
    @Override
    public void onResume() {
        // Super
        super.onResume();

        // Init
        refreshPostActionsInProgress();
    }

    /**
     * Retry re-runs getUser(), so it still depends on connectivity and on the call filter. If
     * either refuses, the tap does nothing.
     */
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUser();
            }
        };
    }

    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        // The base form's main button reuses the retry behaviour: a new fetch of the shown user.
        return getOnClickRetryConnectionListener();
    }

    @Override
    protected void startDataLoading() {
        getUser();
    }

    /**
     * The content list is bound here together with the slices declared in this class.
     * setContentsList() fills it from mUser.contents.
     */
    @Override
    protected void bindChildForm(View v) {
        mBadgesListView = (SliceBadgesList) v.findViewById(R.id.badges);
        mActivitiesTrendView = (SliceActivitiesTrend) v.findViewById(R.id.activities_trend);
        mContentsListView = (SliceAbstractList) v.findViewById(R.id.content);
        mContactsView = (SliceContacts) v.findViewById(R.id.contacts);
        mDescriptionView = (SliceText) v.findViewById(R.id.description);
    }

    @Override
    protected void clickOnAvatar() {
        // Avatar taps are ignored while the data holder reports an avatar upload in progress, so
        // this path cannot start a second upload or a delete over a running one.
        if (!MyApplication.getInstance().getDataHolder().isUserAvatarInProgress()) {
            // The own profile opens the edit flow. Another user's profile opens the gallery only
            // when mUser.picture has at least one image; with a null or empty list the tap is
            // ignored.
            if (mUser.id == User.getLoggedUser().id) {
                // Edit
                doActionOnAvatar();
            } else if (mUser.picture != null && mUser.picture.size() > 0) {
                // Show
                UIUtils.startActivityZoomEnter(this, PhotosGalleryActivity.newInstance(PhotosGalleryActivity.createBundle(mUser.id, mUser.picture, true)));
            }
        }
    }

    private void doActionOnAvatar() {
        // With an existing picture the user picks among see, change and delete in a dialog. With
        // none, the photo screen opens directly, since there is nothing to show or delete.
        if (mUser.picture != null && mUser.picture.size() > 0) {
            // Dialog
            new UserDialogFragment.Builder(getActivity(), mUser).setOnActionDialogSelectedListener(choice -> {
                switch (UserDialogFragment.getAction(choice)) {
                    case SEE_IMAGE:
                        // Shows mUser.picture as it is when the choice is made, using the same
                        // gallery call as the visitor path in clickOnAvatar.
                        UIUtils.startActivityZoomEnter(UserForm.this, PhotosGalleryActivity.newInstance(PhotosGalleryActivity.createBundle(mUser.id, mUser.picture,
                                true)));
                        break;
                    case CHANGE_IMAGE:
                        UIUtils.startActivityFade(UserForm.this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, false, 1)));
                        break;
                    case DELETE_IMAGE:
                        // Delete runs the REST call at once, with no confirmation dialog in
                        // between.
                        deletePicture();
                        break;
                    default:
                        break;
                }
            }).create();
        } else {
            // Change directly
            UIUtils.startActivityFade(UserForm.this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, false, 1)));
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // REST API
    // ////////////////////////////////////////////////////////////////////////

    private void getUser() {
        // The fetch runs only when connectivity is available and the filter grants GET_USER_CALL;
        // otherwise the method returns without any message. That is why the event handlers below
        // can call it freely. The request handle is kept in mNetworkPendingGetRequest.
        if (isConnectivityAvailable() && mMultiWSCallsFilter.isCallEnable(GET_USER_CALL)) {
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUser(new RestApiUser.OnGetUserListener() {
                @Override
                public void onResult(User user) {
                    // Every REST callback in this class checks isAdded() first. A response can
                    // arrive after the fragment is detached, and getString or view updates would
                    // then fail.
                    if (isAdded()) {
                        LOGD(TAG, "Successful to getUser() #" + mUser.id);

                        // ** Refresh
                        refreshUser(user);
                    }
                }

                @Override
                public void onFailure(GenericException e) {
                    if (isAdded()) {
                        LOGE(TAG, "Failed to getUser() #" + mUser.id + " " + e.toString(), e);

                        // Both 403 and 404 end the page. A 403 shows the server's message and a
                        // 404 shows the generic unknown-user text. UserNotFoundEvent then makes
                        // other UserForm instances for the same id exit before this one exits. Any
                        // other status keeps the page open and reports a failed load.
                        if (e.getStatusCode() == 404 || e.getStatusCode() == 403) {
                            showTipMessage(e.getStatusCode() == 403 ? e.getMessage() : getString(R.string.unknown_user));
                            EventBus.getDefault().post(new UserNotFoundEvent(mUniqueId, mUser.id));
                            exit();
                        } else {
                            // adviseDataTreatment(false) is this class's failure signal to the
                            // base form. refreshUser sends true only after every section has been
                            // redrawn.
                            adviseDataTreatment(false);
                        }
                    }
                }
            }, mUser.id);
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // UTILS
    // ////////////////////////////////////////////////////////////////////////

    @Override
    protected void refreshHeader(boolean refreshButton) {
        // Redraws the header from mUser. With refreshButton true it skips setHeaderButtons(); the
        // follow and unfollow success paths use this to update only the follower count without
        // rebuilding a button they have already set. Any exception is logged, sent to Crashlytics
        // and reported as a failed load instead of being rethrown.
        try {
            // Title
            setTitle(mUser.getAuthorFullName());

            // Avatar
            setAvatar(mUser.picture);
            setAvatar(mUser.getAvatarColorId());

            // Flag
            setFlag(mUser.countryFlag);

            // Info
            setInformation();

            // Quotes
            setQuotes(mUser.quotes);

            // Characteristics
            mCharacteristicsView.setInfo(R.id.characteristic_points, getResources().getQuantityString(R.plurals.nb_points,
                            mUser.nbPoints), StringUtils.toStringQuantityIndex(mUser.nbPoints), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMultiClicksFilter.isClickEnable()) {
                                UIUtils.startActivityFade(UserForm.this, RankingActivity.newInstance(RankingActivity.createBundle(RankingActivity.Type.POINT,
                                        getString(R.string.ranking), getString(R.string.stats_points_title), mUser.id)));
                            }
                        }
                    }
            );
            // Points, feeds and followers each get a plural label chosen by the count, for example
            // nbFollowers 1 and 2 pick different quantity strings, and a listener that reads mUser
            // at tap time. A count patched after a follow or unfollow therefore shows up on the
            // next refreshHeader.
            mCharacteristicsView.setInfo(R.id.characteristic_feeds, getResources().getQuantityString(R.plurals.nb_feeds,
                    mUser.nbFeeds), StringUtils.toStringQuantityIndex(mUser.nbFeeds), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultiClicksFilter.isClickEnable()) {
                        UIUtils.startActivityFade(UserForm.this, GenericActivity
                                .newInstance(GenericActivity.GenericType.NEWSFEED_LIST, NewsFeedFragment.createBundle(mUser)));
                    }
                }
            });
            mCharacteristicsView.setInfo(R.id.characteristic_followers,
                    getResources().getQuantityString(R.plurals.nb_followers, mUser.nbFollowers), StringUtils.toStringQuantityIndex(mUser.nbFollowers), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMultiClicksFilter.isClickEnable()) {
                                UIUtils.startActivityFade(UserForm.this, UserNetworkActivity.newInstance(UserNetworkActivity.createBundle(mUser.getAuthorFullName(), mUser.id, false)));                }
                        }
                    });

            // Buttons
            if (!refreshButton) {
                setHeaderButtons();
            }
        } catch (Exception e) {
            LOGE(TAG, "refreshHeader() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    private void openCalendar() {

        // The calendar opens for the own profile, for any profile whose trainingPermission is not
        // PRIVATE, or when mUser.isAttachedCoach with the logged-in id is true. Otherwise a tip
        // says the workouts are not accessible.
        if (mUser.id == User.getLoggedUser().id || mUser.trainingPermission != Permission.PRIVATE
                || mUser.isAttachedCoach(User.getLoggedUser().id)) {
            // Open the calendar
            UIUtils.startActivityFade(UserForm.this,
                    GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR, CalendarFragment.createBundle(DateTime.now().getMillis(), mUser)));
        } else {
            showTipMessage(getString(R.string.user_workouts_not_accessible));
        }
    }

    /**
     * Replaces mUser with the given object, then rebuilds every section in a fixed order: header
     * with buttons, contacts, description, badges, trend, content list and bottom bar. It reports
     * success last. Any exception skips the remaining sections and reports a failed load.
     * RefreshUserLoggedEvent also calls it, with the event's user.
     */
    private void refreshUser(User user) {
        // Set user
        mUser = user;

        try {
            // Refresh
            refreshHeader(false);

            // Contacts
            if (!mUser.isProfessional()) {
                // Contacts and description are filled only for professional accounts; other
                // profiles hide both slices. The else branch passes this fragment as the listener
                // for link taps.
                mContactsView.setVisibility(View.GONE);
            } else {
                // When contacts end up not VISIBLE, the next step gives the description a 24 dp
                // top margin, converted to pixels, in place of the gap the contacts slice would
                // have left.
                mContactsView.setContacts(mUser.contacts, this);
            }

            // Separator
            if (mContactsView.getVisibility() != View.VISIBLE) {
                ((LinearLayoutCompat.LayoutParams) mDescriptionView.getLayoutParams()).topMargin = UIUtils.getDpAsPixels(24);
            }

            // Description
            if (!mUser.isProfessional()) {
                mDescriptionView.setVisibility(View.GONE);
            } else {
                mDescriptionView.setInfo(mUser.about, true);
            }

            // Badges
            mBadgesListView.setData(mUser.badges, mUser.nbBadges);
            // Badges are hidden only on another user's profile whose badge list is null or empty.
            // The own profile always shows the slice, even when it is empty. For example, a
            // visitor on a profile with no badges gets GONE, while the owner of that same profile
            // gets VISIBLE.
            mBadgesListView.setVisibility(mUser.id != User.getLoggedUser().id && (mUser.badges == null || mUser.badges.size() <= 0) ? View.GONE : View.VISIBLE);

            // Activities trend
            mActivitiesTrendView.setData(mUser.activitiesTrend, null, v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    openCalendar();
                }
            });
            // && binds tighter than ||, so the trend shows for every non-professional profile and
            // for professional ones only when accountTypeClub is neither MANAGER nor COACH. For
            // example, a professional PERSONAL_TRAINER shows it and a professional COACH hides it.
            mActivitiesTrendView.setVisibility(!mUser.isProfessional() || mUser.accountTypeClub != UserAccountTypeClub.MANAGER &&
                    mUser.accountTypeClub != UserAccountTypeClub.COACH ? View.VISIBLE : View.GONE);

            // Content
            setContentsList();

            // Bottom bar buttons
            setBottomBarButtons();

            // Data set
            adviseDataTreatment(true);
        } catch (Exception e) {
            LOGE(TAG, "refreshUser() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    private void setContentsList() {
        mContentsListView.setData(mUser.contents);
    }

    /** Opens the detail page of the clicked content */
    @Override
    public boolean extendShowItem(GenericItem value, Object user) {
        // Handles three preview types and returns true for each; any other item type returns
        // false.
        if (value instanceof ProgramPreview) {
            final ProgramPreview programPreview = (ProgramPreview) value;
            // A preview with a userProgram opens that user's copy for mUser, with true as the last
            // argument. Without one, the plain program preview opens with a null user.
            if (programPreview.userProgram != null) {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                        ProgramForm.createBundle(programPreview.userProgram, mUser, true)));
            } else {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                        ProgramForm.createBundle(programPreview, null)));
            }
            return true;
        }

        if (value instanceof NutritionPlanPreview) {
            final NutritionPlanPreview nutritionPlanPreview = (NutritionPlanPreview) value;
            // A plan preview with a state, seen on the own profile, opens as that user's plan. In
            // every other case, such as a visitor or a preview without state, the source plan
            // opens when one is set, and otherwise the preview itself. For example, a visitor
            // tapping a plan with a source sees the source plan.
            if (nutritionPlanPreview.getState() != null && mUser.id == User.getLoggedUser().id) {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NUTRITION_PLAN,
                        NutritionPlanForm.createBundle(nutritionPlanPreview, mUser)));
            } else {
                NutritionPlanPreview sourcePreview = nutritionPlanPreview.source != null ? nutritionPlanPreview.source : nutritionPlanPreview;
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NUTRITION_PLAN,
                        NutritionPlanForm.createBundle(sourcePreview)));
            }
            return true;
        }

        if (value instanceof TrainingPreview) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                    TrainingForm.createBundle(mUser, (TrainingPreview) value)));
            return true;
        }

        return false;
    }

    /**
     * Clears the bar first, so any button whose condition no longer holds disappears when this
     * runs again after join, leave or events. Each of the three buttons is added only when its own
     * condition holds, and the bar's visibility is refreshed after all of them.
     */
    @Override
    protected void setBottomBarButtons() {
        // ** RESET THE BOTTOM BAR
        clearBottomBarButtons();

        // ** APPOINTMENT
        // Display "Schedule appointment" if current user is a trainer and has a link
        if (mUser.accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER && !TextUtils.isEmpty(mUser.appointmentUrl)
                && mUser.id != User.getLoggedUser().id && User.getLoggedUser().isAttachedCoach(mUser.id)
                && User.getLoggedUser().accountTypeClub != UserAccountTypeClub.PERSONAL_TRAINER) {
            // Bottom bar button
            setBottomBarButton(R.id.bottom_bar_appointment_button, getString(R.string.schedule_appointment), new View.OnClickListener() {
                // Appointment needs a personal trainer with a non-empty appointmentUrl, a viewer
                // other than the trainer for whom User.getLoggedUser().isAttachedCoach(mUser.id)
                // is true, and a viewer who is not a personal trainer. The URL is read from mUser
                // at tap time.
                @Override
                public void onClick(View v) {
                    // Open the browser
                    HelpUtils.openUrl(getActivity(), mUser.appointmentUrl);
                }
            });
        }

        // ** OFFER
        // Display "See Offers" to point on all the coach's content if current user is a published trainer
        if (mUser.isPublicCoach && mUser.accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER && mUser.id != User.getLoggedUser().id) {
            // Bottom bar button
            setBottomBarButton(R.id.bottom_bar_see_offers_button, getString(R.string.see_coach_offers), new View.OnClickListener() {
                // Offers need a public personal trainer seen by another user. The listing screen
                // gets mUser, the user's full name as title and a browse-contents subtitle.
                @Override
                public void onClick(View v) {
                    // Open the coach's offers
                    UIUtils.startActivityFade(UserForm.this, GenericActivity.newInstance(GenericActivity.GenericType.BROWSE_AUTHOR_OFFERS,
                            DashboardAuthorListFragment.createBundle(mUser, -1L), mUser.getAuthorFullName(), getString(R.string.browse_contents)));
                }
            });
        }

        // ** CONTACT
        // Display "Contact" if trainer accepts email request and has email address
        if (mUser.canContact && !TextUtils.isEmpty(mUser.email)) {
            // Bottom bar button
            setBottomBarButton(R.id.bottom_bar_contact_button, getString(R.string.contact), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Contact needs canContact and a non-empty email. Unlike the other two buttons
                    // it is not limited to other users' profiles. The body template receives the
                    // logged-in user's full name and email, then the profile's full name, in that
                    // order.
                    HelpUtils.sendEmail(UserForm.this, mUser.email, getString(R.string.coach_contact_email_subject), getString(R.string.coach_contact_email_body,
                            User.getLoggedUser().getAuthorFullName(), User.getLoggedUser().email, mUser.getAuthorFullName()));
                }
            });
        }

        // ** REFRESH BOTTOM BAR VISIBILITY **
        refreshBottomBarVisibility();
    }

    /**
     * Online, it queues the avatar upload as a background job and shows the spinner at once; the
     * PostUserAvatarEvent handler below shows the outcome. Offline, the edited photo's context is
     * cleared with true and an error is shown, so nothing is queued.
     */
    private void addPicture(PhotoEditor photo) {
        // Check connectivity
        if (NetworkUtils.isConnectivityAvailable()) {
            // POST User avatar
            MyApplication.getInstance().getJobManager().addJobInBackground(PostUserPhotoJob.postAvatar(photo));

            // Refresh
            refreshPostActionsInProgress();
        } else {
            // Clear
            photo.clearContext(true);

            // Popup
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // BUTTONS
    // ////////////////////////////////////////////////////////////////////////

    private void refreshPostActionsInProgress() {
        // Init
        final boolean avatarInProgress = MyApplication.getInstance().getDataHolder().isUserAvatarInProgress();

        // Progress
        mSpinnerAvatarImageView.setVisibility(avatarInProgress ? View.VISIBLE : View.GONE);
    }

    // ////////////////////////////////////////////////////////////////////////
    // AVATAR
    // ////////////////////////////////////////////////////////////////////////

    private void deletePicture() {
        // Check connectivity
        if (NetworkUtils.isConnectivityAvailable()) {
            // Display no avatar during deleting
            final ArrayList<Image> initialPicture = mUser.picture;
            // The avatar is hidden before the request. The old list is kept in initialPicture so
            // that a non-SUCCESS result or a failure can restore it. The cast selects this class's
            // list overload, and that overload also sets mUser.picture to null.
            setAvatar((ArrayList<Image>) null);

            // On SUCCESS the picture is cleared both on mUser and on User.getLoggedUser(), since
            // the fetched mUser and the logged-in User can be distinct objects.
            // UserJob.setUserToDb then stores mUser in the background.
            getWebServicesModule().provideRestApiUser().deleteUserPicture(new RestApiUser.OnDeleteUserPictureListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    if (isAdded()) {
                        if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to deleteUserPicture() #" + mUser.id);

                            // ** Refresh double user references **
                            mUser.picture = null;
                            User.getLoggedUser().picture = null;

                            // ** Refresh DB
                            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setUserToDb(mUser));
                        } else {
                            LOGE(TAG, "Failed to deleteUserPicture() #" + mUser.id);

                            // Reset initial avatar
                            setAvatar(initialPicture);

                            // Error message
                            showTipMessage(getString(R.string.delete_image_failed));
                        }
                    }
                }

                @Override
                public void onFailure(GenericException e) {
                    if (isAdded()) {
                        // Reset initial avatar
                        setAvatar(initialPicture);

                        // Error message
                        showTipMessage(getString(R.string.delete_image_failed));

                        LOGE(TAG, "Failed to deleteUserPicture() #" + mUser.id + " " + e.toString(), e);
                    }
                }
            });
        } else {
            // Popup
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Stores the list on mUser, then shows its small image URL, or none while an avatar upload is
     * in progress, together with the gender's default small avatar resource. Every avatar change
     * in this class goes through here, so mUser.picture stays in step with what is shown.
     */
    private void setAvatar(ArrayList<Image> picture) {
        // Set picture
        mUser.picture = picture;

        // Display avatar if not posting
        setAvatar(!MyApplication.getInstance().getDataHolder().isUserAvatarInProgress() ? UIUtils.getSmallImageUrl(mUser.picture) : null,
                mUser.getGender().getDefaultSmallAvatarResId());
    }

    // ////////////////////////////////////////////////////////////////////////
    // INFORMATION
    // ////////////////////////////////////////////////////////////////////////

    private void setHeaderButtons() {
        // Hide all buttons before filling on
        mButton1View.setVisibility(View.GONE);
        // Hiding every button first means this method can run again after each follow, unfollow,
        // join or leave, leaving only the current state's buttons visible. mButton3View is never
        // made visible in this method.
        mButton2View.setVisibility(View.GONE);
        mButton3View.setVisibility(View.GONE);

        // User connected
        if (mUser.id == User.getLoggedUser().id) {
            // Button 1 : Modify
            mButton1View.setOnCheckBeforeSelect(true);
            // Own profile: Modify opens the profile settings from the bottom, and Measurements
            // opens the body data categories for mUser. Neither listener changes any state; each
            // only opens a screen.
            mButton1View.setUnselectedText(getString(R.string.modify), true);
            mButton1View.setOnClickToggleListener((view, isSelected) -> UIUtils.startActivityBottomToTop(getActivity(), SettingsActivity.newInstance(
                    SettingsActivity.createBundle(SettingsActivity.Preference.USER_PROFILE))));
            mButton1View.setVisibility(View.VISIBLE);

            // Button 2 : Measurements
            mButton2View.setOnCheckBeforeSelect(true);
            mButton2View.setUnselectedText(getString(R.string.measurements), true);
            mButton2View.setOnClickToggleListener((view, isSelected) -> UIUtils.startActivityFade(UserForm.this.getActivity(), GenericActivity
                    .newInstance(GenericActivity.GenericType.BODY_DATA_CATEGORIES, BodyDataCategoriesFragment.createBundle(mUser))));
            mButton2View.setVisibility(View.VISIBLE);
        } else {
            // Internal user
            if (mUser.accountTypeClub != UserAccountTypeClub.PERSONAL_TRAINER) {
                // Button 1 : Subscribe / Unsubscribe
                mButton1View.setOnCheckBeforeSelect(true);
                mButton1View.setOnCheckBeforeUnSelect(true);
                mButton1View.setUnselectedText(getString(R.string.subscribe), true);
                mButton1View.setSelectedText(getString(R.string.unsubscribe), true);
                // The selected state mirrors mUser.following. The listener branches on
                // mUser.following and not on isSelected, so the action taken always follows the
                // model.
                mButton1View.setSelected(mUser.following);
                mButton1View.setOnClickToggleListener((view, isSelected) -> {
                    if (mUser.following) {
                        unfollowUser();
                    } else {
                        followUser();
                    }
                });
                mButton1View.setVisibility(View.VISIBLE);

            } else {
                // Button 1 : Subscribe / Unsubscribe / Coach
                mButton1View.setSelectedText(mUser.coachAttachmentState == CoachMembership.SUCCESS
                        ? getString(R.string.unlink_to) : (mUser.isPublicCoach ? getString(R.string.link_to_pending) : getString(R.string.unsubscribe)), true);
                mButton1View.setUnselectedText(mUser.isPublicCoach ? getString(R.string.link_to) : getString(R.string.subscribe), true);
                mButton1View.setOnCheckBeforeUnSelect(true);
                mButton1View.setOnCheckBeforeSelect(true);
                // Selected when following or when the coach attachment is SUCCESS or PENDING. For
                // example, a public coach with PENDING shows as selected with the pending text.
                mButton1View.setSelected(mUser.following || mUser.coachAttachmentState == CoachMembership.SUCCESS
                        || mUser.coachAttachmentState == CoachMembership.PENDING);
                mButton1View.setOnClickToggleListener((view, isSelected) -> {
                    // Order of checks: an attachment that is SUCCESS or PENDING always leads to
                    // leaveCoach(), even for a public coach. Only after that does isPublicCoach
                    // choose joinCoach(). Plain follow and unfollow apply only to non-public
                    // trainers.
                    if (mUser.coachAttachmentState == CoachMembership.SUCCESS || mUser.coachAttachmentState == CoachMembership.PENDING) {
                        // Leave
                        leaveCoach();
                    } else if (mUser.isPublicCoach) {
                        // Public attach
                        joinCoach();
                    } else if (mUser.following) {
                        // Unfollow
                        unfollowUser();
                    } else {
                        // Follow
                        followUser();
                    }
                });

                // Button 2 : Write
                mButton2View.setOnCheckBeforeSelect(true);
                mButton2View.setOnCheckBeforeUnSelect(true);
                mButton2View.setUnselectedText(getString(R.string.write), true);
                mButton2View.setSelectedText(getString(R.string.write), true);
                // Write appears only when the logged-in user is attached to this trainer and both
                // accounts have chat enabled. A tap opens the chat with mUser converted by
                // toUserChat().
                mButton2View.setVisibility(User.getLoggedUser().isAttachedCoach(mUser.id) && User.getLoggedUser().isChatEnabled() && mUser.isChatEnabled()
                        ? View.VISIBLE : View.GONE);
                mButton2View.setOnClickToggleListener((view, isSelected) -> ChatConversationsListFragment.startUserIntent(mUser.toUserChat(), getActivity()));
                mButton1View.setVisibility(View.VISIBLE);
            }
        }

        // Set buttons visibility
        setButtonsVisibility();
    }

    /**
     * Builds one information line from whichever parts exist, in this order: follows-you marker,
     * gender, age, height and weight, place. Traced with only gender G, height H and city C: "G",
     * then " " and "— H", then " " and "— ", then "C", giving "G — H — C".
     */
    private void setInformation() {
        // Init
        final boolean isNotMe = mUser.id != User.getLoggedUser().id;
        final boolean haveBirthday = mUser.birthday != null && !TextUtils.isEmpty(mUser.birthday.data);
        final boolean haveCity = mUser.city != null && !TextUtils.isEmpty(mUser.city.data);
        final boolean haveCountry = !TextUtils.isEmpty(mUser.countryCode);
        final boolean haveHeight = !TextUtils.isEmpty(mUser.height);
        final boolean haveWeight = !TextUtils.isEmpty(mUser.weight);

        // Write information
        final StringBuilder strInformation = new StringBuilder();

        // Following
        if (isNotMe && mUser.following) {
            // The marker is upper-cased and followed by a bullet. It is always appended first,
            // which the colour span at the end relies on.
            strInformation.append(getString(R.string.user_profile_follows_you).toUpperCase() + " " + "\u2022" + " ");
        }

        // Gender
        if (mUser.getGender() == Gender.MALE || mUser.getGender() == Gender.FEMALE) {
            strInformation.append(mUser.getGender().toAbbrString().toUpperCase());
        }

        // Birthday
        if (haveBirthday) {
            // A comma goes in only when something precedes it, so an age with no gender starts the
            // line on its own.
            if (strInformation.length() > 0) {
                strInformation.append(", ");
            }

            strInformation.append(HelpUtils.calculateAge(mUser.birthday.data));
        }

        // Height
        if (haveHeight) {
            if (strInformation.length() > 0) {
                strInformation.append(" ");
            }

            strInformation.append("\u2014 " + HeightUnits.toString(mUser.height, true, false, true));
        }

        // Weight
        if (haveWeight) {
            if (strInformation.length() > 0) {
                strInformation.append(" ");
            }

            // Weight starts its own dash group when there is no height; otherwise it joins the
            // height with " / ". Height and weight give "— H" then " / W", and weight alone gives
            // "— W".
            strInformation.append((!haveHeight ? "\u2014 " : " / ") + WeightUnits.toString(mUser.weight, true, false));
        }

        // City
        if (haveCity || haveCountry) {
            if (strInformation.length() > 0) {
                strInformation.append(" ");
            }

            // One dash introduces the place, whether there is a city, a country or both.
            strInformation.append("\u2014" + " ");
        }

        if (haveCity) {
            strInformation.append(mUser.city.data);

            // City and country are joined by a comma only when both exist. The country is shown by
            // the name LocationUtils derives from its code.
            if (haveCountry) {
                strInformation.append(", ");
            }
        }

        if (haveCountry) {
            strInformation.append(LocationUtils.convertCountryCodeToCountryName(mUser.countryCode));
        }

        // Create string
        final SpannableString str = new SpannableString(strInformation);

        // Colors
        if (isNotMe && mUser.following) {
            // Colours the characters from index 0 up to the length of the follows-you string,
            // which is where the marker sits when it is present.
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_accent_1)), 0, getString(R.string.user_profile_follows_you).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set information
        setInformation(str);
    }

    // ////////////////////////////////////////////////////////////////////////
    // MENU
    // ////////////////////////////////////////////////////////////////////////

    @Override
    protected boolean isOptionsItemMenuEnable() {
        // Option items are enabled only once mUser is set and only for someone else's profile.
        return mUser != null && mUser.id != User.getLoggedUser().id;
    }

    /**
     * The Plus item's visibility is left to the white-label user-form services, which are told
     * whether this is the own profile. The step is skipped until the menu is inflated and mUser is
     * set.
     */
    @Override
    protected void refreshStateMenuItems() {
        // Super
        super.refreshStateMenuItems();

        // Show the Plus menu item
        if (mItemMenuPlus != null && mUser != null) {
            // Refresh
            MyApplication.getInstance().getWhiteLabelUserFormServices().setPlusMenuVisibility(mItemMenuPlus, mUser.id == User.getLoggedUser().id, this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The Plus item is found by id menu_settings and cached before the super call, so it is
        // already set when the base class refreshes item states.
        inflater.inflate(R.menu.menu_user_form, menu);

        // Items
        mItemMenuPlus = menu.findItem(R.id.menu_settings);

        // Refresh state items
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void getMenuItemsDrawable(ArrayList<Drawable> drawables) {
        // Plus item icon
        if (mItemMenuPlus != null) {
            // Adds the Plus icon before the base class adds its own, so it comes first in the
            // list.
            drawables.add(mItemMenuPlus.getIcon());
        }

        // Super
        super.getMenuItemsDrawable(drawables);
    }

    /**
     * The base class gets the first chance at every item. menu_settings opens the Plus page, and
     * any other id returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Super
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        // Options item
        switch (item.getItemId()) {
            case R.id.menu_settings:
                // Go to "Plus" page
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.PLUS,
                                PlusFragment.createBundle()));
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    protected void openOptionsBottomSheet() {
        // Sheet actions are report, block, and opening the body data categories for mUser. Any
        // other choice is ignored.
        new UserDialogFragment.Builder(getActivity(), mUser).setOnActionDialogSelectedListener(choice -> {
            switch (UserDialogFragment.getAction(choice)) {
                case REPORT:
                    reportUser();
                    break;
                case BLOCK:
                    blockUser();
                    break;
                case SEE_STATS:
                    UIUtils.startActivityFade(getActivity(), GenericActivity
                            .newInstance(GenericActivity.GenericType.BODY_DATA_CATEGORIES, BodyDataCategoriesFragment.createBundle(mUser)));
                    break;
                default:
                    break;
            }
        }).create();
    }

    /**
     * Blocking asks for confirmation. The positive button, when online, shows a waiting popup and
     * queues UserJob.blockUser. The BlockUserEventJob handler below closes that popup and exits
     * the page when the shown user was blocked.
     */
    private void blockUser() {
        // Create dialog builder
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

        // Set options
        mCurrentDialogFragment = new WeakReference<>(builder
                .setTitle(getString(R.string.block_user_confirmation_title, mUser.firstname))
                .setContent(getString(R.string.block_user_confirmation_content))
                .setPositiveButtonText(getString(R.string.block))
                .setNegativeButtonText(getString(R.string.cancel))
                .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // Offline, the dialog's positive action only shows an error and nothing is
                        // queued.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            // Animation progress in overlay mode
                            showWaitingPopup();

                            // Add job
                            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.blockUser(mUser));
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .create());
    }

    private void reportUser() {
        // Create dialog builder
        UserReportDialogFragment.Builder builder = new UserReportDialogFragment.Builder(getActivity(), mUser.firstname);

        // Set options
        builder.setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onChoiceSelected(int choice) {
                // Init
                final UserContentReportReason report = UserContentReportReason.fromInteger(choice);

                // The chosen list index is mapped with UserContentReportReason.fromInteger before
                // the connectivity check, then sent with the user id. A 403 or 404 closes the page
                // the same way getUser() does; other failures only show a tip.
                if (NetworkUtils.isConnectivityAvailable()) {
                    // Rest API
                    getWebServicesModule().provideRestApiUser().reportUser(new RestApiUser.OnReportUserListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode resultCode) {
                            if (isAdded()) {
                                if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                                    LOGD(TAG, "Successful to reportUser() #" + mUser.id + " report#" + report.toString());

                                    // Success message
                                    showTipMessage(getString(R.string.user_report_sent_successful));
                                } else {
                                    LOGE(TAG, "Failed to reportUser() #" + mUser.id + " report#" + report.toString());

                                    // Error popup
                                    showTipMessage(getString(R.string.user_report_sent_failed));
                                }
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            if (isAdded()) {
                                LOGE(TAG, "Failed to reportUser() #" + mUser.id + " report#" + report.toString() + " " + e.toString(), e);

                                if (e.getStatusCode() == 404 || e.getStatusCode() == 403) {
                                    showTipMessage(e.getStatusCode() == 403 ? e.getMessage() : getString(R.string.unknown_user));
                                    EventBus.getDefault().post(new UserNotFoundEvent(mUniqueId, mUser.id));
                                    exit();
                                } else {
                                    // Error popup
                                    showTipMessage(getString(R.string.user_report_sent_failed));
                                }
                            }
                        }
                    }, mUser.id, report);
                } else {
                    showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                }
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onClearClick() {
            }
        });

        // Display dialog
        mCurrentDialogFragment = new WeakReference<>(builder.create());
    }

    /**
     * Updates before the request: following is set and the buttons redrawn. An ERROR result or a
     * failure reverts both. Any other result code counts as success: nbFollowers goes up by one
     * and the header is redrawn with refreshButton true, so 41 followers shows 42 without a new
     * fetch.
     */
    private void followUser() {
        // Check connectivity
        if (NetworkUtils.isConnectivityAvailable()) {
            // Set following
            mUser.following = true;

            // Refresh buttons
            setHeaderButtons();

            // Rest API
            getWebServicesModule().provideRestApiUser().followUser(new RestApiUser.OnFollowUserListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    if (isAdded()) {
                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                            LOGE(TAG, "Failed to followUser() #" + mUser.id);

                            // Set buttons
                            showTipMessage(getString(R.string.follow_user_failed));
                            mUser.following = false;
                            setHeaderButtons();
                        } else {
                            LOGD(TAG, "Successful to followUser() #" + mUser.id);
                            // the header counts the new follower at once
                            mUser.nbFollowers++;
                            refreshHeader(true);
                        }
                    }
                }

                @Override
                public void onFailure(GenericException e) {
                    if (isAdded()) {
                        LOGE(TAG, "Failed to followUser() #" + mUser.id + " " + e.toString(), e);

                        // Set buttons
                        showTipMessage(e.getStatusCode() == 409 ? e.getMessage() : getString(R.string.follow_user_failed));
                        mUser.following = false;
                        setHeaderButtons();
                    }
                }
            }, mUser.id);
        } else {
            // Popup
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Asks for confirmation first, and only the positive button changes anything. After that it
     * works like followUser in reverse: following becomes false and the buttons are redrawn, an
     * ERROR result or a failure restores both, and success lowers nbFollowers by one, for example
     * from 42 to 41.
     */
    private void unfollowUser() {
        // Create dialog builder
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

        // Set options
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.unfollow_user_confirmation, mUser.firstname))
                .setPositiveButtonText(getString(R.string.unfollow))
                .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isConnectivityAvailable()) {
                            // Set following
                            mUser.following = false;

                            // Refresh buttons
                            setHeaderButtons();

                            // Rest API
                            getWebServicesModule().provideRestApiUser().unfollowUser(new RestApiUser.OnUnfollowUserListener() {
                                @Override
                                public void onResult(RestApiBase.ResultCode resultCode) {
                                    if (isAdded()) {
                                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                                            LOGE(TAG, "Failed to unfollowUser() #" + mUser.id);

                                            // Set buttons
                                            showTipMessage(getString(R.string.unfollow_user_failed));
                                            mUser.following = true;
                                            setHeaderButtons();
                                        } else {
                                            LOGD(TAG, "Successful to unfollowUser() #" + mUser.id);
                                            // the header drops the follower at once
                                            mUser.nbFollowers--;
                                            refreshHeader(true);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(GenericException e) {
                                    if (isAdded()) {
                                        LOGE(TAG, "Failed to unfollowUser() #" + mUser.id + " " + e.toString(), e);

                                        // Set buttons
                                        showTipMessage(getString(R.string.unfollow_user_failed));
                                        mUser.following = true;
                                        setHeaderButtons();
                                    }
                                }
                            }, mUser.id);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .create());
    }

    /**
     * Not updated ahead of the result: a waiting popup covers the request, and both callbacks
     * close it before anything else. On a non-ERROR result the attachment becomes PENDING, both
     * button areas are rebuilt, and RefreshCoachAttachmentEvent is posted with true, false, tagged
     * with this instance's mUniqueId so this instance ignores it.
     */
    private void joinCoach() {
        // Check connectivity
        if (NetworkUtils.isConnectivityAvailable()) {
            // Animation progress in overlay mode
            showWaitingPopup();

            // Rest API
            getWebServicesModule().provideRestApiUser().joinCoach(new RestApiUser.OnJoinCoachListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    if (isAdded()) {
                        // Close popup
                        destroyCurrentDialog();

                        // Error
                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                            LOGE(TAG, "Failed to joinCoach() #" + mUser.id);

                            // Error message
                            showTipMessage(getString(R.string.user_profile_to_join_coach_failed));
                        } else {
                            LOGD(TAG, "Successful to joinCoach() #" + mUser.id);

                            // Set status
                            mUser.coachAttachmentState = CoachMembership.PENDING;

                            // Refresh
                            setHeaderButtons();
                            setBottomBarButtons();

                            // Broadcast
                            EventBus.getDefault().post(new RefreshCoachAttachmentEvent(mUniqueId, mUser.id, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(GenericException e) {
                    if (isAdded()) {
                        // Close popup
                        destroyCurrentDialog();

                        LOGE(TAG, "Failed to joinCoach() #" + mUser.id + " " + e.toString(), e);

                        // Error message
                        showTipMessage(getString(R.string.user_profile_to_join_coach_failed));
                    }
                }
            }, mUser.id, false);
        }
    }

    /**
     * After confirmation and a connectivity check, a waiting popup covers the leave request, and
     * both callbacks close it first. A non-ERROR result clears coachAttachmentState to null,
     * rebuilds both button areas and posts RefreshCoachAttachmentEvent with true, true, where
     * joinCoach posts true, false.
     */
    private void leaveCoach() {
        // Create dialog builder
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

        // Set options
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.user_profile_to_leave_coach_confirmation, mUser.firstname))
                .setPositiveButtonText(getString(R.string.confirm))
                .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isConnectivityAvailable()) {
                            // Animation progress in overlay mode
                            showWaitingPopup();

                            // Rest API
                            getWebServicesModule().provideRestApiUser().leaveCoach(new RestApiUser.OnLeaveCoachListener() {
                                @Override
                                public void onResult(RestApiBase.ResultCode resultCode) {
                                    if (isAdded()) {
                                        // Close popup
                                        destroyCurrentDialog();

                                        // Error
                                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                                            LOGE(TAG, "Failed to leaveCoach() #" + mUser.id);

                                            // Error message
                                            showTipMessage(getString(R.string.user_profile_to_leave_coach_failed));
                                        } else {
                                            LOGD(TAG, "Successful to leaveCoach() #" + mUser.id);

                                            // Set status
                                            mUser.coachAttachmentState = null;

                                            // Refresh
                                            setHeaderButtons();
                                            setBottomBarButtons();

                                            // Broadcast
                                            EventBus.getDefault().post(new RefreshCoachAttachmentEvent(mUniqueId, mUser.id, true, true));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(GenericException e) {
                                    if (isAdded()) {
                                        // Close popup
                                        destroyCurrentDialog();

                                        LOGE(TAG, "Failed to leaveCoach() #" + mUser.id + " " + e.toString(), e);
                                        showTipMessage(getString(R.string.user_profile_to_leave_coach_failed));
                                    }
                                }
                            }, mUser.id, false);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .create());
    }

    // ////////////////////////////////////////////////////////////////////////
    // SLICES LISTENERS
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public void onClickAddressLink(String address) {
        // ** Empty **
    }

    /**
     * Every link handler passes its value straight to HelpUtils behind the click guard. The
     * address link is ignored.
     */
    @Override
    public void onClickWebLink(String url) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openUrl(this, url);
        }
    }

    @Override
    public void onClickPhoneLink(String phone) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openDial(this, phone);
        }
    }

    @Override
    public void onClickEmailLink(String email) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.sendEmail(this, email);
        }
    }

    /**
     * Social network links pass the handle with the hosting activity, while web, phone and email
     * links pass this fragment.
     */
    @Override
    public void onClickFacebookLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openFacebookLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickTwitterLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openTwitterLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickInstagramLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openInstagramLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickSnapchatLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openSnapchatLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickYoutubeLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openYoutubeLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickTiktokLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openTiktokLink(getActivity(), pseudo);
        }
    }

    @Override
    public void onClickPinterestLink(String pseudo) {
        // Check click
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openPinterestLink(getActivity(), pseudo);
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // EVENT
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Treat the {@link FormJob.UpdateFormEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.UpdateFormEvent event) {
        // Log
        LOGD(TAG, "UpdateFormEvent received:");

        // UI controls
        if (event.mIsSuccessful && mUser != null) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link FormJob.DeleteFormEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.DeleteFormEvent event) {
        // Log
        LOGD(TAG, "DeleteFormEvent received:");

        // UI controls
        if (event.mIsSuccessful && mUser != null) {
            // Refresh
            getUser();
        }
    }

    /**
     * Finish the current fragment
     *
     * @param closeActivitiesEvent
     *         The event
     */
    @Subscribe
    public void onEvent(CloseActivitiesEvent closeActivitiesEvent) {
        // Check NAME
        if (closeActivitiesEvent.find(NAME) && closeActivitiesEvent.mUniqueId != mUniqueId
                && (closeActivitiesEvent.mDataId == -1L || (mUser != null && closeActivitiesEvent.mDataId == mUser.id))) {
            // Check if current fragment is displayed as activity from notification to prevent finish it
            if (!isFromMainActivity()) {
                // Log
                LOGD(TAG, "CloseActivitiesEvent received:");

                // Action
                exit();
            }
        }
    }

    /**
     * Event received when the user was not found
     *
     * @param userEvent
     *         The event
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(final UserNotFoundEvent userEvent) {
        // Check
        if (userEvent.mUniqueId != mUniqueId && userEvent.mId == mUser.id) {
            // Log
            LOGD(TAG, "UserNotFoundEvent received:");

            // Close
            exit();
        }
    }

    /**
     * Treat the {@link RefreshCoachAttachmentEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCoachAttachmentEvent event) {
        // Log
        LOGD(TAG, "RefreshCoachAttachmentEvent received:");

        // UI controls
        if (event.mUniqueId != mUniqueId && event.mIsSuccessful && mUser.id == event.mId) {
            // User management
            mUser.coachAttachmentState = event.mIsLeave ? null : CoachMembership.SUCCESS;

            // Refresh
            setBottomBarButtons();
        }
    }

    /**
     * Treat the {@link RefreshUnitsEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent event) {
        // Log
        LOGD(TAG, "RefreshUnitsEvent received:");

        // UI controls
        if (mUser != null) {
            // Any unit change fetches the shown user again, whether or not it is the own profile.
            getUser();
        }
    }

    /**
     * Treat the {@link RefreshUserLoggedEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserLoggedEvent event) {
        // Log
        LOGD(TAG, "RefreshUserLoggedEvent received:");

        // UI controls
        if (mUser.id == User.getLoggedUser().id) {
            // Refresh
            refreshUser(event.mUser);
        }
    }

    /**
     * Treat the {@link RefreshUserAccountTypeEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        // Log
        LOGD(TAG, "RefreshUserAccountTypeEvent received:");

        // UI controls
        if (mUser.id == User.getLoggedUser().id) {
            // Refresh
            mUser.accountType = User.getLoggedUser().accountType;
        }
    }

    /**
     * Treat the {@link TrainingJob.DeleteTrainingEvent} event
     *
     * @param deleteTrainingEventJob
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.DeleteTrainingEvent deleteTrainingEventJob) {
        // Log
        LOGD(TAG, "DeleteTrainingEventJob received #" + deleteTrainingEventJob.mTrainingId);

        // UI controls
        if (deleteTrainingEventJob.mIsSuccessful
                && (deleteTrainingEventJob.mTrainingState == ContentState.FINISHED || deleteTrainingEventJob.mTrainingState == ContentState.CANCELED)) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link RefreshClubRegisterEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        // Log
        LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent) #" + event.mClubId);

        // Refresh
        getUser();
    }

    /**
     * Treat the {@link RemoveCoachPresentationEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RemoveCoachPresentationEvent event) {
        // Only the own profile rebuilds its bottom bar. This handler declares no threadMode, so
        // EventBus runs it on the posting thread.
        if (mUser.id == User.getLoggedUser().id) {
            setBottomBarButtons();
        }
    }

    /**
     * Treat the {@link UserJob.BlockUserEventJob} event
     * @param job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.BlockUserEventJob job) {
        // Destroy popup
        destroyCurrentDialog();

        // Treat
        if (job.mIsSuccessful && mUser != null && job.mUser.id == mUser.id) {
            // The current dialog is closed for every block event, whether it succeeded or not. The
            // page exits only after a successful block of the user shown here.
            exit();
        }
    }


    /**
     * Treat the {@link PhotoProcessingJob.GenerateOutputFilesEvent} event
     * @param generateOutputFilesEvent
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoProcessingJob.GenerateOutputFilesEvent generateOutputFilesEvent) {
        // Treat
        if (mUser.id == User.getLoggedUser().id && generateOutputFilesEvent.mActionType == 1) {
            // Reacts only on the own profile with mActionType 1. Success needs exactly one output
            // file: zero files, two files or a null list all show the processing error instead.
            if (generateOutputFilesEvent.mIsSuccessful && generateOutputFilesEvent.mFiles != null && generateOutputFilesEvent.mFiles.size() == 1) {
                LOGD(TAG, "Successful to GenerateOutputFilesEvent()");

                // Add image
                addPicture(generateOutputFilesEvent.mFiles.get(0));
            } else {
                LOGW(TAG, "Failed to GenerateOutputFilesEvent()");

                // Error message
                showTipMessage(getString(R.string.processing_treatment_error));
            }
        }
    }

    /**
     * Treat the {@link RefreshBodyEvent} event
     *
     * @param refreshBodyEvent
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RefreshBodyEvent refreshBodyEvent) {
        // Log
        LOGD(TAG, "Successful to RefreshBodyEvent()");

        // Treat
        if (mUser.id == User.getLoggedUser().id) {
            // Height and weight are patched into mUser and the whole header, buttons included, is
            // redrawn without a new fetch. This handler also declares no threadMode.
            mUser.height = refreshBodyEvent.mHeight;
            mUser.weight = refreshBodyEvent.mWeight;

            // Refresh
            refreshHeader(false);
        }
    }

    /**
     * Treat the {@link ShowBadgeEvent} event
     *
     * @param event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBadgeEvent event) {
        // Log
        LOGD(TAG, "ShowBadgeEvent received");

        // Refresh
        if (mUser != null && mUser.id == User.getLoggedUser().id) {
            // Only the own profile fetches again when a badge is shown, so newly earned badges
            // appear in the slice.
            getUser();
        }
    }

    /**
     * Treat the {@link UserJob.SetSettingEvent} event
     *
     * @param setSettingEventJob
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetSettingEvent setSettingEventJob) {
        // Fetches again only after a successful setting change on the own profile, and only when
        // at least one scale changed.
        if (setSettingEventJob.mIsSuccessful && mUser != null && mUser.id == User.getLoggedUser().id) {
            // Measurements
            if (setSettingEventJob.mIsAtLeastOneScaleChanged) {
                LOGD(TAG, "Successful to SetSettingEventJob()");

                // Refresh
                getUser();
            }
        }
    }

    /**
     * Treat the {@link PostUserPhotoJob.PostUserAvatarEvent} event
     *
     * @param postUserAvatarEvent
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostUserPhotoJob.PostUserAvatarEvent postUserAvatarEvent) {
        // Treat
        if (mUser.id == User.getLoggedUser().id) {
            // The spinner is updated first. On success the new images go through setAvatar, which
            // also stores them on mUser; on failure the current avatar stays and a tip is shown.
            refreshPostActionsInProgress();

            if (postUserAvatarEvent.mIsSuccessful) {
                setAvatar(postUserAvatarEvent.mPicture.images);
            } else {
                showTipMessage(getString(R.string.upload_image_failed));
            }
        }
    }

    /**
     * Treat the {@link RefreshUserEvent} event
     *
     * @param refreshUserEvent
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent refreshUserEvent) {
        // Fetches again when another screen, with a different mUniqueId, reports a change for the
        // same user id. This instance's own posts are ignored.
        if (refreshUserEvent.mUser.id == mUser.id && refreshUserEvent.mUniqueId != mUniqueId) {
            // Log
            LOGD(TAG, "Refresh user profile (RefreshUserEvent) #" + mUser.id);

            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link ProgramJob.AddProgramEvent} event
     *
     * @param addProgramEvent
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.AddProgramEvent addProgramEvent) {
        // Log
        LOGD(TAG, "AddProgramEventJob received:");

        // UI controls
        if (addProgramEvent.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link  ProgramJob.DeleteProgramEvent} event
     *
     * @param deleteProgramEventJob
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.DeleteProgramEvent deleteProgramEventJob) {
        // Log
        LOGD(TAG, "DeleteProgramEventJob received #" + deleteProgramEventJob.mProgramId);

        // UI controls
        if (deleteProgramEventJob.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link ProgramJob.UpdateProgramEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.UpdateProgramEvent event) {
        // Log
        LOGD(TAG, "UpdateProgramEventJob received #" + event.mProgram.id);

        // UI controls
        if (event.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }


    /**
     * Treat the {@link NutritionPlanJob.UpdateNutritionPlanEvent} event
     *
     * @param event
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.UpdateNutritionPlanEvent event) {
        // Log
        LOGD(TAG, "UpdateNutritionPlanEvent received #" + event.mNutritionPlan.id);

        // UI controls
        if (event.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link NutritionPlanJob.DeleteNutritionPlanEvent} event
     *
     * @param deleteNutritionPlanEventJob
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.DeleteNutritionPlanEvent deleteNutritionPlanEventJob) {
        // Log
        LOGD(TAG, "DeleteNutritionPlanEvent received #" + deleteNutritionPlanEventJob.mNutritionPlanId);

        // UI controls
        if (deleteNutritionPlanEventJob.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link NutritionPlanJob.AddNutritionPlanEvent} event
     *
     * @param addNutritionPlanEventJob
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NutritionPlanJob.AddNutritionPlanEvent addNutritionPlanEventJob) {
        // Log
        LOGD(TAG, "AddNutritionPlanEvent received #" + addNutritionPlanEventJob.mNutritionPlanId);

        // UI controls
        if (addNutritionPlanEventJob.mIsSuccessful && mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    /**
     * Treat the {@link TrainingJob.UpdateTrainingEvent} event
     *
     * @param updateTrainingEventJob
     *         Event's job
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent updateTrainingEventJob) {
        // Ignores note-only updates and events without a training. Of the rest, only a successful
        // update on the own profile, with a non-null programs list, triggers a new fetch.
        if (updateTrainingEventJob.mTraining != null && !updateTrainingEventJob.mIsNotes) {
            // Log
            LOGD(TAG, "UpdateTrainingEventJob received #" + updateTrainingEventJob.mTraining.getId());

            // UI controls
            if (updateTrainingEventJob.mIsSuccessful && mUser.id == User.getLoggedUser().id && mUser.programs != null) {
                // Refresh
                getUser();
            }
        }
    }

    /**
     * Treat the {@link ConnectorsDataUpdatedEvent} event
     *
     * @param event
     *         Event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectorsDataUpdatedEvent event) {
        // Log
        LOGD(TAG, "ConnectorsDataUpdatedEvent received:");

        // UI controls
        if (mUser.id == User.getLoggedUser().id) {
            // Refresh
            getUser();
        }
    }

    @Override
    protected int getChildFormLayoutResource() {
        // Layout for the child form. It must contain the ids that bindChildForm looks up: badges,
        // activities_trend, content, contacts and description.
        return R.layout.user_form;
    }
}
