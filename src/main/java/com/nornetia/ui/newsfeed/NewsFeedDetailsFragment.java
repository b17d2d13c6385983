package com.nornetia.ui.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.DataList;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedContentPost;
import com.nornetia.model.newsfeed.NewsFeedContentStartOnApp;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemNewsFeedAdapter;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.startonapp.StartOnAppFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One news feed post with its comments. The post is either given (from a list, with its
 * position there) or fetched by its id (from a notification or a link).
 */
public class NewsFeedDetailsFragment extends BaseListFragment<NewsFeed> implements ItemNewsFeedAdapter.ItemNewsFeedListener {

    private static final String TAG = LogUtils.makeLogTag(NewsFeedDetailsFragment.class);
    public static final String NAME = "NewsFeedDetailsFragment";

    private static final String BUNDLE_KEY_NEWSFEED_ID = "newsfeed_id";
    private static final String BUNDLE_KEY_NEWSFEED = "newsfeed";
    private static final String BUNDLE_KEY_LIST_POSITION = "newsfeed_list_position";
    private static final String BUNDLE_KEY_COMMENT_ID = "newsfeed_comment_id";
    private static final String BUNDLE_KEY_GO_TO_BOTTOM_LIST = "go_to_bottom_list";
    private static final String BUNDLE_KEY_SHOW_KEYBOARD = "show_keyboard";

    private String mNewsFeedId;
    private NewsFeed mNewsFeed;
    private boolean mGoToBottomList;
    private ItemNewsFeedAdapter mAdapter;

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
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeed != null ? newsFeed.id : null);
        return newInstance(bundle, commentId, goToBottomList, showKeyboard);
    }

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
        if (args.containsKey(BUNDLE_KEY_NEWSFEED)) {
            mNewsFeed = ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_NEWSFEED), NewsFeed.CREATOR);
        }
        mGoToBottomList = args.getBoolean(BUNDLE_KEY_GO_TO_BOTTOM_LIST, false);
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ItemNewsFeedAdapter(mUniqueId, getContext(), mDataList, this);
        setupList(false);
        ((PagingRecyclerView) mListView).setAdapter(mAdapter);

        loadDataListWithDelay();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * The post is always read again, so its comments and likes are the latest.
     */
    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getNewsFeed(new RestApiNewsFeed.OnGetNewsFeedListener() {
            @Override
            public void onResult(NewsFeed data) {
                if (isAdded()) {
                    mNewsFeed = data;
                    showNewsFeed();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getNewsFeed() #" + mNewsFeedId + " " + exception, exception);
                    if (mNewsFeed != null) {
                        // The given post is still worth showing.
                        showNewsFeed();
                    } else {
                        showLoadingDataFailed(exception);
                    }
                }
            }
        }, mNewsFeedId);
    }

    private void showNewsFeed() {
        DataList<NewsFeed> list = new DataList<>();
        list.items = new ArrayList<>();
        if (mNewsFeed != null) {
            list.items.add(mNewsFeed);
        }
        treatResponse(null, list);
        if (mGoToBottomList && mListView != null) {
            mListView.scrollToBottomPosition(false);
        }
    }

    /**
     * The details screen gives its touches to the post first; nothing here needs them.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    // MARKS - ROWS

    @Override
    public void showHashTag(String hashTag) {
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
        View anchor = mListView instanceof View ? (View) mListView : getView();
        if (anchor == null || newsFeed.author == null || newsFeed.author.id != User.getLoggedUser().id) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, R.string.editor);
        menu.getMenu().add(0, 2, 1, R.string.delete);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                UIUtils.startActivityFade(this, NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(newsFeed)));
            } else {
                MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.deletePost(newsFeed.id));
                exit();
            }
            return true;
        });
        menu.show();
    }

    @Override
    public void shareNewsFeed(int position, NewsFeed newsFeed) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A text post shares its message; the others their author.
        String text = newsFeed.content instanceof NewsFeedContentPost ? ((NewsFeedContentPost) newsFeed.content).message
                : newsFeed.author != null ? newsFeed.author.getAuthorFullName() : "";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.main_menu_item_news_feed)));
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
    }

    @Override
    public void purchaseProduct(ProductPreview product) {
    }

    @Override
    public void showStartOnApp(NewsFeedContentStartOnApp content) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.START_ON_APP, StartOnAppFragment.createBundle(content)));
        }
    }

    @Override
    public void setFollowUser(UserPreview user, int position, boolean follow) {
        showUserProfile(user);
    }

    @Override
    public void loadingPreviousNewsFeedComment(int position, String previousCommentsUrl) {
        loadDataList();
    }

    @Override
    public void showCommentOverflowMenu(int position, NewsFeedComment newsFeedComment) {
        if (mNewsFeed != null && newsFeedComment.author != null && newsFeedComment.author.id == User.getLoggedUser().id
                && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(mNewsFeed, newsFeedComment)));
        }
    }

    @Override
    public void setLikeNewsFeedComment(int position, String newsFeedId, NewsFeedComment newsFeedComment, boolean like, int nbLikes) {
        newsFeedComment.like = like;
        newsFeedComment.nbLikes = nbLikes;
        notifyAdapter();
    }

    @Override
    public void replyCommentNewsFeed(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        if (newsFeedComment.author != null) {
            showTipMessage(newsFeedComment.author.getAuthorFullName());
        }
    }

    @Override
    public void showNewsFeedCommentInteractionDetails(int position, String newsFeedId, NewsFeedComment newsFeedComment) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_COMMENT_LIKES,
                    NewsFeedLikersListFragment.createBundle(newsFeedId, newsFeedComment.id), getResources().getQuantityString(R.plurals.nb_likes, newsFeedComment.nbLikes, newsFeedComment.nbLikes), null));
        }
    }

    // MARKS - EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.UpdateNewsFeedEvent event) {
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
}
