/*
 * Requests pages of partner offers, either the general list with an optional filter or the offers
 * of one club, and relays each answer to a listener. Each method turns an empty URL into a default
 * one, creates the Retrofit call from the mapping proxy, hands it to onAsyncResponse with a
 * callback object, and returns the call so the caller can cancel it. Server errors reach the
 * listener as a GenericException built from the status code and StatusError. Other failures reach
 * it as a GenericException built from the Throwable.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.StatusError;
import com.nornetia.model.partner.PartnersOffersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiPartner;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiPartner. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiPartnerRetrofit extends RestApiBaseRetrofit implements RestApiPartner {

    private OnGetPartnerOffersListener mOnGetPartnerOffersListener;

    public RestApiPartnerRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * Loads one page of offers. A non-empty url is fetched as given, and an empty or null one
     * falls back to the partners/offers base. A call written with a null literal as the third
     * argument resolves to this overload, because the long overload cannot take null.
     */
    @Override
    public Call getPartnerOffersList(OnGetPartnerOffersListener listener, String url, String filterId) {
        mOnGetPartnerOffersListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("partners", "offers");
        }
        // The filter id is added only on a URL that isFirstPage accepts, so a URL for a later page
        // passes unchanged. An empty or null filterId adds nothing.
        if (isFirstPage(url)) {
            if (!TextUtils.isEmpty(filterId)) {
                url = NetworkUtils.formatUrlParameters(url, "filter_id", filterId);
            }
        }

        final Call<PartnersOffersList> call = mRestCore.getClient().create(RestApiPartnerMapping.class)
                .getPartnerOffersList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<PartnersOffersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, PartnersOffersList data) {
                // Once the caller cancels the returned call, none of the three callbacks reaches
                // the listener, so a cancelled request delivers neither a result nor an error.
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * This club variant builds its default URL from the clubs segment, the clubId and the partners
     * and offers segments. It has no filter and no isFirstPage check, so a given url is used
     * exactly as passed.
     */
    @Override
    public Call getPartnerOffersList(OnGetPartnerOffersListener listener, String url, long clubId) {
        mOnGetPartnerOffersListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("clubs", clubId, new String[]{"partners", "offers"});
        }

        final Call<PartnersOffersList> call = mRestCore.getClient().create(RestApiPartnerMapping.class)
                .getPartnerOffersList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<PartnersOffersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, PartnersOffersList data) {
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetPartnerOffersListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
