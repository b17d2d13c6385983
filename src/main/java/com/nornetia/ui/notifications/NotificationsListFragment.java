/*
 * Shows notifications page by page in a list, either the user's own or those at a given URL, and
 * reacts when a row is tapped. Rows report taps through the OnNotificationActionListener
 * callbacks. Most of them go through open(), which drops repeated clicks, marks the row read in
 * the shared list, lowers the unseen count kept by the application's data holder, queues a
 * background read job and starts the target screen. The menu's only item opens a dialog whose
 * "mark all as seen" choice does the same for every loaded unread row and clears the count. Follow
 * and unfollow calls update the user preview in place and then redraw its row.
 */
package com.nornetia.ui.notifications;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.PushNotificationJob;
import com.nornetia.model.Author;
import com.nornetia.model.Badge;
import com.nornetia.model.Reward;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.note.NotePreview;
import com.nornetia.model.notification.Notification;
import com.nornetia.model.notification.NotificationContentClubMessageData;
import com.nornetia.model.notification.NotificationContentUpdateLiveData;
import com.nornetia.model.notification.NotificationsList;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemNotificationAdapter;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.badge.BadgeFragment;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.author.user.reward.RewardFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListBottomSheetDialogFragment;
import com.nornetia.ui.dialog.NotificationDialogFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.note.NoteForm;
import com.nornetia.ui.nutritionplan.NutritionPlanForm;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The user's notification centre (or a club's notifications when a url is given): each row opens
 * what it is about and is then marked as read; the menu marks them all as read.
 */
public class NotificationsListFragment extends BaseListFragment<Notification>
        implements ItemNotificationAdapter.OnNotificationActionListener {

    /**
     * Public name constant for this fragment.
     */
    public static final String NAME = "NotificationsListFragment";

    /**
     * Tag used for the error log written when a page fails to load.
     */
    private static final String TAG = LogUtils.makeLogTag(NotificationsListFragment.class);

    /**
     * Arguments key under which createBundle stores the URL and onViewCreated reads it back.
     */
    private static final String BUNDLE_KEY_URL = "url";

    /**
     * Id of the only item this fragment adds to the options menu; onOptionsItemSelected matches on
     * it.
     */
    private static final int MENU_ITEM_MORE = 1;

    /**
     * First-page URL taken from the arguments. sendRequest uses it whenever no next-page URL is
     * given.
     */
    private String mUrl;
    /**
     * Built in onViewCreated over mDataList. It stays null until then, which is why notifyAdapter
     * checks it.
     */
    private ItemNotificationAdapter mItemNotificationAdapter;

    /**
     * @param url a club's notifications, null for the user's own
     */
    public static Bundle createBundle(String url) {
        // The URL may be null; it is stored as is and read back as null.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_URL, url);
        // The built bundle goes through the base class's own createBundle, which adds its list
        // option to it, here false.
        return BaseListFragment.createBundle(bundle, false);
    }

    public static NotificationsListFragment newInstance(Bundle bundle) {
        // Arguments are set before the fragment is attached, so onViewCreated can read them.
        NotificationsListFragment fragment = new NotificationsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        // Uses a layout that holds a recycler view for the list.
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before the call to super so that mUrl is already set when the base class does its
        // view setup. Missing arguments leave it null.
        mUrl = getArguments() != null ? getArguments().getString(BUNDLE_KEY_URL) : null;

        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.notifications));
        setHasOptionsMenu(true);

        // The adapter gets the same mDataList instance, so changing a notification's read flag in
        // place shows up after a notify call without copying the list.
        mItemNotificationAdapter = new ItemNotificationAdapter(mUniqueId, getContext(), mDataList, this);
        // Relative times in rows are worked out against this reference. notifyAdapter resets it to
        // now on each full refresh, so ages do not stay fixed at the moment the view was created.
        mItemNotificationAdapter.setDateTimeReference(DateTime.now());
        setupList();
        // The adapter is attached only when the base class's list view is a PagingRecyclerView;
        // any other list view type gets no adapter here.
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemNotificationAdapter);
        }

        // The first page loads only when the base class asks for it at view creation, and then
        // after a delay rather than at once.
        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // SHOW_AS_ACTION_NEVER puts the entry in the overflow menu, never in the toolbar.
        menu.add(Menu.NONE, MENU_ITEM_MORE, Menu.NONE, getString(R.string.notification_mark_all_as_seen))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_ITEM_MORE) {
            // Nothing is marked here; marking waits until the user confirms the choice in the
            // action dialog.
            showActions();
            return true;
        }
        // Any other item is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void showActions() {
        // Kept as a WeakReference, so this field does not keep the dialog alive by itself.
        mCurrentDialogFragment = new WeakReference<>(new NotificationDialogFragment.Builder(getActivity())
                .setOnActionDialogSelectedListener(new ListBottomSheetDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        // The choice index is turned into an Action. Only MARK_ALL_AS_SEEN does
                        // anything; any other choice is ignored.
                        if (NotificationDialogFragment.getAction(choice) == NotificationDialogFragment.Action.MARK_ALL_AS_SEEN) {
                            markAllAsRead();
                        }
                    }
                }).create());
    }

    @Override
    protected void notifyAdapter() {
        // Guards calls that come before onViewCreated has built the adapter.
        if (mItemNotificationAdapter != null) {
            mItemNotificationAdapter.setDateTimeReference(DateTime.now());
            // A full refresh redraws every row with the new time reference, not just the rows that
            // changed.
            mItemNotificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The first page has no next-page URL (null or empty), so it falls back to mUrl. Later
        // pages use the URL the pagination data provides.
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : mUrl;
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiMiscellaneous().getNotifications(
                new RestApiMiscellaneous.OnGetNotificationsListener() {
                    @Override
                    public void onResult(@NonNull Pagination pagination, NotificationsList data) {
                        // A response can arrive after the fragment has been detached. Skipping it
                        // then avoids changing the list or using context calls such as getString
                        // without a host.
                        if (isAdded()) {
                            treatResponse(pagination, data);
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getNotifications() " + exception, exception);
                            // The base class shows the failure state for the list.
                            showLoadingDataFailed(exception);
                        }
                    }
                }, url);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.notifications_no_result_title);
    }

    //region Read state

    private void markAsRead(long notificationId, int position) {
        // Bounds and read checks keep the local state and the badge count in line. A stale or
        // out-of-range position, or a row already read, changes nothing locally and does not lower
        // the count twice.
        if (position >= 0 && position < mDataList.size() && !mDataList.get(position).read) {
            mDataList.get(position).read = true;
            mItemNotificationAdapter.notifyItemChanged(position);
            // One fewer unseen notification on the main screen's badge.
            int unseen = MyApplication.getInstance().getDataHolder().getNbUnseenNotifs();
            // The count never goes below zero. For example, 3 becomes 2, but 0 stays 0 even if the
            // count was already cleared elsewhere.
            MyApplication.getInstance().getDataHolder().setNbUnseenNotifs(Math.max(0, unseen - 1));
        }
        // The read job is queued even when the local checks above fail, so the notification id is
        // still reported as read.
        MyApplication.getInstance().getJobManager().addJobInBackground(PushNotificationJob.read(notificationId));
    }

    private void markAllAsRead() {
        // Only notifications already loaded into mDataList are covered; pages not yet fetched are
        // left alone.
        for (int i = 0; i < mDataList.size(); i++) {
            Notification notification = mDataList.get(i);
            if (!notification.read) {
                notification.read = true;
                // One background job per notification that was unread. With 5 rows loaded and 2
                // unread, 2 jobs are queued.
                MyApplication.getInstance().getJobManager().addJobInBackground(PushNotificationJob.read(notification.id));
            }
        }
        // The count is cleared, not lowered by the number marked, because all notifications count
        // as seen now.
        MyApplication.getInstance().getDataHolder().clearUnseenNotifs();
        // Redraws all rows at once instead of one notifyItemChanged per row.
        notifyAdapter();
    }

    /**
     * Opens a screen for the notification and marks it as read.
     */
    private void open(long notificationId, int position, GenericActivity.GenericType type, Bundle bundle) {
        // A tap dropped by the multi-click filter neither marks the row read nor opens a screen,
        // so a double tap does not start two activities.
        if (mMultiClicksFilter.isClickEnable()) {
            markAsRead(notificationId, position);
            // The screen is picked by the GenericType and gets the bundle built by the caller.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(type, bundle));
        }
    }

    //endregion

    //region OnNotificationActionListener

    @Override
    public void showHashTag(String hashTag) {
        // A hashtag has no notification id or position, so nothing is marked read. Only the click
        // filter applies.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                    NewsFeedFragment.createBundle(hashTag)));
        }
    }

    @Override
    public void showUserProfile(long notificationId, int position, UserPreview userPreview, boolean fromNotification) {
        // Opens the user's profile screen for the preview.
        open(notificationId, position, GenericActivity.GenericType.USER, UserForm.createBundle(userPreview));
    }

    @Override
    public void setFollowUser(final int position, boolean follow, final UserPreview userPreview) {
        // Both branches call back into this fragment, and each refreshes the row on success or
        // failure so the follow control is redrawn from the preview's state.
        RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        if (follow) {
            restApiUser.followUser(new RestApiUser.OnFollowUserListener() {
                @Override
                public void onResult(@NonNull RestApiUser.ResultCode code) {
                    // The preview object shared with the row is changed directly, so the redraw
                    // shows the new state.
                    userPreview.following = true;
                    refreshRow(position);
                }

                @Override
                public void onFailure(GenericException exception) {
                    // On failure the preview is left as it was, and the redraw puts the control
                    // back to that state.
                    refreshRow(position);
                    // refreshRow checks isAdded itself, but the message needs getString and so
                    // must be checked here too.
                    if (isAdded()) {
                        showTipMessage(exception, getString(R.string.remote_server_communication_failed));
                    }
                }
            }, userPreview.id);
        } else {
            restApiUser.unfollowUser(new RestApiUser.OnUnfollowUserListener() {
                @Override
                public void onResult(@NonNull RestApiUser.ResultCode code) {
                    // Same steps as the follow branch, with following set to false.
                    userPreview.following = false;
                    refreshRow(position);
                }

                @Override
                public void onFailure(GenericException exception) {
                    refreshRow(position);
                    if (isAdded()) {
                        showTipMessage(exception, getString(R.string.remote_server_communication_failed));
                    }
                }
            }, userPreview.id);
        }
    }

    private void refreshRow(int position) {
        // The position was captured when the request was sent. The list may have shrunk or been
        // reloaded since, so out-of-range positions are skipped, as are responses after
        // detachment.
        if (isAdded() && position >= 0 && position < mDataList.size()) {
            mItemNotificationAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showClubProfil(long notificationId, int position, ClubPreview clubPreview, boolean fromNotification) {
        // Same as showUserProfile but opens the club screen for the preview.
        open(notificationId, position, GenericActivity.GenericType.CLUB, ClubForm.createBundle(clubPreview));
    }

    @Override
    public void showAuthorMessage(long notificationId, int position, Author author, String message,
                                  NotificationContentClubMessageData data, DateTime timetag, boolean fromNotification) {
        // Club message data gives the optional link and its title. Null data means a message with
        // no link.
        showMessage(notificationId, position, author, message, data != null ? data.url : null, data != null ? data.urlTitle : null);
    }

    @Override
    public void showAuthorMessage(long notificationId, int position, Author author, String message,
                                  NotificationContentUpdateLiveData data, DateTime timetag, boolean fromNotification) {
        // Live update data gives the link fields the same way, so both overloads share
        // showMessage.
        showMessage(notificationId, position, author, message, data != null ? data.url : null, data != null ? data.urlTitle : null);
    }

    /**
     * The whole message of a club or coach, with a button to its link when it has one.
     */
    private void showMessage(long notificationId, int position, Author author, String message, final String url, String urlTitle) {
        // Returns before marking read, so a filtered tap has no effect at all.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        markAsRead(notificationId, position);
        // A null or empty URL means there is no link, so the dialog has just an OK button and no
        // listener.
        final boolean hasLink = !TextUtils.isEmpty(url);
        // The title is the author's full name, or none without an author.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity())
                .setTitle(author != null ? author.getAuthorFullName() : null)
                .setContent(message)
                .setPositiveButtonText(hasLink ? (!TextUtils.isEmpty(urlTitle) ? urlTitle : getString(R.string.ok)) : getString(R.string.ok));
        if (hasLink) {
            // Cancel and dismissal do nothing; only the positive button opens the link.
            builder.setNegativeButtonText(getString(R.string.cancel))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            HelpUtils.openUrl(getActivity(), url);
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }
        // Kept the same way as the action dialog in showActions.
        mCurrentDialogFragment = new WeakReference<>(builder.create());
    }

    @Override
    public void showUserBody(long notificationId, int position) {
        // The body data screen is always for the logged-in user, whatever the notification holds.
        User user = User.getLoggedUser();
        open(notificationId, position, GenericActivity.GenericType.BODY_DATA,
                BodyDataListFragment.createBundle(user.id, BodyDataListFragment.BodyDataType.MEASUREMENTS));
    }

    @Override
    public void showSponsorship(long notificationId, int position) {
        // Always opens the sponsorship screen of the NORNETIA_SPONSORSHIP type.
        open(notificationId, position, GenericActivity.GenericType.SPONSORSHIP_PRESENTATION,
                SponsorshipFragment.createBundle(SponsorshipFragment.Type.NORNETIA_SPONSORSHIP));
    }

    @Override
    public void showBadge(long notificationId, int position, Badge badge) {
        // Passes true together with the badge to the badge screen's bundle.
        open(notificationId, position, GenericActivity.GenericType.BADGE_DETAILS, BadgeFragment.createBundle(true, badge));
    }

    @Override
    public void showLink(long notificationId, int position, String url) {
        // Does not go through open() because the target is an external URL, not a GenericActivity.
        // It still repeats the click filter and read marking.
        if (mMultiClicksFilter.isClickEnable()) {
            markAsRead(notificationId, position);
            HelpUtils.openUrl(getActivity(), url);
        }
    }

    @Override
    public void showReward(long notificationId, int position, Reward reward) {
        // The notification id also goes into the reward screen's bundle, as well as being marked
        // read here.
        open(notificationId, position, GenericActivity.GenericType.REWARD_DETAILS, RewardFragment.createBundle(reward, notificationId));
    }

    @Override
    public void showProgram(long notificationId, int position, ProgramPreview program, boolean fromNotification) {
        // Opens the program screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.PROGRAM, ProgramForm.createBundle(program));
    }

    @Override
    public void showProgramFinished(long notificationId, int position, ProgramPreview program, boolean fromNotification) {
        // A finished program opens the same program screen as showProgram.
        open(notificationId, position, GenericActivity.GenericType.PROGRAM, ProgramForm.createBundle(program));
    }

    @Override
    public void showWorkout(long notificationId, int position, WorkoutPreview workout, boolean fromNotification) {
        // Opens the workout screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(workout));
    }

    @Override
    public void showTraining(long notificationId, int position, TrainingPreview training, boolean fromNotification) {
        // Builds the training bundle with the logged-in user; the overload below uses the given
        // coach instead.
        open(notificationId, position, GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(User.getLoggedUser(), training, null));
    }

    @Override
    public void showTraining(long notificationId, int position, UserPreview coach, TrainingPreview training, boolean fromNotification) {
        // Same screen type, but with the coach from the notification in place of the logged-in
        // user.
        open(notificationId, position, GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(coach, training, null));
    }

    @Override
    public void showNutritionPlan(long notificationId, int position, NutritionPlanPreview nutritionPlan, boolean fromNotification) {
        // Opens the nutrition plan screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.NUTRITION_PLAN, NutritionPlanForm.createBundle(nutritionPlan));
    }

    @Override
    public void showExercise(long notificationId, int position, ExercisePreview exercise, boolean fromNotification) {
        // Opens the exercise screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercise));
    }

    @Override
    public void showForm(long notificationId, int position, FormPreview form, boolean fromNotification) {
        // Forms open in their own FormActivity rather than a GenericActivity, so the steps of
        // open() are repeated here.
        if (mMultiClicksFilter.isClickEnable()) {
            markAsRead(notificationId, position);
            UIUtils.startActivityFade(this, FormActivity.newInstance(FormActivity.createBundle(form)));
        }
    }

    @Override
    public void showNote(long notificationId, int position, NotePreview note, boolean fromNotification) {
        // Opens the note screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.NOTE, NoteForm.createBundle(note));
    }

    @Override
    public void showNewsFeedDetails(long notificationId, int position, String newsFeedId, String commentId) {
        // Like showForm, this opens a dedicated activity, so the click filter and read marking are
        // done inline. The comment id is passed along with the news feed id.
        if (mMultiClicksFilter.isClickEnable()) {
            markAsRead(notificationId, position);
            UIUtils.startActivityFade(this, NewsFeedDetailsActivity.newInstance(
                    NewsFeedDetailsActivity.createBundle(newsFeedId, commentId, false, -1L)));
        }
    }

    @Override
    public void showTeam(long notificationId, int position, TeamPreview team) {
        // Opens the team screen built from the preview.
        open(notificationId, position, GenericActivity.GenericType.TEAM, TeamForm.createBundle(team));
    }

    @Override
    public void showPremium(long notificationId, int position) {
        // Opens the premium screen, passing -1L to its bundle.
        open(notificationId, position, GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L));
    }

    //endregion
}
