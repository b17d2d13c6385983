/*
 * Lists the users who liked a news feed post, or one comment of it, in the paged user list of the
 * base class. The post and comment ids come in through the arguments bundle and choose which likes
 * address is asked for the first page. Later pages follow the address that the previous page gave.
 */
package com.nornetia.ui.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * The people who liked a news feed post, or one of its comments.
 */
public class NewsFeedLikersListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "NewsFeedLikersListFragment";

    private static final String BUNDLE_KEY_NEWSFEED_ID = "newsfeed_id";
    private static final String BUNDLE_KEY_COMMENT_ID = "comment_id";

    private String mNewsFeedId;
    private String mCommentId;

    /**
     * @param commentId the liked comment, null for the likes of the post itself.
     */
    public static Bundle createBundle(String newsFeedId, String commentId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NEWSFEED_ID, newsFeedId);
        bundle.putString(BUNDLE_KEY_COMMENT_ID, commentId);
        return bundle;
    }

    public static NewsFeedLikersListFragment newInstance(Bundle args) {
        NewsFeedLikersListFragment fragment = new NewsFeedLikersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before the superclass setup and the delayed load, so that sendRequest already
            // finds the ids.
            mNewsFeedId = args.getString(BUNDLE_KEY_NEWSFEED_ID);
            mCommentId = args.getString(BUNDLE_KEY_COMMENT_ID);
        }
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // A page request still in flight is dropped first, so two answers never mix in the list.
        cancelPendingGetRequest();
        // A next page address wins over the ids; without one, an empty comment id asks for the
        // post's likes ("newsfeed", id, "likes") and any other id asks for that comment's likes.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            loadUsers(nextPageUrl);
        } else if (TextUtils.isEmpty(mCommentId)) {
            loadUsers(NetworkUtils.getBaseServerUrl("newsfeed", mNewsFeedId, "likes"));
        } else {
            loadUsers(NetworkUtils.getBaseServerUrl("newsfeed", mNewsFeedId, "comments", mCommentId, "likes"));
        }
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }
}
