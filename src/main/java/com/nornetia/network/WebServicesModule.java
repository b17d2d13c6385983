/*
 * Builds the app's REST services on top of one HTTP core. Each service method calls
 * provideRestCore and passes the result to a new Retrofit-backed implementation. Nothing is cached
 * here, so two calls to the same method give two separate service objects, each with its own
 * listener fields. The services' base class casts the core to RestCoreRetrofit, so provideRestCore
 * must keep returning that type or every service constructor fails.
 */
package com.nornetia.network;

import com.nornetia.network.retrofit.RestApiBookingRetrofit;
import com.nornetia.network.retrofit.RestApiBrowseRetrofit;
import com.nornetia.network.retrofit.RestApiClubRetrofit;
import com.nornetia.network.retrofit.RestApiConnectorRetrofit;
import com.nornetia.network.retrofit.RestApiFormRetrofit;
import com.nornetia.network.retrofit.RestApiGoogleRetrofit;
import com.nornetia.network.retrofit.RestApiMiscellaneousRetrofit;
import com.nornetia.network.retrofit.RestApiNewsFeedRetrofit;
import com.nornetia.network.retrofit.RestApiNoteRetrofit;
import com.nornetia.network.retrofit.RestApiNutritionRetrofit;
import com.nornetia.network.retrofit.RestApiPartnerRetrofit;
import com.nornetia.network.retrofit.RestApiPurchaseRetrofit;
import com.nornetia.network.retrofit.RestApiShopRetrofit;
import com.nornetia.network.retrofit.RestApiTeamRetrofit;
import com.nornetia.network.retrofit.RestApiTrainingRetrofit;
import com.nornetia.network.retrofit.RestApiUserRetrofit;
import com.nornetia.network.retrofit.RestCoreRetrofit;

/**
 * Hands out the REST services. The Retrofit services keep their listener in a field, so each
 * request gets its own instance: requests sent at once (the diary's day pages) each get their own
 * answer.
 */
public class WebServicesModule {

    /**
     * Every other provide method gets its core from here, so this one line decides the core of all
     * sixteen services; it returns whatever RestCoreRetrofit.getInstance gives back.
     */
    public RestCore provideRestCore() {
        return RestCoreRetrofit.getInstance();
    }

    /**
     * A new booking service on every call: two screens asking at once each hold their own object,
     * so one's listener fields cannot overwrite the other's.
     */
    public RestApiBooking provideRestApiBooking() {
        return new RestApiBookingRetrofit(provideRestCore());
    }

    public RestApiBrowse provideRestApiBrowse() {
        return new RestApiBrowseRetrofit(provideRestCore());
    }

    public RestApiClub provideRestApiClub() {
        return new RestApiClubRetrofit(provideRestCore());
    }

    public RestApiConnector provideRestApiConnector() {
        return new RestApiConnectorRetrofit(provideRestCore());
    }

    public RestApiForm provideRestApiForm() {
        return new RestApiFormRetrofit(provideRestCore());
    }

    public RestApiGoogle provideRestApiGoogle() {
        return new RestApiGoogleRetrofit(provideRestCore());
    }

    public RestApiMiscellaneous provideRestApiMiscellaneous() {
        return new RestApiMiscellaneousRetrofit(provideRestCore());
    }

    /**
     * Like the other provide methods, no state is kept between calls; callers that need one
     * service for several requests must hold on to the object they got.
     */
    public RestApiNewsFeed provideRestApiNewsFeed() {
        return new RestApiNewsFeedRetrofit(provideRestCore());
    }

    public RestApiNote provideRestApiNote() {
        return new RestApiNoteRetrofit(provideRestCore());
    }

    public RestApiNutrition provideRestApiNutrition() {
        return new RestApiNutritionRetrofit(provideRestCore());
    }

    public RestApiPartner provideRestApiPartner() {
        return new RestApiPartnerRetrofit(provideRestCore());
    }

    public RestApiPurchase provideRestApiPurchase() {
        return new RestApiPurchaseRetrofit(provideRestCore());
    }

    public RestApiShop provideRestApiShop() {
        return new RestApiShopRetrofit(provideRestCore());
    }

    public RestApiTeam provideRestApiTeam() {
        return new RestApiTeamRetrofit(provideRestCore());
    }

    public RestApiTraining provideRestApiTraining() {
        return new RestApiTrainingRetrofit(provideRestCore());
    }

    /**
     * The last provider follows the same pattern; adding a service means one more method of this
     * shape, with an implementation whose constructor takes a RestCore.
     */
    public RestApiUser provideRestApiUser() {
        return new RestApiUserRetrofit(provideRestCore());
    }
}
