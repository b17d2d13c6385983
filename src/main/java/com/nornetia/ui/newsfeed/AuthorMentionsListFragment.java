/*
 * Shows people to mention while an "@" token is typed. loadData requests users matching the
 * token's keyword: the members of a club when a club id is given, otherwise all users. It refills
 * the mAuthors list the adapter shows and hands the same users to the listener as a
 * SuggestionsResult for that token. The list view is built in code instead of inflated, and
 * tapping a row passes that user to the listener's insertMention. Each loadData cancels the
 * pending request before sending its own, and the listener is held through a WeakReference, so the
 * fragment does not keep it reachable.
 */
package com.nornetia.ui.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemAuthorMentionAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.mention.MentionSuggestionsResultListener;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Suggestions shown under a post or a comment while an author is mentioned with "@": the people
 * whose name matches the typed text, the members of the club when the post is a club's. A tap
 * inserts the mention.
 */
public class AuthorMentionsListFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(AuthorMentionsListFragment.class);
    public static final String NAME = "AuthorMentionsListFragment";

    private static final String BUNDLE_KEY_CLUB_ID = "club_id";
    private static final String BUNDLE_KEY_IS_CLUB_MANAGER = "is_club_manager";

    private PagingRecyclerView mListView;
    private ItemAuthorMentionAdapter mAdapter;
    /**
     * Final and refilled in place on each answer; the click handler reads it by position.
     */
    private final ArrayList<Author> mAuthors = new ArrayList<>();
    /**
     * The referent can be cleared at any time, so every use checks get() for null.
     */
    private WeakReference<MentionSuggestionsResultListener> mListener;

    public static AuthorMentionsListFragment newInstance(long clubId, boolean amIClubManager) {
        AuthorMentionsListFragment fragment = new AuthorMentionsListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_CLUB_ID, clubId);
        bundle.putBoolean(BUNDLE_KEY_IS_CLUB_MANAGER, amIClubManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // Not inflated: the list is built in inflateView.
        return R.layout.fragment_data_recyclerview;
    }

    /**
     * The suggestions are a bare list placed in the host's mentions container.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Built here, so mListView is set before onViewCreated configures it.
        mListView = new PagingRecyclerView(inflater.getContext());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ItemAuthorMentionAdapter(mUniqueId, getContext(), mAuthors);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);
        // The bounds check covers taps on positions that no longer exist after the list was
        // refilled; only UserPreview entries can be inserted, since the list holds any Author.
        mListView.setOnItemClickListener((position, isLongClick) -> {
            MentionSuggestionsResultListener listener = mListener != null ? mListener.get() : null;
            if (listener != null && position >= 0 && position < mAuthors.size() && mAuthors.get(position) instanceof UserPreview) {
                listener.insertMention((UserPreview) mAuthors.get(position));
            }
        });
    }

    /**
     * Looks for the authors matching the typed token; the listener gets them as suggestions.
     *
     * @param clubId the club whose members are suggested, -1 for everyone.
     */
    public void loadData(long clubId, String newsFeedId, QueryToken queryToken, MentionSuggestionsResultListener listener) {
        // Replaced on each call, so answers go to the most recent caller.
        mListener = new WeakReference<>(listener);
        cancel();

        String keyword = queryToken.getKeywords();
        // For example, clubId 42 requests clubs/42/members and -1 requests users; a keyword such
        // as "ann" then adds keyword=ann, and an empty keyword leaves the list unfiltered.
        String url = clubId != -1 ? NetworkUtils.getBaseServerUrl("clubs", clubId, "members") : NetworkUtils.getBaseServerUrl("users");
        if (!TextUtils.isEmpty(keyword)) {
            url = NetworkUtils.formatUrlParameters(url, "keyword", keyword);
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersList(new RestApiUser.OnGetUsersListListener() {
            @Override
            public void onResult(Pagination pagination, UsersList data) {
                // An answer arriving after the fragment left its host is dropped.
                if (!isAdded()) {
                    return;
                }
                mAuthors.clear();
                // A null answer or null items still clears the list and sends an empty result, so
                // stale suggestions disappear.
                ArrayList<UserPreview> users = new ArrayList<>();
                if (data != null && data.items != null) {
                    users.addAll(data.items);
                    mAuthors.addAll(data.items);
                }
                mAdapter.notifyDataSetChanged();
                // Read again here because the referent may have been cleared while the request
                // ran.
                MentionSuggestionsResultListener target = mListener != null ? mListener.get() : null;
                if (target != null) {
                    target.onReceiveMentionsSuggestion(new SuggestionsResult(queryToken, users));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                // On failure the previous suggestions stay on screen and the listener gets
                // nothing.
                LogUtils.LOGE(TAG, "Failed to get the authors to mention " + exception, exception);
            }
        }, url);
    }

    /**
     * Drops the search in progress, so a late answer does not show the list again.
     */
    public void cancel() {
        // It goes through the shared pending-request field, so whichever request is current is the
        // one dropped.
        cancelPendingGetRequest();
    }
}
