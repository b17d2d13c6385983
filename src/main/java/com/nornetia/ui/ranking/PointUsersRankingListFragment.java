/*
 * Lists users ranked by points in a paging list, either the whole ranking or only the people the
 * logged user follows, chosen by a Type stored in the arguments. onViewCreated reads that type,
 * builds ItemRankingUserAdapter over mDataList and starts a delayed load. sendRequest fetches each
 * page, and treatUsersResponse passes it on to treatResponse as DataRanking rows. Only showUser
 * acts; the follow and coach callbacks of the row listener do nothing.
 */
package com.nornetia.ui.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.model.DataList;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersRankingList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemRankingUserAdapter;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.R;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * Users ranked by their points, among everybody or among the people the logged user follows. A
 * tap on a row opens the profile.
 */
public class PointUsersRankingListFragment extends BaseListFragment<DataRanking> implements ItemUserAdapter.ItemUserListener {

    public static final String NAME = "PointUsersRankingListFragment";

    private static final String TAG = LogUtils.makeLogTag(PointUsersRankingListFragment.class);

    private static final String BUNDLE_KEY_TYPE = "ranking_type";

    /**
     * Stored in the bundle by ordinal.
     */
    public enum Type {
        /**
         * Because the bundle holds ordinals, reordering these constants changes which type an
         * existing bundle reads back.
         */
        GENERAL,
        FOLLOWING
    }

    /**
     * GENERAL unless the arguments name another type.
     */
    private Type mType = Type.GENERAL;
    protected ItemRankingUserAdapter<DataRanking> mItemRankingUserAdapter;

    public static Bundle createBundle(Type type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TYPE, type.ordinal());
        return createBundle(bundle, false);
    }

    public static PointUsersRankingListFragment newInstance(Bundle bundle) {
        PointUsersRankingListFragment fragment = new PointUsersRankingListFragment();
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
            // values()[ordinal] reverses createBundle. For example, FOLLOWING is stored as 1 and
            // read back as values()[1]. A missing key falls back to GENERAL's ordinal.
            mType = Type.values()[bundle.getInt(BUNDLE_KEY_TYPE, Type.GENERAL.ordinal())];
        }

        // This fragment is the adapter's row listener, so row taps come back to showUser.
        mItemRankingUserAdapter = new ItemRankingUserAdapter<>(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemRankingUserAdapter);

        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before the adapter was built.
        if (mItemRankingUserAdapter != null) {
            mItemRankingUserAdapter.removeListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // Skipped while the adapter is not yet built.
        if (mItemRankingUserAdapter != null) {
            mItemRankingUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        String url = nextPageUrl;
        // Only the first page of the FOLLOWING ranking needs a built url: users/ranking with the
        // parameter type=following. Later pages arrive as nextPageUrl, which is used as is for
        // both types.
        if (TextUtils.isEmpty(url) && mType == Type.FOLLOWING) {
            url = NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users", "ranking"), "type", "following");
        }
        // An empty url gives the general ranking.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersPointRankingList(
                new RestApiUser.OnGetUsersPointRankingListListener() {
                    @Override
                    public void onResult(Pagination pagination, UsersRankingList data) {
                        if (isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to getUsersPointRankingList() " + mType);
                            // The page goes to treatResponse through treatUsersResponse, which
                            // adapts the list type.
                            treatUsersResponse(pagination, data);
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getUsersPointRankingList() " + exception, exception);
                            showLoadingDataFailed(exception);
                        }
                    }
                }, url);
    }

    /**
     * A page of users: each UserPreview is its own ranking row.
     */
    @SuppressWarnings("unchecked")
    protected void treatUsersResponse(Pagination pagination, DataList<UserPreview> data) {
        // The cast is unchecked: generics are erased at runtime, so the list passes through
        // unchanged. Its elements are only tested, as UserPreview, when showUser runs.
        treatResponse(pagination, (DataList<DataRanking>) (Object) data);
    }

    //region ItemUserListener

    @Override
    public void showUser(DataRanking user) {
        // A row that is not a UserPreview is ignored; a UserPreview opens its profile through
        // UserForm in GenericActivity, once per filtered tap.
        if (user instanceof UserPreview && mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.USER,
                    UserForm.createBundle((UserPreview) user)));
        }
    }

    // Ranking rows have no action button: only the tap on the row is used.

    @Override
    public void joinCoach(int position, String firstname) {
    }

    @Override
    public void leaveCoach(int position, String firstname) {
    }

    @Override
    public void setFollowUser(int position, boolean follow, String firstname) {
    }

    //endregion
}
