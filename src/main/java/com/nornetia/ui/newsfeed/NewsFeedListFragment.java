/*
 * Shows a news feed page by page: the logged user's default feed, the feed of one user or club, or
 * the posts of one hashtag. The arguments bundle chooses the feed, and the first page address is
 * built from it. Each answer goes to the base list, and the first page also tells the host,
 * through an event, who may post there. As the adapter's listener, the fragment opens details,
 * profiles, likers, the edit screen and the share chooser, and it queues like, follow, delete and
 * report calls. Bus events reload the list after a post is published or edited, and remove a post
 * once it is deleted.
 */
package com.nornetia.ui.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedContentPost;
import com.nornetia.model.newsfeed.NewsFeedContentStartOnApp;
import com.nornetia.model.newsfeed.NewsFeedsList;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemNewsFeedAdapter;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.startonapp.StartOnAppFragment;
import com.nornetia.ui.dialog.ContentReportDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.NewsFeedDialogFragment;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.AddPostActionVisibilityEvent;
import com.nornetia.ui.event.BaseEvent;
import com.nornetia.ui.event.DeleteNewsFeedEvent;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The posts of a news feed, page by page: the default feed, a user's or a club's, or the posts of
 * a hashtag. A tap on a post opens its details; new, edited and deleted posts update the list.
 */
public class NewsFeedListFragment extends BaseListFragment<NewsFeed> implements ItemNewsFeedAdapter.ItemNewsFeedListener {

    private static final String TAG = LogUtils.makeLogTag(NewsFeedListFragment.class);
    public static final String NAME = "NewsFeedListFragment";

    private static final String BUNDLE_KEY_AUTHOR_ID = "author_id";
    private static final String BUNDLE_KEY_IS_USER = "is_user";
    private static final String BUNDLE_KEY_AUTHOR_NAME = "author_name";
    private static final String BUNDLE_KEY_FLOATING_ACTION_MENU_ENABLE = "floating_action_menu_enable";
    private static final String BUNDLE_KEY_HASH_TAG = "hashtag";

    /**
     * Asks the shown feed to go back to its first post (the feed tab was left).
     */
    public static class ScrollToTopPositionEvent extends BaseEvent {
    }

    /**
     * -1 for a feed without author (default or hashtag).
     */
    private long mAuthorId = -1L;
    /**
     * True for a user's feed, false for a club's. It only counts when mAuthorId is not -1.
     */
    private boolean mIsUser = true;
    private String mAuthorName;
    /**
     * Sent back to the host with the first page, so the host can hide its post action.
     */
    private boolean mIsFloatingActionMenuEnable = true;
    /**
     * Set only for a hashtag feed. showHashTag uses it to avoid reopening the same feed.
     */
    private String mHashTag;

    /**
     * Built in onViewCreated on the same mDataList as the base list, so changes to that list show
     * once it is notified.
     */
    private ItemNewsFeedAdapter mItemNewsFeedAdapter;

    /**
     * The feed of a user (isUser) or of a club.
     *
     * @param floatingActionMenuEnable true when the host offers to write a post here
     */
    public static Bundle createBundle(long authorId, boolean isUser, String authorName, boolean floatingActionMenuEnable) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_AUTHOR_ID, authorId);
        bundle.putBoolean(BUNDLE_KEY_IS_USER, isUser);
        bundle.putString(BUNDLE_KEY_AUTHOR_NAME, authorName);
        bundle.putBoolean(BUNDLE_KEY_FLOATING_ACTION_MENU_ENABLE, floatingActionMenuEnable);
        // The base createBundle adds its own list settings to the bundle built here.
        return createBundle(bundle, false);
    }

    /**
     * The posts of a hashtag (without its #).
     */
    public static Bundle createBundle(String hashTag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_HASH_TAG, hashTag);
        return createBundle(bundle, false);
    }

    /**
     * The default feed of the logged user.
     */
    public static NewsFeedListFragment newInstance() {
        // The bundle holds no author id and no hashtag, so getFirstPageUrl falls through to the
        // default feed.
        return newInstance(createBundle(new Bundle(), false));
    }

    public static NewsFeedListFragment newInstance(Bundle bundle) {
        NewsFeedListFragment fragment = new NewsFeedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys keep the defaults: no author (-1), a user feed, and the post action
            // enabled.
            mAuthorId = bundle.getLong(BUNDLE_KEY_AUTHOR_ID, -1L);
            mIsUser = bundle.getBoolean(BUNDLE_KEY_IS_USER, true);
            mAuthorName = bundle.getString(BUNDLE_KEY_AUTHOR_NAME);
            mIsFloatingActionMenuEnable = bundle.getBoolean(BUNDLE_KEY_FLOATING_ACTION_MENU_ENABLE, true);
            mHashTag = bundle.getString(BUNDLE_KEY_HASH_TAG);
        }

        // The arguments are read before this line, so the adapter is built after the fields it may
        // need are set.
        mItemNewsFeedAdapter = new ItemNewsFeedAdapter(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemNewsFeedAdapter);

        // Loads the first page only after the list and its adapter are in place.
        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter's listeners before the view goes, so rows no longer call back into a
        // fragment without a view.
        if (mItemNewsFeedAdapter != null) {
            mItemNewsFeedAdapter.removeListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        if (mItemNewsFeedAdapter != null) {
            mItemNewsFeedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * The first page of this feed.
     */
    private String getFirstPageUrl() {
        // An author id wins over a hashtag. For example, id 12 with mIsUser false gives the
        // segments "clubs", 12, "newsfeed".
        if (mAuthorId != -1L) {
            return NetworkUtils.getBaseServerUrl(mIsUser ? "users" : "clubs", mAuthorId, "newsfeed");
        } else if (!TextUtils.isEmpty(mHashTag)) {
            // The hashtag is added as the "hashtag" parameter on the plain "newsfeed" address.
            return NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("newsfeed"), "hashtag", mHashTag);
        }
        // The default feed.
        return null;
    }

    @Override
    protected void sendRequest(final String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The stored request lets the base class cancel it. The address is nextPageUrl when it is
        // set, or else the first page address, which is null for the default feed.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getNewsFeedsList(new RestApiNewsFeed.OnGetNewsFeedsListListener() {
            @Override
            public void onResult(Pagination pagination, NewsFeedsList data) {
                // An answer that arrives after the fragment left its activity is ignored, since
                // the UI and resources need a host.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getNewsFeedsList() author #" + mAuthorId + " hashtag " + mHashTag);
                    // The first page tells the host who may post here.
                    if (TextUtils.isEmpty(nextPageUrl) && data != null) {
                        EventBus.getDefault().post(new AddPostActionVisibilityEvent(mIsFloatingActionMenuEnable,
                                data.postUserEnabled, data.postClubEnabled, !mIsUser ? mAuthorId : -1L));
                    }
                    // Treating the page is left to the base list, which appends it and keeps the
                    // paging state.
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getNewsFeedsList() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : getFirstPageUrl());
    }

    /**
     * Scans the loaded posts in order and returns the first index whose id equals newsFeedId, or
     * -1. TextUtils.equals also matches two null ids.
     */
    private int indexOfNewsFeed(String newsFeedId) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(mDataList.get(i).id, newsFeedId)) {
                return i;
            }
        }
        return -1;
    }

    // region ItemNewsFeedListener

    @Override
    public void showHashTag(String hashTag) {
        // Already on this hashtag's feed.
        if (TextUtils.equals(hashTag, mHashTag)) {
            return;
        }
        // When the filter refuses a quick repeated tap, nothing opens, so the same screen is not
        // started twice.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                    NewsFeedFragment.createBundle(hashTag), hashTag, null));
        }
    }

    @Override
    public void showNewsFeed(int position, NewsFeed newsFeed) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The null comment id and the two false flags open the post itself, unlike the reply
            // flow, which passes a comment id and true.
            UIUtils.startActivityFade(this, NewsFeedDetailsActivity.newInstance(NewsFeedDetailsActivity.createBundle(
                    mAuthorName, position, newsFeed, null, false, false)));
        }
    }

    @Override
    public void showNewsFeedOverflowMenu(int position, NewsFeed newsFeed) {
        // The empty callback leaves the row in place after a delete. The row goes in the
        // DeleteNewsFeedEvent handler, and only on success.
        showOptions(this, position, newsFeed, () -> { });
    }

    /**
     * The options of a post: its author edits or deletes it (then onDeleted runs); another member
     * reports it, follows its author or takes the follow back, or opens the author's profile to
     * report or block him.
     */
    static <F extends Fragment & ItemNewsFeedAdapter.ItemNewsFeedListener> void showOptions(F fragment, int position,
                                                                                          NewsFeed newsFeed, Runnable onDeleted) {
        // No dialog opens for a post without an author, or when the fragment has no activity to
        // host it.
        if (newsFeed.author == null || fragment.getActivity() == null) {
            return;
        }
        // Compares the author's id with the logged user's id, so a club author is matched by its
        // numeric id as well.
        boolean isOwner = newsFeed.author.id == User.getLoggedUser().id;
        // Only a user author can be followed. For a club, isFollowing stays false.
        boolean isFollowing = newsFeed.author instanceof UserPreview && ((UserPreview) newsFeed.author).following;
        new NewsFeedDialogFragment.Builder(fragment.getActivity(), newsFeed.author, isOwner, isOwner, false, false, true,
                false, true, true, null, isFollowing, false, false, null, false).setOnActionDialogSelectedListener(choice -> {
            // FOLLOW and UNFOLLOW both ask for the opposite of isFollowing, the value taken when
            // the dialog was built.
            switch (NewsFeedDialogFragment.getAction(choice)) {
                case MODIFY:
                    UIUtils.startActivityFade(fragment, NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(newsFeed)));
                    break;
                case DELETE:
                    // The delete is queued as a background job. onDeleted runs right away, without
                    // waiting for the job's result.
                    MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.deletePost(newsFeed.id));
                    onDeleted.run();
                    break;
                case CONTENT_REPORT:
                    report(fragment.getActivity(), newsFeed.id, null);
                    break;
                case FOLLOW:
                // Both choices fall through to the same toggle.
                case UNFOLLOW:
                    if (newsFeed.author instanceof UserPreview) {
                        fragment.setFollowUser((UserPreview) newsFeed.author, position, !isFollowing);
                    }
                    break;
                default:
                    // Any other choice opens the author's profile, where the member can report or
                    // block.
                    if (newsFeed.author instanceof UserPreview) {
                        fragment.showUserProfile((UserPreview) newsFeed.author);
                    } else if (newsFeed.author instanceof ClubPreview) {
                        fragment.showClubProfil((ClubPreview) newsFeed.author);
                    }
                    break;
            }
        }).create();
    }

    /**
     * Reports the post, or its comment of that id, for the reason picked in the reasons list.
     */
    static void report(FragmentActivity activity, String newsFeedId, String commentId) {
        new ContentReportDialogFragment.Builder(activity).setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onChoiceSelected(int choice) {
                // The list position of the picked row is turned into a reason.
                ContentReportReason reason = ContentReportReason.fromInteger(choice);
                // The web services come from the application because this static helper has no
                // fragment of its own.
                RestApiNewsFeed api = MyApplication.getInstance().getDataHolder().getWebServicesModule().provideRestApiNewsFeed();
                RestApiNewsFeed.OnReportNewsFeedListener listener = new RestApiNewsFeed.OnReportNewsFeedListener() {
                    @Override
                    public void onResult(@NonNull RestApiBase.ResultCode code) {
                        ToastWrapper.showToast(activity, activity.getString(R.string.content_report_sent_successful));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to report #" + newsFeedId + " comment #" + commentId + " " + exception, exception);
                        ToastWrapper.showToast(activity, activity.getString(R.string.content_report_sent_failed));
                    }
                };
                // A null commentId reports the post; any other value reports that comment of the
                // post.
                if (commentId == null) {
                    api.reportNewsFeed(listener, newsFeedId, reason);
                } else {
                    api.reportNewsFeedComment(listener, newsFeedId, commentId, reason);
                }
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onClearClick() {
            }
        }).create();
    }

    @Override
    public void showNewsFeedInteractionDetails(int position, NewsFeed newsFeed) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIKES,
                    NewsFeedLikersListFragment.createBundle(newsFeed.id, null),
                    StringUtils.getNbLikes(newsFeed.nbLikes), null));
        }
    }

    @Override
    public void shareNewsFeed(int position, NewsFeed newsFeed) {
        startActivity(createShareChooser(requireContext(), newsFeed));
    }

    /** The chooser that shares a post: a text post shares its message, the others their author. */
    static Intent createShareChooser(Context context, NewsFeed newsFeed) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A text post shares its message. Any other content shares the author's full name, or an
        // empty text when there is no author.
        String text = newsFeed.content instanceof NewsFeedContentPost ? ((NewsFeedContentPost) newsFeed.content).message
                : newsFeed.author != null ? newsFeed.author.getAuthorFullName() : "";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser's title is the news feed menu label.
        return Intent.createChooser(intent, context.getString(R.string.main_menu_item_news_feed));
    }

    /**
     * The whole ads block is shown in the post details.
     */
    @Override
    public void showAllAds(NewsFeed newsFeed, boolean isDetails, int position, boolean isBrand) {
        // In the list the whole block is seen in the post details, so a tap opens them. In the
        // details themselves nothing more happens.
        if (!isDetails) {
            showNewsFeed(position, newsFeed);
        }
    }

    @Override
    public void showUserProfile(UserPreview user) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.USER, UserForm.createBundle(user)));
        }
    }

    @Override
    public void showClubProfil(ClubPreview club) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB, ClubForm.createBundle(club)));
        }
    }

    /**
     * An advertised product is shown on its own page.
     */
    @Override
    public void showProductProfil(ProductPreview product) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PRODUCT, ProductForm.createBundle(product)));
        }
    }

    @Override
    public void showStartOnApp(NewsFeedContentStartOnApp content) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.START_ON_APP, StartOnAppFragment.createBundle(content)));
        }
    }

    /**
     * A product is bought on its order page, as its own page does.
     */
    @Override
    public void purchaseProduct(ProductPreview product) {
        // Products without a URL are ignored. The URL goes out on the bus, and the second argument
        // is true.
        if (!TextUtils.isEmpty(product.url) && mMultiClicksFilter.isClickEnable()) {
            EventBus.getDefault().post(new OpenUrlEvent(product.url, true));
        }
    }

    @Override
    public void setFollowUser(final UserPreview user, int position, final boolean follow) {
        // The rows are refreshed through notifyAdapter once the server answers.
        followUser(this, getWebServicesModule().provideRestApiUser(), user, follow, this::notifyAdapter);
    }

    /**
     * Follows or unfollows a user of an ads block or a post's author (from the feed or the post
     * details); the rows are refreshed once the server answers, and a failure is told.
     */
    static void followUser(final BaseFragment fragment, RestApiUser restApiUser, final UserPreview user, final boolean follow,
                           final Runnable refresh) {
        // Only one of the two calls is sent, for the requested state.
        if (follow) {
            restApiUser.followUser(new RestApiUser.OnFollowUserListener() {
                @Override
                public void onResult(RestApiUser.ResultCode code) {
                    // The flag is set on the passed UserPreview only after success, then the rows
                    // are redrawn.
                    user.following = true;
                    refresh.run();
                }

                @Override
                public void onFailure(GenericException exception) {
                    // On failure the flag is left as it was. The rows are still redrawn, and the
                    // error is shown as a tip.
                    refresh.run();
                    fragment.showTipMessage(exception, null);
                }
            }, user.id);
        } else {
            restApiUser.unfollowUser(new RestApiUser.OnUnfollowUserListener() {
                @Override
                public void onResult(RestApiUser.ResultCode code) {
                    user.following = false;
                    refresh.run();
                }

                @Override
                public void onFailure(GenericException exception) {
                    refresh.run();
                    fragment.showTipMessage(exception, null);
                }
            }, user.id);
        }
    }

    /**
     * Older comments are read in the post details.
     */
    @Override
    public void loadingPreviousNewsFeedComment(int position, String previousCommentsUrl) {
        // The position is checked against the loaded list before the post is read, and the details
        // screen loads the older comments.
        if (position >= 0 && position < mDataList.size()) {
            showNewsFeed(position, mDataList.get(position));
        }
    }

    @Override
    public void showCommentOverflowMenu(int position, NewsFeedComment newsFeedComment) {
        // Only the logged user's own comment opens the edit screen. For other comments, or a
        // position outside the list, nothing happens.
        if (position >= 0 && position < mDataList.size() && newsFeedComment.author != null
                && newsFeedComment.author.id == User.getLoggedUser().id && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(mDataList.get(position), newsFeedComment)));
        }
    }

    @Override
    public void setLikeNewsFeed(int position, NewsFeed newsFeed, boolean like) {
        // Only the job is queued here. Unlike comment likes, no local field is changed.
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.likePost(newsFeed.id, like));
    }

    @Override
    public void setLikeNewsFeedComment(int position, String newsFeedId, NewsFeedComment newsFeedComment, boolean like, int nbLikes) {
        // The comment's like state and count are updated in place and redrawn before the job is
        // queued, so the row changes at once.
        newsFeedComment.like = like;
        newsFeedComment.nbLikes = nbLikes;
        notifyAdapter();
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.likeComment(newsFeedId, newsFeedComment.id, like));
    }

    /**
     * Replies are written in the post details, with the keyboard open.
     */
    @Override
    public void replyCommentNewsFeed(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        // The comment id and the two true flags open the details on that comment, ready for a
        // reply.
        if (position >= 0 && position < mDataList.size() && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, NewsFeedDetailsActivity.newInstance(NewsFeedDetailsActivity.createBundle(
                    mAuthorName, position, mDataList.get(position), newsFeedComment.id, true, true)));
        }
    }

    @Override
    public void showNewsFeedCommentInteractionDetails(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_COMMENT_LIKES,
                    NewsFeedLikersListFragment.createBundle(newsFeedId, newsFeedComment.id),
                    StringUtils.getNbLikes(newsFeedComment.nbLikes), null));
        }
    }

    // endregion

    // region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopPositionEvent event) {
        // Brings the list back to its first post when the feed tab is left.
        scrollToTopPosition();
    }

    /**
     * A published post goes on top of the feeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.PostNewsFeedEvent event) {
        if (event.mIsSuccessful) {
            // Reloads the list, so a new post appears in its place from the server.
            loadDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.UpdateNewsFeedEvent event) {
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteNewsFeedEvent event) {
        // A failed delete leaves the list as it is.
        if (!event.mSuccessful) {
            return;
        }
        // Nothing changes when the post is not among the loaded pages.
        int index = indexOfNewsFeed(event.mNewsFeedId);
        if (index != -1) {
            mDataList.remove(index);
            // The total is kept at zero or more: 1 becomes 0, and 0 stays 0.
            mNbTotalResponses = Math.max(0, mNbTotalResponses - 1);
            notifyAdapter();
        }
    }

    // endregion
}
