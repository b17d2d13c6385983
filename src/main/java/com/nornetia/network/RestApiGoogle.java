/*
 * Declares three place lookups, each with its own listener: predictions for typed input, details
 * for a place id, and reverse geocoding of a Location. Each listener gets one result model, or a
 * GenericException on failure, so callers handle the three answers apart.
 */
package com.nornetia.network;

import com.nornetia.model.Location;
import com.nornetia.model.google.DetailPlace;
import com.nornetia.model.google.Geolocation;
import com.nornetia.model.google.PredictionPlacesList;
import com.nornetia.network.error.GenericException;

/**
 * Google Maps web services: city predictions while typing, place details and reverse geocoding.
 */
public interface RestApiGoogle extends RestApiBase {

    Object getLocationPredictions(OnGetLocationPredictionsListener listener, String input);

    /**
     * placeid is passed as a string. The answer is a DetailPlace rather than a list.
     */
    Object getLocationDetails(OnGetLocationDetailsListener listener, String placeid);

    /**
     * Takes a Location instead of text or an id and answers with a Geolocation. It has its own
     * listener, so details listeners cannot be reused here.
     */
    Object getLocationDetailsByReverseGeocoding(OnGetLocationDetailsByReverseGeocodingListener listener, Location location);

    interface OnGetLocationPredictionsListener {

        void onResult(PredictionPlacesList predictions);

        void onFailure(GenericException exception);

    }

    interface OnGetLocationDetailsListener {

        void onResult(DetailPlace detailPlace);

        void onFailure(GenericException exception);

    }

    interface OnGetLocationDetailsByReverseGeocodingListener {

        void onResult(Geolocation geolocation);

        void onFailure(GenericException exception);

    }
}
