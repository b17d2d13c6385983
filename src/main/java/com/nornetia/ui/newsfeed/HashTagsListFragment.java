/*
 * Lists hashtags in a paging recycler view built on BaseListFragment. When the view is created, an
 * adapter is built, the list is set up, and a click handler opens a news feed filtered by the
 * tapped tag. Loading then starts after a delay. sendRequest issues one of two getHashTagsList
 * calls depending on mIsSearchMode, and hands the results to treatResponse or failures to
 * showLoadingDataFailed. Empty-state texts vary with search mode and the logged user's gender.
 */
package com.nornetia.ui.newsfeed;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.newsfeed.HashTag;
import com.nornetia.model.newsfeed.HashTagsList;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemHashTagAdapter;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

public class HashTagsListFragment extends BaseListFragment<HashTag> {

    public static final String NAME = HashTagsListFragment.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(HashTagsListFragment.class);

    private ItemHashTagAdapter mItemHashTagAdapter;

    /* Static Methods */

    public static Bundle createBundle(boolean refresh) {
        // Only the base class refresh flag is put in a fresh bundle; this screen needs no other
        // arguments.
        return BaseListFragment.createBundle(new Bundle(), refresh);
    }

    public static HashTagsListFragment newInstance(Bundle args) {
        HashTagsListFragment fragment = new HashTagsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* Activity Override Methods */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here rather than earlier because it needs mUniqueId, the context and mDataList,
        // which are only available once the view exists; setAdapter below depends on it.
        mItemHashTagAdapter = new ItemHashTagAdapter(mUniqueId, getContext(), mDataList);

        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemHashTagAdapter);

        ((PagingRecyclerView) mListView).setOnItemClickListener((position, view1) -> {
            // Positions outside the adapter's current data are ignored, so a click at position 5
            // while only 3 tags are loaded does nothing instead of throwing.
            if (mItemHashTagAdapter.getData().size() > position && position >= 0) {
                String name = mItemHashTagAdapter.getData().get(position).name;
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST, NewsFeedFragment.createBundle(name)));
            }
        });

        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before the base teardown, while the adapter is still attached.
        mItemHashTagAdapter.removeListeners();
        super.onDestroyView();
    }

    /* Interface Implementation */

    @Override
    protected void notifyAdapter() {
        mItemHashTagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(String keywords, String query, List<UrlParameter> filters) {
        // Outside search mode only keywords are sent; in search mode any pending request is
        // cancelled first, so a reply for an older query cannot be treated after the new one.
        if (!mIsSearchMode) {
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getHashTagsList(new RestApiNewsFeed.OnGetHashTagsListListener() {
                @Override
                public void onResult(Pagination pagination, HashTagsList response) {
                    // Replies can come back after the fragment is detached; this check stops them
                    // from touching views or resources then.
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Successful to getTrendHashTagsList() by trend");

                        // The response is turned into list items, and the pagination is passed
                        // along so the base class can handle further pages.
                        treatResponse(pagination, response.toDataList());
                    }
                }

                @Override
                public void onFailure(GenericException ex) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getItemsList() by name searching by trend " + ex.toString(), ex);

                        showLoadingDataFailed(ex);
                    }
                }
            }, keywords);
        } else {
            cancelPendingGetRequest();

            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNewsFeed().getHashTagsList(new RestApiNewsFeed.OnGetHashTagsListListener() {
                @Override
                public void onResult(Pagination pagination, HashTagsList response) {
                    // Same guard as the other branch, applied to search replies.
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Successful to getTrendHashTagsList() by query=" + query);

                        treatResponse(pagination, response.toDataList());
                    }
                }

                @Override
                public void onFailure(GenericException ex) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getItemsList() by name searching by query=" + query + " " + ex.toString(), ex);

                        showLoadingDataFailed(ex);
                    }
                }
            }, keywords, query);
        }
    }

    @Override
    public void onStartSearchQuery(String query) {
        // Typed searches go through the base loading path with the query.
        loadDataList(query);
    }

    /* Getters / Setters */

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.search_hashtags_by_query_title);
    }

    @Override
    protected String getDefaultSubTitle() {
        return getString(R.string.search_hashtags_by_query_subtitle);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.search_hashtag_by_query_no_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        // In search mode one fixed text is used; otherwise the text depends on gender, with every
        // gender other than MALE getting the female wording.
        if (mIsSearchMode) {
            return getString(R.string.search_hashtag_by_query_no_result_subtitle);
        }

        return User.getLoggedUserGender() == Gender.MALE ? getString(R.string.popular_hashtags_male_no_result_subtitle) : getString(R.string.popular_hashtags_female_no_result_subtitle);
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected int getInitIcon() {
        return R.drawable.ic_big_search;
    }

}
