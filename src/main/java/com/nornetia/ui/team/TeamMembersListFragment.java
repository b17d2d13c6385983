/*
 * Lists the members of one team through the users-list base. createBundle flattens the team into
 * its id, owner id and owner kind. onViewCreated reads them back before the base setup and starts
 * loading. sendRequest builds the first page's URL under the owner, or follows a next-page URL.
 */
package com.nornetia.ui.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * The members of a team.
 */
public class TeamMembersListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "TeamMembersListFragment";

    private static final String BUNDLE_KEY_TEAM_ID = "team_id";
    private static final String BUNDLE_KEY_OWNER_ID = "owner_id";
    private static final String BUNDLE_KEY_IS_CLUB_OWNER = "is_club_owner";

    private long mTeamId;
    private long mOwnerId;
    private boolean mIsClubOwner;

    public static Bundle createBundle(TeamPreview team) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_TEAM_ID, team.id);
        // The members sit under the team's club or coach, where joining and leaving put them.
        bundle.putLong(BUNDLE_KEY_OWNER_ID, team.author != null ? team.author.getId() : -1L);
        bundle.putBoolean(BUNDLE_KEY_IS_CLUB_OWNER, team.isClubOwner());
        return createBundle(bundle, false);
    }

    public static TeamMembersListFragment newInstance(Bundle args) {
        TeamMembersListFragment fragment = new TeamMembersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing values fall back to -1, as createBundle does for a team without author.
        mTeamId = getArguments().getLong(BUNDLE_KEY_TEAM_ID, -1);
        mOwnerId = getArguments().getLong(BUNDLE_KEY_OWNER_ID, -1);
        mIsClubOwner = getArguments().getBoolean(BUNDLE_KEY_IS_CLUB_OWNER);
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any pending request is cancelled first so only the latest one loads.
        cancelPendingGetRequest();
        // A non-empty nextPageUrl is used as is; otherwise, for club owner 12 and team 34, the URL
        // comes from getBaseServerUrl("clubs", 12, ["teams", "34", "members"]), and a coach owner
        // uses "coachs".
        loadUsers(!TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl(mIsClubOwner ? "clubs" : "coachs", mOwnerId,
                new String[]{"teams", Long.toString(mTeamId), "members"}));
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
