/*
 * Shows a paged list of teams for one id, with swipe refresh, and lets the user open, join or
 * leave a team from its row. onViewCreated reads the id and club-owner flag from the arguments,
 * and sendRequest passes them to getTeams, whose result goes to treatResponse. Row handlers read
 * teams back from the adapter by index. Join and leave change the row at once, send the request,
 * and undo the change through failedToChangeJoinTeam when the server reports an error. Changes are
 * shared with other lists through RefreshTeamEvent, while TeamNotFoundEvent removes a row and
 * RefreshClubRegisterEvent can close the screen.
 */
package com.nornetia.ui.team;

import static java.net.HttpURLConnection.HTTP_CONFLICT;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.team.TeamsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTeam;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.adapter.ItemTeamAdapter;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshTeamEvent;
import com.nornetia.ui.event.TeamNotFoundEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class TeamsListFragment<T extends DataRanking> extends BaseListFragment<T> implements ItemTeamAdapter.ItemTeamListener {

    private static final String TAG = LogUtils.makeLogTag(TeamsListFragment.class);
    public static final String NAME = "TeamsListFragment";

    /**
     * Built in onViewCreated and read by every row lookup; getTeamFromPosition casts its items to
     * TeamPreview, so it must hold only such items.
     */
    protected HFRecyclerViewAdapter mItemTeamAdapter;

    /**
     * Sent to getTeams and compared with the club id of RefreshClubRegisterEvent; it stays -1 when
     * the fragment has no arguments.
     */
    protected long mDataId = -1;

    /**
     * Sent to getTeams, picks the empty-list subtitle and gates the exit on
     * RefreshClubRegisterEvent; it is false with no arguments and true when the arguments lack the
     * key.
     */
    private boolean mIsClubOwner;

    public static final String BUNDLE_KEY_TEAM_ID = "team_id";
    public static final String BUNDLE_KEY_IS_CLUB_OWNER = "is_club_owner";

    /**
     * Checked by showTeam before it opens a team screen, so rapid repeated taps are filtered.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Public form with search mode off.
     */
    public static Bundle createBundle(long uniqueId, boolean isClubOwner) {
        return createBundle(uniqueId, isClubOwner, false);
    }

    protected static Bundle createBundle(long uniqueId, boolean isClubOwner, boolean isSearchMode) {
        final Bundle bundle = new Bundle();
        // The id is stored under "_long_id" and onViewCreated reads that same key, so both places
        // must change together.
        bundle.putLong("_long_id", uniqueId);
        bundle.putBoolean(BUNDLE_KEY_IS_CLUB_OWNER, isClubOwner);
        // The inherited overload adds the search-mode flag to this same bundle.
        createBundle(bundle, isSearchMode);
        return bundle;
    }

    /**
     * Attaches the given bundle, normally one from createBundle, as the arguments onViewCreated
     * reads.
     */
    public static TeamsListFragment newInstance(Bundle bundle) {
        final TeamsListFragment fragment = new TeamsListFragment<>();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the adapter is built and before any load, because sendRequest
        // sends mDataId and mIsClubOwner.
        Bundle bundle = getArguments();
        if(bundle != null) {
            mDataId = bundle.getLong("_long_id", -1);
            // The default true applies only to a bundle without the key; with no bundle at all the
            // field keeps false.
            mIsClubOwner = bundle.getBoolean(BUNDLE_KEY_IS_CLUB_OWNER, true);
        }
        mItemTeamAdapter = createAdapter();
        setupList(!mIsSearchMode);
        // set adapter
        ((PagingRecyclerView) mListView).setAdapter(mItemTeamAdapter);
        // load data
        if (loadDataAfterOnViewCreated()) {
            // loadDataAfterOnViewCreated returns true, so every view creation starts a delayed
            // load.
            loadDataListWithDelay();
        }
    }

    /**
     * Subclasses may override this to supply another adapter; it gets mUniqueId, the id this
     * fragment stamps on RefreshTeamEvent, and this fragment as the row listener.
     */
    protected HFRecyclerViewAdapter createAdapter() {
        return new ItemTeamAdapter<>(mUniqueId, getContext(), mDataList, this);
    }

    /**
     * Clears the adapter's listeners before the base teardown runs.
     */
    @Override
    public void onDestroyView() {
        // Listener in Adapter
        mItemTeamAdapter.removeListeners();
        // Call super method
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // Full refresh; single-row changes elsewhere use notifyItemChanged instead.
        mItemTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels any earlier get before storing the new call in mNetworkPendingGetRequest, so one
     * list request is pending at a time.
     */
    @Override
    protected void sendRequest(String keyword, String sortDirection, List<UrlParameter> additionalParameterList) {
        // Cancel all get requests done
        cancelPendingGetRequest();
        // Get Data
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTeam().getTeams(new RestApiTeam.OnGetTeamsListener() {
            @Override
            public void onResult( Pagination pagination, TeamsList result) {
                // Callbacks can arrive after the fragment is detached; isAdded skips them then,
                // since treatResponse and getString need an attached fragment.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getTeams()");
                    treatResponse(pagination, result);
                }
            }
            @Override
            public void onFailure(GenericException ex) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getTeams() " + ex.toString(), ex);
                    showLoadingDataFailed(ex);
                }
            }
        }, mDataId, mIsClubOwner, keyword);
    }

    /**
     * Precondition: position is a valid index and the item there is a TeamPreview wrapper,
     * unwrapped by getData.
     */
    protected TeamPreview getTeamFromPosition(int position) {
        return ((TeamPreview) mItemTeamAdapter.getData().get(position)).getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        LogUtils.LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent)");
        // Monitor club
        if (event.mClubMembership == null && mIsClubOwner && mDataId == event.mClubId) {
            exit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTeamEvent event) {
        LogUtils.LOGD(TAG, "RefreshTeamEvent received:");
        // Update list if not send by me
        if (mUniqueId != event.mUniqueId) {
            // Search the team position
            int index = -1;
            int size = mItemTeamAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                TeamPreview team = getTeamFromPosition(i);
                if (event.mTeam.id == team.id) {
                    index = i;
                    break;
                }
            }
            // Update item and notify data changed
            if (index != -1) {
                LogUtils.LOGD(TAG, "Update item list onEvent() on RefreshTeamEvent");
                TeamPreview team = getTeamFromPosition(index);
                // Only joinedAt and nbMembers are copied, the two fields fireJoinTeam changes.
                team.joinedAt = event.mTeam.joinedAt;
                team.nbMembers = event.mTeam.nbMembers;
                mItemTeamAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void showTeam(TeamPreview team) {
        // Taps the filter rejects do nothing.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity
                    .newInstance(GenericActivity.GenericType.TEAM, TeamForm.createBundle(team.getData())));
        }
    }

    @Override
    public void joinTeam(final int position, String teamName) {
        // When offline nothing changes locally and only an error is shown.
        if (NetworkUtils.isConnectivityAvailable()) {
            final TeamPreview team = getTeamFromPosition(position);

            // Send join request
            getWebServicesModule().provideRestApiTeam().joinTeam(new RestApiTeam.OnJoinTeamListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    if (isAdded()) {
                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                            LogUtils.LOGE(TAG, "Failed to joinTeam() #" + team.id);
                            // An ERROR result undoes the local join by re-applying a leave.
                            failedToChangeJoinTeam(position, team, false, getString(R.string.follow_user_failed));
                        } else {
                            LogUtils.LOGD(TAG, "Successful to joinTeam() #" + team.id);
                        }
                    }
                }
                @Override
                public void onFailure(GenericException ex) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to joinTeam() #" + team.id + " " + ex.toString(), ex);
                        // For HTTP 409 Conflict the server's message is shown; any other failure
                        // shows the generic follow-failed string.
                        failedToChangeJoinTeam(position, team, false, (ex.getStatusCode() == HTTP_CONFLICT ? ex.getMessage() : getString(R.string.follow_user_failed)));
                    }
                }
            }, team.author.id, team.id, team.isClubOwner());

            // Update locally without waiting for the response
            fireJoinTeam(position, team, true);
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    @Override
    public void leaveTeam(final int position, String teamName) {
        // Read now and captured by the dialog callbacks below.
        final TeamPreview team = getTeamFromPosition(position);

        // Ask confirmation before leaving
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        // The dialog is held only through a weak reference, so this field does not keep it alive.
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.leave_team_during_join_confirmation, teamName))
                .setPositiveButtonText(getString(R.string.confirm))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // Connectivity is checked at confirmation, not when the dialog opens.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            getWebServicesModule().provideRestApiTeam().leaveTeam(new RestApiTeam.OnLeaveTeamListener() {
                                @Override
                                public void onResult(RestApiBase.ResultCode resultCode) {
                                    if (isAdded()) {
                                        if (resultCode == RestApiBase.ResultCode.ERROR) {
                                            LogUtils.LOGE(TAG, "Failed to leaveTeam() #" + team.id);
                                            // Failure re-applies join, adding the member back and
                                            // setting joinedAt to the current time.
                                            failedToChangeJoinTeam(position, team, true, getString(R.string.leave_team_failed));
                                        } else {
                                            LogUtils.LOGD(TAG, "Successful to leaveTeam() #" + team.id);
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(GenericException ex) {
                                    if (isAdded()) {
                                        LogUtils.LOGE(TAG, "Failed to leaveTeam() #" + team.id + " " + ex.toString(), ex);
                                        failedToChangeJoinTeam(position, team, true, getString(R.string.leave_team_failed));
                                    }
                                }
                            }, team.author.id, team.id, team.isClubOwner());
                            // Local leave is applied right after the request is sent, the same
                            // optimistic pattern as joinTeam.
                            fireJoinTeam(position, team, false);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }
                    @Override
                    public void onNegativeClick() {
                    }
                    @Override
                    public void onCancelClick() {
                    }
                })
                .create());
    }

    /**
     * Revert the local join state and show the error message
     */
    private void failedToChangeJoinTeam(int position, TeamPreview team, boolean join, String errorMessage) {
        // Re-applying the opposite state also posts RefreshTeamEvent, so other lists revert as
        // well.
        fireJoinTeam(position, team, join);
        showTipMessage(errorMessage);
    }

    /**
     * Posts RefreshTeamEvent.
     */
    private void fireJoinTeam(int position, TeamPreview team, boolean join) {
        fireJoinTeam(position, team, join, true);
    }

    /**
     * Edits the TeamPreview in place, so the adapter's item itself changes.
     */
    private void fireJoinTeam(int position, TeamPreview team, boolean join, boolean fireEvent) {
        // integrate locally the join/leave request
        team.joinedAt = (join ? new DateTime() : null);
        // The count is clamped at zero: 3 becomes 4 on join, and 0 stays 0 on leave instead of
        // going to -1.
        team.nbMembers = Math.max(0, team.nbMembers + (join ? 1 : -1));
        // Now update it locally
        mItemTeamAdapter.notifyItemChanged(position);
        // And send event
        if (fireEvent) {
            // The event carries mUniqueId, so this fragment's own RefreshTeamEvent handler ignores
            // it.
            EventBus.getDefault().post(new RefreshTeamEvent(mUniqueId, team));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamNotFoundEvent event) {
        LogUtils.LOGD(TAG, "TeamNotFoundEvent received:");
        // Search position
        int index = -1;
        int size = mItemTeamAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            TeamPreview team = getTeamFromPosition(i);
            if (team.id == event.mId) {
                index = i;
                break;
            }
        }
        // Remove the item
        if (index != -1) {
            // Removes only the first row with that id, then refreshIfNoDataAvailable runs against
            // the shorter list.
            mItemTeamAdapter.removeData(index);
            refreshIfNoDataAvailable();
        }
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected String getNoResultSubTitle() {
        // Chooses the club-owner text or the coach text from mIsClubOwner.
        return getString(mIsClubOwner ? R.string.no_teams_subtitle_club : R.string.no_teams_subtitle_coach);
    }

    /**
     * Fixed at true, so onViewCreated always starts the load.
     */
    private boolean loadDataAfterOnViewCreated() {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected boolean isSwipeEnable() {
        // Returns true whether or not the list is in search mode.
        return true;
    }
}
