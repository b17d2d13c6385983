/*
 * Lists the teams of a club or a coach, and sends join and leave requests to one team's members
 * path. The isClubOwner flag picks the first path segment, clubs or coachs, and ownerId fills the
 * next one. Join and leave build the same members URL and differ only in the HTTP verb of the
 * mapping, PUT versus DELETE. All three calls go through onAsyncResponse, report nothing once
 * cancelled, and are returned to the caller.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.StatusError;
import com.nornetia.model.team.TeamsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTeam;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiTeam. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiTeamRetrofit extends RestApiBaseRetrofit implements RestApiTeam {

    private OnGetTeamsListener mOnGetTeamsListener;
    private OnJoinTeamListener mOnJoinTeamListener;
    private OnLeaveTeamListener mOnLeaveTeamListener;

    public RestApiTeamRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * This is a paged read. An empty url builds the owner's teams path. A non-empty url, such as
     * one for a later page, is sent unchanged, and ownerId and isClubOwner are then not used. For
     * example, ownerId 12 with isClubOwner false builds from the segments coachs, 12 and teams.
     */
    @Override
    public Call getTeams(OnGetTeamsListener listener, long ownerId, boolean isClubOwner, String url) {
        mOnGetTeamsListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl(isClubOwner ? "clubs" : "coachs", ownerId, new String[]{"teams"});
        }

        final Call<TeamsList> call = mRestCore.getClient().create(RestApiTeamMapping.class)
                .getTeams(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<TeamsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, TeamsList data) {
                if (!call.isCanceled()) {
                    // The Pagination of the answer goes to the listener along with the team list.
                    mOnGetTeamsListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // Cancellation is checked on the failure paths too, so cancelling the call
                    // also suppresses errors.
                    mOnGetTeamsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetTeamsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Always builds its URL, because unlike getTeams there is no url parameter. With ownerId 3,
     * teamId 8 and isClubOwner true, the segments are clubs, 3, teams, 8 and members.
     * Long.toString is needed because the extra segments form a String array.
     */
    @Override
    public Call joinTeam(OnJoinTeamListener listener, long ownerId, long teamId, boolean isClubOwner) {
        mOnJoinTeamListener = listener;

        String owner = isClubOwner ? "clubs" : "coachs";
        String url = NetworkUtils.getBaseServerUrl(owner, ownerId, new String[]{"teams", Long.toString(teamId), "members"});

        final Call<Void> call = mRestCore.getClient().create(RestApiTeamMapping.class)
                .joinTeam(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    // The PUT answer has no body, so success carries only SUCCESS.
                    mOnJoinTeamListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnJoinTeamListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnJoinTeamListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Mirrors joinTeam on the same members URL. Only the mapping's DELETE verb tells the two
     * requests apart, and success again carries only SUCCESS.
     */
    @Override
    public Call leaveTeam(OnLeaveTeamListener listener, long ownerId, long teamId, boolean isClubOwner) {
        mOnLeaveTeamListener = listener;

        String owner = isClubOwner ? "clubs" : "coachs";
        String url = NetworkUtils.getBaseServerUrl(owner, ownerId, new String[]{"teams", Long.toString(teamId), "members"});

        final Call<Void> call = mRestCore.getClient().create(RestApiTeamMapping.class)
                .leaveTeam(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnLeaveTeamListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnLeaveTeamListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnLeaveTeamListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
