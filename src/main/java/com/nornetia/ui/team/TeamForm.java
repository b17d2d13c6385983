/*
 * Shows one team, passed marshalled in the arguments, and lets the user join or leave it.
 * onViewCreated restores mTeam, then startDataLoading has nothing to fetch and just calls refresh.
 * setJoined sends the join or leave request through RestApiTeam. onJoinChanged then either shows a
 * failure tip, or updates the local team, posts a RefreshTeamEvent and redraws.
 */
package com.nornetia.ui.team;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTeam;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.RefreshTeamEvent;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * A team of a club or a coach: its members and points. The user joins or leaves it here.
 */
public class TeamForm extends ContentPreviewForm {

    public static final String NAME = "TeamForm";
    private static final String TAG = LogUtils.makeLogTag(TeamForm.class);

    private static final String BUNDLE_KEY_TEAM = "team";

    /**
     * Local copy of the team; onJoinChanged edits its joinedAt and nbMembers in place.
     */
    private TeamPreview mTeam;

    public static Bundle createBundle(TeamPreview team) {
        Bundle bundle = new Bundle();
        // Stored as bytes; onViewCreated reads them back with TeamPreview.CREATOR.
        bundle.putByteArray(BUNDLE_KEY_TEAM, ParcelableUtils.marshall(team));
        return bundle;
    }

    public static TeamForm newInstance(Bundle args) {
        TeamForm fragment = new TeamForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restored before super.onViewCreated, so mTeam is set for anything the base setup calls
        // and for startDataLoading just after.
        mTeam = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_TEAM), TeamPreview.CREATOR);
        super.onViewCreated(view, savedInstanceState);
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        refresh();
    }

    @Override
    protected void refreshContent() {
        showImages(mTeam.images);
        showTitle(mTeam.name);
        showSubTitle(getMembersText());
        // For nbPoints 3 this is "3 " followed by the lowercased plural form for 3.
        showDescription(mTeam.nbPoints + " " + getResources().getQuantityString(R.plurals.nb_points, mTeam.nbPoints).toLowerCase());
        showNutrients(null);
        showAuthor(mTeam.author);
    }

    /** The count before the plural's word, as the teams list reads it. */
    private String getMembersText() {
        return mTeam.nbMembers + " " + getResources().getQuantityString(R.plurals.nb_members, mTeam.nbMembers).toLowerCase();
    }

    @Override
    protected void setBottomBarButtons() {
        // Cleared first so buttons from an earlier call, such as join when it no longer applies,
        // don't remain.
        clearBottomBarButtons();
        setBottomBarButton(R.id.bottom_bar_generic2_button, getMembersText(), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.TEAM_MEMBERS,
                        TeamMembersListFragment.createBundle(mTeam), mTeam.name, null));
            }
        });
        // The join/leave button needs an author, because setJoined sends mTeam.author.id.
        if (mTeam.enableAction && mTeam.author != null) {
            // A non-null joinedAt marks membership; isMember is fixed when the button is built, so
            // its tap always asks for the opposite state.
            boolean isMember = mTeam.joinedAt != null;
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(isMember ? R.string.leave : R.string.join), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    setJoined(!isMember);
                }
            });
        }
        refreshBottomBarVisibility();
    }

    private void setJoined(boolean join) {
        RestApiTeam api = getWebServicesModule().provideRestApiTeam();
        if (join) {
            api.joinTeam(new RestApiTeam.OnJoinTeamListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    // Any result other than ERROR counts as success.
                    onJoinChanged(resultCode != RestApiBase.ResultCode.ERROR, true);
                }

                @Override
                public void onFailure(GenericException ex) {
                    LogUtils.LOGE(TAG, "Failed to joinTeam() #" + mTeam.id + " " + ex, ex);
                    onJoinChanged(false, true);
                }
            }, mTeam.author.id, mTeam.id, mTeam.isClubOwner());
        } else {
            api.leaveTeam(new RestApiTeam.OnLeaveTeamListener() {
                @Override
                public void onResult(RestApiBase.ResultCode resultCode) {
                    onJoinChanged(resultCode != RestApiBase.ResultCode.ERROR, false);
                }

                @Override
                public void onFailure(GenericException ex) {
                    LogUtils.LOGE(TAG, "Failed to leaveTeam() #" + mTeam.id + " " + ex, ex);
                    onJoinChanged(false, false);
                }
            }, mTeam.author.id, mTeam.id, mTeam.isClubOwner());
        }
    }

    private void onJoinChanged(boolean isSuccessful, boolean join) {
        // The reply can come after the fragment is detached; then nothing that touches resources
        // or views runs.
        if (!isAdded()) {
            return;
        }
        if (!isSuccessful) {
            showTipMessage(getString(join ? R.string.follow_user_failed : R.string.leave_team_failed));
            return;
        }
        mTeam.joinedAt = join ? new DateTime() : null;
        // Math.max keeps the count at zero or more: 5 becomes 6 on join and 4 on leave, and a
        // leave at 0 stays 0.
        mTeam.nbMembers = Math.max(0, mTeam.nbMembers + (join ? 1 : -1));
        // Other screens holding this team get the updated copy, tagged with this screen's
        // mUniqueId.
        EventBus.getDefault().post(new RefreshTeamEvent(mUniqueId, mTeam));
        refresh();
    }
}
