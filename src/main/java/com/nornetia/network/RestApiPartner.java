package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.partner.PartnersOffersList;
import com.nornetia.network.error.GenericException;

/**
 * Partner offers.
 */
public interface RestApiPartner extends RestApiBase {

    /**
     * Offers of every partner; an empty url asks for the first page.
     */
    Object getPartnerOffersList(OnGetPartnerOffersListener listener, String url, String filterId);

    /**
     * Offers of the club's partners; an empty url asks for the first page.
     */
    Object getPartnerOffersList(OnGetPartnerOffersListener listener, String url, long clubId);

    interface OnGetPartnerOffersListener {

        void onResult(@NonNull Pagination pagination, PartnersOffersList data);

        void onFailure(GenericException exception);

    }

}
