package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.team.TeamsList;
import com.nornetia.network.error.GenericException;

/**
 * Teams of a club or a coach. isClubOwner tells which kind of owner the id names.
 */
public interface RestApiTeam extends RestApiBase {

    /**
     * An empty url asks for the first page of the owner's teams.
     */
    Object getTeams(OnGetTeamsListener listener, long ownerId, boolean isClubOwner, String url);

    Object joinTeam(OnJoinTeamListener listener, long ownerId, long teamId, boolean isClubOwner);

    Object leaveTeam(OnLeaveTeamListener listener, long ownerId, long teamId, boolean isClubOwner);

    interface OnGetTeamsListener {

        void onResult(@NonNull Pagination pagination, TeamsList data);

        void onFailure(GenericException exception);

    }

    interface OnJoinTeamListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnLeaveTeamListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
