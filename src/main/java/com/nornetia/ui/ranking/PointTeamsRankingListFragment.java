/*
 * Lists teams ranked by points in a paging list, with the rows grouped into sections held in
 * ItemRankingTeamAdapter's section map. onViewCreated sets up the list, builds the adapter over
 * mDataList and starts a delayed load. sendRequest fetches either the first page or the given next
 * page, then passes each page to treatResponse after ItemRankingTeamAdapter.builder turns the
 * teams into ranking rows using that map. The map carries across pages and is emptied only when a
 * first page is read again, as after a swipe refresh. Tapping a team opens it in GenericActivity.
 */
package com.nornetia.ui.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.team.TeamsList;
import com.nornetia.model.team.TeamsRankingList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiTeam;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemRankingTeamAdapter;
import com.nornetia.ui.adapter.ItemTeamAdapter;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams ranked by their points, grouped under the club or coach that owns them. A tap on a row
 * opens the team.
 */
public class PointTeamsRankingListFragment extends BaseListFragment<DataRanking> implements ItemTeamAdapter.ItemTeamListener {

    public static final String NAME = "PointTeamsRankingListFragment";

    private static final String TAG = LogUtils.makeLogTag(PointTeamsRankingListFragment.class);

    private ItemRankingTeamAdapter mItemRankingTeamAdapter;

    public static Bundle createBundle() {
        return createBundle(new Bundle(), false);
    }

    public static PointTeamsRankingListFragment newInstance(Bundle bundle) {
        PointTeamsRankingListFragment fragment = new PointTeamsRankingListFragment();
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

        // The adapter is built after setupList and takes mLayoutManager cast to
        // LinearLayoutManager; any other layout manager would throw a ClassCastException here.
        setupList(null, 0, true);
        mItemRankingTeamAdapter = new ItemRankingTeamAdapter(mUniqueId, getContext(), mDataList, (LinearLayoutManager) mLayoutManager);
        mItemRankingTeamAdapter.setListener(this);
        ((PagingRecyclerView) mListView).setAdapter(mItemRankingTeamAdapter);

        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated built the adapter.
        if (mItemRankingTeamAdapter != null) {
            mItemRankingTeamAdapter.removeListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // treatResponse can run before the adapter exists, so a null adapter is skipped.
        if (mItemRankingTeamAdapter != null) {
            mItemRankingTeamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected void sendRequest(final String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The next page url from the pagination is used as is; otherwise the request starts at the
        // teams ranking endpoint.
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl("teams", "ranking");
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTeam().getTeams(new RestApiTeam.OnGetTeamsListener() {
            @Override
            public void onResult(Pagination pagination, TeamsList data) {
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to get teams ranking");
                    // A first page starts the author sections again.
                    if (TextUtils.isEmpty(nextPageUrl)) {
                        // Without this, sections built from an older first load would stay in the
                        // map and mix into the reloaded list.
                        mItemRankingTeamAdapter.getMapSections().clear();
                    }
                    TeamsRankingList rankingList = new TeamsRankingList();
                    // A null response or null items becomes an empty page with a total of 0, so
                    // the builder always gets a list.
                    rankingList.items = data != null && data.items != null ? data.items : new ArrayList<>();
                    rankingList.total = data != null ? data.total : 0;
                    // The same section map is passed for every page and is cleared only for a
                    // first page, so section state built from earlier pages is kept while more
                    // pages load.
                    treatResponse(pagination, ItemRankingTeamAdapter.builder(rankingList, mItemRankingTeamAdapter.getMapSections()));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get teams ranking " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, 0, false, url);
    }

    //region ItemTeamListener

    @Override
    public void showTeam(TeamPreview team) {
        // Repeated taps within the filter's window open only one team screen.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity
                    .newInstance(GenericActivity.GenericType.TEAM, TeamForm.createBundle(team.getData())));
        }
    }

    // A ranking row has no join or leave button: those stay on the team screen.

    @Override
    public void joinTeam(int position, String name) {
    }

    @Override
    public void leaveTeam(int position, String name) {
    }

    //endregion
}
