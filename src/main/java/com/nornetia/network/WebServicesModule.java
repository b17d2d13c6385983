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
 * Hands out the REST services, each built once on first use. The Retrofit services keep their
 * listeners in fields, so one instance per service means a repeated request reports to the last
 * listener given.
 */
public class WebServicesModule {

    private RestApiBooking mRestApiBooking;
    private RestApiBrowse mRestApiBrowse;
    private RestApiClub mRestApiClub;
    private RestApiConnector mRestApiConnector;
    private RestApiForm mRestApiForm;
    private RestApiGoogle mRestApiGoogle;
    private RestApiMiscellaneous mRestApiMiscellaneous;
    private RestApiNewsFeed mRestApiNewsFeed;
    private RestApiNote mRestApiNote;
    private RestApiNutrition mRestApiNutrition;
    private RestApiPartner mRestApiPartner;
    private RestApiPurchase mRestApiPurchase;
    private RestApiShop mRestApiShop;
    private RestApiTeam mRestApiTeam;
    private RestApiTraining mRestApiTraining;
    private RestApiUser mRestApiUser;

    public RestCore provideRestCore() {
        return RestCoreRetrofit.getInstance();
    }

    public synchronized RestApiBooking provideRestApiBooking() {
        if (mRestApiBooking == null) {
            mRestApiBooking = new RestApiBookingRetrofit(provideRestCore());
        }
        return mRestApiBooking;
    }

    public synchronized RestApiBrowse provideRestApiBrowse() {
        if (mRestApiBrowse == null) {
            mRestApiBrowse = new RestApiBrowseRetrofit(provideRestCore());
        }
        return mRestApiBrowse;
    }

    public synchronized RestApiClub provideRestApiClub() {
        if (mRestApiClub == null) {
            mRestApiClub = new RestApiClubRetrofit(provideRestCore());
        }
        return mRestApiClub;
    }

    public synchronized RestApiConnector provideRestApiConnector() {
        if (mRestApiConnector == null) {
            mRestApiConnector = new RestApiConnectorRetrofit(provideRestCore());
        }
        return mRestApiConnector;
    }

    public synchronized RestApiForm provideRestApiForm() {
        if (mRestApiForm == null) {
            mRestApiForm = new RestApiFormRetrofit(provideRestCore());
        }
        return mRestApiForm;
    }

    public synchronized RestApiGoogle provideRestApiGoogle() {
        if (mRestApiGoogle == null) {
            mRestApiGoogle = new RestApiGoogleRetrofit(provideRestCore());
        }
        return mRestApiGoogle;
    }

    public synchronized RestApiMiscellaneous provideRestApiMiscellaneous() {
        if (mRestApiMiscellaneous == null) {
            mRestApiMiscellaneous = new RestApiMiscellaneousRetrofit(provideRestCore());
        }
        return mRestApiMiscellaneous;
    }

    public synchronized RestApiNewsFeed provideRestApiNewsFeed() {
        if (mRestApiNewsFeed == null) {
            mRestApiNewsFeed = new RestApiNewsFeedRetrofit(provideRestCore());
        }
        return mRestApiNewsFeed;
    }

    public synchronized RestApiNote provideRestApiNote() {
        if (mRestApiNote == null) {
            mRestApiNote = new RestApiNoteRetrofit(provideRestCore());
        }
        return mRestApiNote;
    }

    public synchronized RestApiNutrition provideRestApiNutrition() {
        if (mRestApiNutrition == null) {
            mRestApiNutrition = new RestApiNutritionRetrofit(provideRestCore());
        }
        return mRestApiNutrition;
    }

    public synchronized RestApiPartner provideRestApiPartner() {
        if (mRestApiPartner == null) {
            mRestApiPartner = new RestApiPartnerRetrofit(provideRestCore());
        }
        return mRestApiPartner;
    }

    public synchronized RestApiPurchase provideRestApiPurchase() {
        if (mRestApiPurchase == null) {
            mRestApiPurchase = new RestApiPurchaseRetrofit(provideRestCore());
        }
        return mRestApiPurchase;
    }

    public synchronized RestApiShop provideRestApiShop() {
        if (mRestApiShop == null) {
            mRestApiShop = new RestApiShopRetrofit(provideRestCore());
        }
        return mRestApiShop;
    }

    public synchronized RestApiTeam provideRestApiTeam() {
        if (mRestApiTeam == null) {
            mRestApiTeam = new RestApiTeamRetrofit(provideRestCore());
        }
        return mRestApiTeam;
    }

    public synchronized RestApiTraining provideRestApiTraining() {
        if (mRestApiTraining == null) {
            mRestApiTraining = new RestApiTrainingRetrofit(provideRestCore());
        }
        return mRestApiTraining;
    }

    public synchronized RestApiUser provideRestApiUser() {
        if (mRestApiUser == null) {
            mRestApiUser = new RestApiUserRetrofit(provideRestCore());
        }
        return mRestApiUser;
    }
}
