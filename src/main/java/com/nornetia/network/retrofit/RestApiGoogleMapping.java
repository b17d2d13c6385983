package com.nornetia.network.retrofit;

import com.nornetia.model.google.DetailPlace;
import com.nornetia.model.google.Geolocation;
import com.nornetia.model.google.PredictionPlacesList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Google Maps web services; the full urls (with the key) are built by RestApiGoogleRetrofit.
 */
/* package */ interface RestApiGoogleMapping {

    @GET
    Call<PredictionPlacesList> getLocationPredictions(@Url String url);

    @GET
    Call<DetailPlace> getLocationDetails(@Url String url);

    @GET
    Call<Geolocation> getLocationDetailsByReverseGeocoding(@Url String url);
}
