/*
 * Maps the connector requests under users/me as Retrofit methods. A connector is added with PUT
 * and removed with DELETE on the same id path, the Google Fit sync marker is read and written at
 * one last_update path, and Google Fit data is uploaded with POST. Only the accuniq report returns
 * a body.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.connector.ConnectorContext;
import com.nornetia.model.connector.LastUpdate;
import com.nornetia.model.connector.RawDataParams;
import com.nornetia.model.connector.SetDataParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Call management of the connectors API (Google Fit, scales) through retrofit.
 */
/* package */ interface RestApiConnectorMapping {

    // ConnectorJob passes the connector's id (ItemConnector.id) where RestApiConnector names it userId
    @PUT("users/me/connectors/{id}")
    Call<Void> addConnector(@Path("id") long connectorId, @Body ConnectorContext context);

    @DELETE("users/me/connectors/{id}")
    Call<Void> removeConnector(@Path("id") long connectorId);

    @GET("users/me/connectors/googlefit/last_update")
    Call<LastUpdate> getLastUpdate();

    /**
     * PUT stores the given LastUpdate at the same path that getLastUpdate reads.
     */
    @PUT("users/me/connectors/googlefit/last_update")
    Call<Void> setLastUpdate(@Body LastUpdate lastUpdate);

    @POST("users/me/connectors/googlefit/data")
    Call<Void> setGoogleFitData(@Body SetDataParams data);

    /**
     * Posts RawDataParams and decodes the answer as the same type.
     */
    @POST("users/me/connectors/accuniq/report")
    Call<RawDataParams> getAccuniqReport(@Body RawDataParams data);
}
