package com.nornetia.network.retrofit;

import com.nornetia.model.team.TeamsList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Call management of the team API through retrofit.
 */
/* package */ interface RestApiTeamMapping {

    @GET
    Call<TeamsList> getTeams(@Url String url);

    @PUT
    Call<Void> joinTeam(@Url String url);

    @DELETE
    Call<Void> leaveTeam(@Url String url);

}
