/*
 * Shows a paged list of people, leaving each subclass to say where the data comes from in
 * sendRequest. onViewCreated reads the optional data id, builds the ItemUserAdapter over
 * mDataList, and starts the first load unless the list is in search mode. Subclasses usually fetch
 * through loadUsers or their own call, with getUsersListListener feeding each page to
 * treatResponse. Taps from the rows return through ItemUserListener. Follow and unfollow calls
 * change the row's following flag on success and redraw the list either way.
 */
package com.nornetia.ui.author.user;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

/**
 * Base of the lists of people (users, coaches, contacts, partners): rows of ItemUserAdapter, a
 * tap opens the profile and the row button follows or unfollows.
 */
public abstract class UsersListFragment<T> extends BaseListFragment<T> implements ItemUserAdapter.ItemUserListener {

    /**
     * Tag used for the error logs of failed loads.
     */
    private static final String TAG = LogUtils.makeLogTag(UsersListFragment.class);

    /**
     * Built in onViewCreated, so it is null until the view exists.
     */
    @SuppressWarnings("rawtypes")
    protected ItemUserAdapter mItemUserAdapter;
    /**
     * Id of the user or club whose people are listed (-1 for none).
     */
    protected long mDataId = -1L;
    /**
     * Controls whether tapping a row opens the profile; see setViewUserProfileEnable.
     */
    private boolean mIsViewUserProfileEnable = true;

    /**
     * @return the adapter of the rows, built on mDataList
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected ItemUserAdapter createAdapter() {
        // Subclasses may return another adapter. The adapter shares mDataList, so notifying it is
        // enough after the list changes.
        return new ItemUserAdapter(mUniqueId, getContext(), mDataList, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The id is read before super.onViewCreated, so it is in place before any base setup runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDataId = arguments.getLong(BaseFragment.BUNDLE_KEY_DATA_ID, -1L);
        }

        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only after super.onViewCreated has set up the list view.
        mItemUserAdapter = createAdapter();
        setupList(!mIsSearchMode);
        // Only a PagingRecyclerView gets the adapter here. Any other list view is left to the
        // subclass.
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemUserAdapter);
        }

        // A search list waits for the query.
        if (isSetupInitView() && !mIsSearchMode && doLoadDataListOnViewCreated()) {
            // Needs all three conditions: the subclass allows the initial load, the list is not
            // searching, and the base still wants a load when the view is created.
            loadDataListWithDelay();
        }
    }

    /**
     * False when the subclass starts the loading itself (for example after a permission).
     */
    protected boolean isSetupInitView() {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        // May be called before onViewCreated has built the adapter.
        if (mItemUserAdapter != null) {
            mItemUserAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads a page of users from this url into the list.
     */
    protected void loadUsers(String url) {
        // Keeping the request in mNetworkPendingGetRequest lets the base list track or cancel it.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersList(getUsersListListener(), url);
    }

    protected RestApiUser.OnGetUsersListListener getUsersListListener() {
        // Each call returns a new listener. Answers that arrive after the fragment is detached are
        // dropped.
        return new RestApiUser.OnGetUsersListListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(Pagination pagination, UsersList data) {
                if (isAdded()) {
                    // UsersList is passed on as the list's DataList<T>.
                    treatResponse(pagination, (DataList<T>) (Object) data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get users " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        };
    }

    protected void showLoadingSpinner(String message) {
        showLoadingSpinner();
    }

    /**
     * Shows the empty state when nothing came (no reload: the source just answered).
     */
    protected void refreshIfNoDataAvailable(boolean fromNetwork) {
        // treatResponse with no pagination and no data puts up the empty state without another
        // request.
        if (mDataList.isEmpty()) {
            treatResponse(null, null);
        }
    }

    protected void addStickyHeader() {
        View header = getStaticHeaderView();
        // Does nothing unless both a header view and the sticky container exist.
        if (header != null && mStickyHeadersList != null) {
            mStickyHeadersList.addView(header);
            mStickyHeadersList.setVisibility(View.VISIBLE);
        }
    }

    protected void removeStickyHeaders() {
        if (mStickyHeadersList != null) {
            mStickyHeadersList.removeAllViews();
            mStickyHeadersList.setVisibility(View.GONE);
        }
    }

    /**
     * False while a tap on a row must not open the profile (contacts not yet on the app).
     */
    protected void setViewUserProfileEnable(boolean enable) {
        mIsViewUserProfileEnable = enable;
    }

    public void onClearSearchQuery() {
        loadDataList(null);
    }

    //region ItemUserListener

    @Override
    public void showUser(DataRanking user) {
        // DataRanking rows that are not UserPreview, and null users, never open a profile.
        if (mIsViewUserProfileEnable && user instanceof UserPreview && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.USER,
                    UserForm.createBundle((UserPreview) user)));
        }
    }

    @Override
    public void joinCoach(int position, String firstname) {
        // Joining or leaving a coach opens that coach's profile. A bad position gives null, which
        // showUser ignores.
        showUser(getUserAt(position));
    }

    @Override
    public void leaveCoach(int position, String firstname) {
        showUser(getUserAt(position));
    }

    @Override
    public void setFollowUser(int position, boolean follow, String firstname) {
        // A position outside the list, or a row that is not a UserPreview, is ignored.
        UserPreview user = getUserAt(position);
        if (user == null) {
            return;
        }
        if (follow) {
            followUser(position, user);
        } else {
            unfollowUser(position, user, null);
        }
    }

    //endregion

    private UserPreview getUserAt(int position) {
        // The instanceof check also rules out null rows.
        if (position >= 0 && position < mDataList.size() && mDataList.get(position) instanceof UserPreview) {
            return (UserPreview) mDataList.get(position);
        }
        return null;
    }

    protected void followUser(final int position, final UserPreview userToFollow) {
        getWebServicesModule().provideRestApiUser().followUser(new RestApiUser.OnFollowUserListener() {
            @Override
            public void onResult(RestApiUser.ResultCode code) {
                // The flag changes only after the server accepts the request.
                userToFollow.following = true;
                refreshRow(position);
            }

            @Override
            public void onFailure(GenericException exception) {
                // On failure the list is redrawn with the unchanged flag so the row shows its
                // former state.
                refreshRow(position);
                showTipMessage(exception, null);
            }
        }, userToFollow.id);
    }

    /**
     * @param reason why the user stops following (may be null)
     */
    protected void unfollowUser(final int position, final UserPreview userToUnfollow, String reason) {
        getWebServicesModule().provideRestApiUser().unfollowUser(new RestApiUser.OnUnfollowUserListener() {
            @Override
            public void onResult(RestApiUser.ResultCode code) {
                userToUnfollow.following = false;
                refreshRow(position);
            }

            @Override
            public void onFailure(GenericException exception) {
                refreshRow(position);
                showTipMessage(exception, null);
            }
        }, userToUnfollow.id);
    }

    /**
     * The whole adapter is notified. The isAdded check covers answers that arrive after the
     * fragment is gone.
     */
    private void refreshRow(int position) {
        if (isAdded() && mItemUserAdapter != null) {
            mItemUserAdapter.notifyDataSetChanged();
        }
    }
}
