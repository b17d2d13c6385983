/*
 * Shows one news feed post as the header of its comment list, with a footer for writing a comment.
 * sendRequest always fetches the post again by id, then loadComments(null) asks for the latest
 * page of comments. showComments turns each page oldest first and puts a row carrying the
 * next-page URL above it; tapping that row calls loadComments with the URL, and the answer takes
 * the row's place. Posting, liking and deleting go through background jobs, and their events come
 * back on the main thread to reload. The adapter is created on the first showNewsFeed, so
 * notifyAdapter does nothing before a post is shown.
 */
package com.nornetia.ui.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedCommentsList;
import com.nornetia.model.newsfeed.NewsFeedContentStartOnApp;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemNewsFeedAdapter;
import com.nornetia.ui.adapter.ItemNewsFeedCommentAdapter;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.startonapp.StartOnAppFragment;
import com.nornetia.ui.dialog.NewsFeedCommentDialogFragment;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One news feed post with its comments. The post is either given (from a list, with its
 * position there) or fetched by its id (from a notification or a link). The latest page of
 * comments shows under the post, older pages come on demand above it, and the footer adds one.
 */
public class NewsFeedDetailsFragment extends BaseListFragment<NewsFeedComment> implements ItemNewsFeedAdapter.ItemNewsFeedListener {

    private static final String TAG = LogUtils.makeLogTag(NewsFeedDetailsFragment.class);
    public static final String NAME = "NewsFeedDetailsFragment";

    private static final String BUNDLE_KEY_NEWSFEED_ID = "newsfeed_id";
    private static final String BUNDLE_KEY_NEWSFEED = "newsfeed";
    private static final String BUNDLE_KEY_LIST_POSITION = "newsfeed_list_position";
    private static final String BUNDLE_KEY_COMMENT_ID = "newsfeed_comment_id";
    private static final String BUNDLE_KEY_GO_TO_BOTTOM_LIST = "go_to_bottom_list";
    private static final String BUNDLE_KEY_SHOW_KEYBOARD = "show_keyboard";

    /**
     * Every request and job uses this id; it is null when the post given to newInstance was null.
     */
    private String mNewsFeedId;
    private NewsFeed mNewsFeed;
    /**
     * -1 when the post was opened by id rather than from a list.
     */
    private int mListPosition;
    private String mCommentId;
    /**
     * Read only when the latest page arrives; posting a comment sets it so the new comment is
     * scrolled into view.
     */
    private boolean mGoToBottomList;
    private ItemNewsFeedCommentAdapter mAdapter;
    private View mCommentFooter;
    private AppCompatEditText mCommentEditText;
    private View mSendCommentButton;

    public static NewsFeedDetailsFragment newInstance(String newsFeedId, String commentId, boolean goToBottomList, boolean showKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeedId);
        return newInstance(bundle, commentId, goToBottomList, showKeyboard);
    }

    /**
     * @param position the position of the post in the list it was opened from.
     */
    public static NewsFeedDetailsFragment newInstance(int position, NewsFeed newsFeed, String commentId, boolean goToBottomList, boolean showKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_LIST_POSITION, position);
        bundle.putByteArray(BUNDLE_KEY_NEWSFEED, ParcelableUtils.marshall(newsFeed));
        // Both constructors end with the id in the bundle, so either way the post is fetched again
        // by id.
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeed != null ? newsFeed.id : null);
        return newInstance(bundle, commentId, goToBottomList, showKeyboard);
    }

    /**
     * Adds the flags common to both entry points to the bundle already started.
     */
    private static NewsFeedDetailsFragment newInstance(Bundle bundle, String commentId, boolean goToBottomList, boolean showKeyboard) {
        bundle.putString(BUNDLE_KEY_COMMENT_ID, commentId);
        bundle.putBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, goToBottomList);
        bundle.putBoolean(BUNDLE_KEY_SHOW_KEYBOARD, showKeyboard);
        NewsFeedDetailsFragment fragment = new NewsFeedDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mNewsFeedId = args.getString(BUNDLE_KEY_NEWSFEED_ID);
        // A post opened by id has no stored bytes, so mNewsFeed stays null until the first answer.
        if (args.containsKey(BUNDLE_KEY_NEWSFEED)) {
            mNewsFeed = ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_NEWSFEED), NewsFeed.CREATOR);
        }
        mListPosition = args.getInt(BUNDLE_KEY_LIST_POSITION, -1);
        mCommentId = args.getString(BUNDLE_KEY_COMMENT_ID);
        mGoToBottomList = args.getBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, false);
        // The arguments are read before super.onViewCreated.
        super.onViewCreated(view, savedInstanceState);

        // Older comments come from their own row, not from scrolling.
        setupList(false);

        mCommentFooter = view.findViewById(R.id.comment_footer);
        mCommentEditText = view.findViewById(R.id.comment_message);
        mSendCommentButton = view.findViewById(R.id.comment_send_button);
        mSendCommentButton.setOnClickListener(v -> sendComment());

        // A post passed in shows at once, before its fresh copy arrives.
        if (mNewsFeed != null) {
            showNewsFeed();
        }
        // The keyboard opens only after the footer views have been looked up.
        if (args.getBoolean(BUNDLE_KEY_SHOW_KEYBOARD, false)) {
            showCommentKeyboard();
        }

        loadDataListWithDelay();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newsfeed_details;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        // Null until a post has been shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * The post is always read again, so its likes are the latest, then its latest comments.
     */
    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Drops a load still in progress, for example when the user swipes to refresh twice; the
        // same field also tracks comment requests.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getNewsFeed(new RestApiNewsFeed.OnGetNewsFeedListener() {
            @Override
            public void onResult(NewsFeed data) {
                if (isAdded()) {
                    // The fresh copy replaces any post passed in, so likes and counts are current.
                    mNewsFeed = data;
                    showNewsFeed();
                    loadComments(null);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getNewsFeed() #" + mNewsFeedId + " " + exception, exception);
                    if (mNewsFeed != null) {
                        // The given post is still worth showing.
                        showNewsFeed();
                        loadComments(null);
                    } else {
                        // No post to fall back on, so the whole screen shows the loading error.
                        showLoadingDataFailed(exception);
                    }
                }
            }
        }, mNewsFeedId);
    }

    /**
     * The post heads the list; the footer is there while the post takes comments.
     */
    private void showNewsFeed() {
        // The first call builds the adapter with the post, its list position and the comment id;
        // later calls only replace the header.
        if (mAdapter == null) {
            mAdapter = new ItemNewsFeedCommentAdapter(mUniqueId, getContext(), mDataList, this, mListPosition, mNewsFeed, mCommentId);
            ((PagingRecyclerView) mListView).setAdapter(mAdapter);
        } else {
            mAdapter.updateHeaderViewItem(mNewsFeed);
        }
        // The footer is hidden when the post has comments disabled.
        mCommentFooter.setVisibility(mNewsFeed.disableComments ? View.GONE : View.VISIBLE);
        mDefaultView.adviseDataTreatment(true);
    }

    /**
     * @param url the page of older comments asked from its row; null for the latest page.
     */
    private void loadComments(final String url) {
        // Stored in the shared pending field, so a later sendRequest cancels this request too.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getNewsFeedCommentsList(new RestApiNewsFeed.OnGetNewsFeedCommentsListListener() {
            @Override
            public void onResult(Pagination pagination, NewsFeedCommentsList data) {
                if (isAdded()) {
                    showComments(url, pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getNewsFeedCommentsList() #" + mNewsFeedId + " " + exception, exception);
                    // For an older page, the row's loading state is reset so it can be tapped
                    // again; for the latest page url is null and this finds nothing.
                    int previousPosition = indexOfPreviousComments(url);
                    if (previousPosition >= 0) {
                        mDataList.get(previousPosition).isLoadingStateInProgress = false;
                        notifyAdapter();
                    }
                    stopSwipeAnimation();
                    showTipMessage(exception != null ? exception.getMessage() : null, getString(R.string.loading_data_failed_title));
                }
            }
        }, mNewsFeedId, url);
    }

    /**
     * A page comes latest first: it is shown oldest first, under a row that loads the page before
     * it when there is one. The latest page replaces the comments; an older one replaces its row.
     */
    private void showComments(String url, Pagination pagination, NewsFeedCommentsList data) {
        ArrayList<NewsFeedComment> page = new ArrayList<>();
        // A row is added only when the server gives a next page. For example, a page of c5, c4, c3
        // with a next URL becomes [row(next), c3, c4, c5].
        if (pagination != null && !pagination.isLast && !TextUtils.isEmpty(pagination.next)) {
            NewsFeedComment previousComments = new NewsFeedComment();
            previousComments.previousCommentsUrl = pagination.next;
            page.add(previousComments);
        }
        if (data != null && data.items != null) {
            ArrayList<NewsFeedComment> comments = new ArrayList<>(data.items);
            Collections.reverse(comments);
            page.addAll(comments);
        }

        // Continuing the example, tapping row(next) over a page of c2, c1, c0 with no further page
        // turns [row(next), c3, c4, c5] into [c0, c1, c2, c3, c4, c5]. The latest page, or an
        // older page whose row is no longer in the list, replaces the whole list instead.
        int previousPosition = indexOfPreviousComments(url);
        if (previousPosition >= 0) {
            mDataList.remove(previousPosition);
            mDataList.addAll(previousPosition, page);
        } else {
            mDataList.clear();
            mDataList.addAll(page);
        }
        stopSwipeAnimation();
        notifyAdapter();
        mListView.onFinishLoading(false);
        mDefaultView.adviseDataTreatment(true);

        // Only the latest page scrolls, so loading older comments keeps the user's place.
        if (url == null && mGoToBottomList) {
            mListView.scrollToBottomPosition(false);
        }
    }

    /**
     * A null url returns -1 at once; otherwise the first row whose previousCommentsUrl equals url
     * is returned.
     */
    private int indexOfPreviousComments(String url) {
        if (url != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (url.equals(mDataList.get(i).previousCommentsUrl)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void sendComment() {
        // A null text counts as empty, and trimming makes a message of only spaces count as empty
        // too.
        String message = mCommentEditText.getText() != null ? mCommentEditText.getText().toString().trim() : "";
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(mNewsFeedId) || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Until the job answers, so a comment goes once.
        mSendCommentButton.setEnabled(false);
        // The message is formatted before the job takes it; the result comes back as a
        // PostNewsFeedCommentEvent.
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.postComment(mNewsFeedId, StringUtils.formatNewsFeedCommentMessage(message)));
    }

    private void showCommentKeyboard() {
        mCommentEditText.requestFocus();
        UIUtils.showKeyboard(mCommentEditText, getContext());
    }

    /**
     * The details screen gives its touches to the post first; nothing here needs them.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always returns false, so every touch is left to the caller.
        return false;
    }

    // MARKS - ROWS

    @Override
    public void showHashTag(String hashTag) {
        // Each navigation below goes through the click filter, so a double tap opens one screen.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                    NewsFeedFragment.createBundle(hashTag), hashTag, null));
        }
    }

    @Override
    public void showNewsFeed(int position, NewsFeed newsFeed) {
        // Already shown.
    }

    @Override
    public void showNewsFeedOverflowMenu(int position, NewsFeed newsFeed) {
        NewsFeedListFragment.showOptions(this, position, newsFeed, this::exit);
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
        // requireContext throws if the fragment is detached.
        startActivity(NewsFeedListFragment.createShareChooser(requireContext(), newsFeed));
    }

    @Override
    public void showAllAds(NewsFeed newsFeed, boolean isDetails, int position, boolean isBrand) {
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

    @Override
    public void showProductProfil(ProductPreview product) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PRODUCT, ProductForm.createBundle(product)));
        }
    }

    /**
     * A product is bought on its order page, as its own page does.
     */
    @Override
    public void purchaseProduct(ProductPreview product) {
        if (!TextUtils.isEmpty(product.url) && mMultiClicksFilter.isClickEnable()) {
            EventBus.getDefault().post(new OpenUrlEvent(product.url, true));
        }
    }

    @Override
    public void showStartOnApp(NewsFeedContentStartOnApp content) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.START_ON_APP, StartOnAppFragment.createBundle(content)));
        }
    }

    @Override
    public void setFollowUser(UserPreview user, int position, boolean follow) {
        // The row is redrawn through notifyAdapter once the follow call reports back.
        NewsFeedListFragment.followUser(this, getWebServicesModule().provideRestApiUser(), user, follow, this::notifyAdapter);
    }

    @Override
    public void loadingPreviousNewsFeedComment(int position, String previousCommentsUrl) {
        // The row's URL matches the one indexOfPreviousComments looks for, so the answer takes
        // that row's place.
        loadComments(previousCommentsUrl);
    }

    /**
     * The comment's author edits or deletes it; the post's author deletes or reports it; any other
     * member reports it.
     */
    @Override
    public void showCommentOverflowMenu(int position, NewsFeedComment newsFeedComment) {
        // Without the post or the comment's author, no menu is built.
        if (mNewsFeed == null || newsFeedComment.author == null || getActivity() == null) {
            return;
        }
        // One flag combines comment author or post author, the other is comment author alone; a
        // member who is neither gets neither flag.
        boolean isCommentAuthor = newsFeedComment.author.id == User.getLoggedUser().id;
        boolean isPostAuthor = mNewsFeed.author != null && mNewsFeed.author.id == User.getLoggedUser().id;
        new NewsFeedCommentDialogFragment.Builder(getActivity(), newsFeedComment.author, isCommentAuthor || isPostAuthor,
                isCommentAuthor, true).setOnActionDialogSelectedListener(choice -> {
            switch (NewsFeedCommentDialogFragment.getAction(choice)) {
                case MODIFY:
                    UIUtils.startActivityFade(this, NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(mNewsFeed, newsFeedComment)));
                    break;
                case DELETE:
                    // The comment leaves the list at once; the job deletes it on the server
                    // afterwards.
                    mDataList.remove(newsFeedComment);
                    notifyAdapter();
                    MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.deleteComment(mNewsFeedId, newsFeedComment.id));
                    break;
                case REPORT:
                    NewsFeedListFragment.report(getActivity(), mNewsFeedId, newsFeedComment.id);
                    break;
            }
        }).create();
    }

    @Override
    public void setLikeNewsFeed(int position, NewsFeed newsFeed, boolean like) {
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.likePost(newsFeed.id, like));
    }

    @Override
    public void setLikeNewsFeedComment(int position, String newsFeedId, NewsFeedComment newsFeedComment, boolean like, int nbLikes) {
        // The row shows the new like state and the count the row computed before the job confirms
        // it.
        newsFeedComment.like = like;
        newsFeedComment.nbLikes = nbLikes;
        notifyAdapter();
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.likeComment(newsFeedId, newsFeedComment.id, like));
    }

    @Override
    public void replyCommentNewsFeed(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        showCommentKeyboard();
    }

    @Override
    public void showNewsFeedCommentInteractionDetails(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_COMMENT_LIKES,
                    NewsFeedLikersListFragment.createBundle(newsFeedId, newsFeedComment.id), StringUtils.getNbLikes(newsFeedComment.nbLikes), null));
        }
    }

    // MARKS - EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.UpdateNewsFeedEvent event) {
        // Any successful post update reloads the post and the latest comments.
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.UpdateNewsFeedCommentEvent event) {
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    /**
     * The new comment is the latest, so the latest page is read again and shown to its end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.PostNewsFeedCommentEvent event) {
        // Events for other posts are ignored, leaving this footer as it is.
        if (!TextUtils.equals(event.mNewsFeedId, mNewsFeedId)) {
            return;
        }
        // The button is enabled again whether the job succeeded or failed.
        mSendCommentButton.setEnabled(true);
        if (event.mIsSuccessful) {
            mCommentEditText.setText(null);
            // Set so showComments scrolls to the new comment at the bottom.
            mGoToBottomList = true;
            loadComments(null);
        } else {
            showTipMessage(getString(R.string.news_feed_comment_sending_failed));
        }
    }
}
