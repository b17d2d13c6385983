package com.nornetia.network.retrofit;

import com.nornetia.model.partner.PartnersOffersList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Call management of the partner API through retrofit.
 */
/* package */ interface RestApiPartnerMapping {

    @GET
    Call<PartnersOffersList> getPartnerOffersList(@Url String url);

}
