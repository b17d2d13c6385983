/*
 * Queries the Google Maps web services for city autocomplete predictions, place details and
 * reverse geocoding. Each method builds a complete request URL by adding query parameters one at a
 * time through NetworkUtils.formatUrlParameters, starting with the API key read from the app's
 * string resources. It then passes that URL to RestApiGoogleMapping and runs the Call through
 * onAsyncResponse with the shared client. Every callback drops its outcome once the returned Call
 * is cancelled. Details and geocoding bodies are parsed before they reach the listener.
 */
package com.nornetia.network.retrofit;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Location;
import com.nornetia.model.StatusError;
import com.nornetia.model.google.DetailPlace;
import com.nornetia.model.google.Geolocation;
import com.nornetia.model.google.PredictionPlacesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiGoogle;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.NetworkUtils;

import retrofit2.Call;

public class RestApiGoogleRetrofit extends RestApiBaseRetrofit implements RestApiGoogle {
    /**
     * Each field is overwritten by its method and read by that method's callbacks. A response
     * therefore reaches the listener stored most recently, not necessarily the one passed with its
     * own request.
     */
    private OnGetLocationPredictionsListener mOnGetLocationPredictionsListener;
    private OnGetLocationDetailsListener mOnGetLocationDetailsListener;
    private OnGetLocationDetailsByReverseGeocodingListener mOnGetLocationDetailsByReverseGeocodingListener;

    public RestApiGoogleRetrofit(RestCore restCore) {
        super(restCore);
    }

    @Override
    public Call getLocationPredictions(OnGetLocationPredictionsListener listener, String input) {
        mOnGetLocationPredictionsListener = listener;

        String url = "https://maps.googleapis.com/maps/api/place/autocomplete/json";

        // The key is read from the GOOGLE_ANDROID_KEY string resource through the application
        // singleton on every request.
        url = NetworkUtils.formatUrlParameters(url, "key",
                MyApplication.getInstance().getString(R.string.GOOGLE_ANDROID_KEY));

        // The (cities) value limits autocomplete predictions to the Places API city type
        // collection, so street addresses and businesses are not suggested.
        url = NetworkUtils.formatUrlParameters(url, "types", "(cities)");

        // The user's raw input is handed to formatUrlParameters like every other value. Nothing
        // here trims it or rejects an empty string.
        url = NetworkUtils.formatUrlParameters(url, "input", input);

        // The language follows the device locale from CompatUtils, so results come back localised.
        // The geocoding request below sends no language parameter.
        url = NetworkUtils.formatUrlParameters(url, "language", CompatUtils.getLocaleToString());

        final Call<PredictionPlacesList> call = mRestCore.getClient().create(RestApiGoogleMapping.class)
                .getLocationPredictions(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<PredictionPlacesList>() {
            @Override
            public void onSuccessful(int code, Pagination p, PredictionPlacesList o) {
                // Predictions reach the listener unparsed, unlike the details and geocoding
                // results below.
                if(call != null && !call.isCanceled())
                    mOnGetLocationPredictionsListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationPredictionsListener.onFailure(new GenericException(code, err));
            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationPredictionsListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }

    @Override
    public Call getLocationDetails(OnGetLocationDetailsListener listener, final String placeid) {
        mOnGetLocationDetailsListener = listener;

        String url = "https://maps.googleapis.com/maps/api/place/details/json";

        url = NetworkUtils.formatUrlParameters(url, "key",
                MyApplication.getInstance().getString(R.string.GOOGLE_ANDROID_KEY));

        url = NetworkUtils.formatUrlParameters(url, "placeid", placeid);

        url = NetworkUtils.formatUrlParameters(url, "language", CompatUtils.getLocaleToString());

        final Call<DetailPlace> call = mRestCore.getClient().create(RestApiGoogleMapping.class)
                .getLocationDetails(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<DetailPlace>() {
            @Override
            public void onSuccessful(int code, Pagination p, DetailPlace o) {
                if(call != null && !call.isCanceled()) {
                    // parse() runs only on a non-null body, but the listener is still called when
                    // the body is null, so it must handle a null DetailPlace.
                    if(o!=null)
                        o.parse();

                    mOnGetLocationDetailsListener.onResult(o);
                }
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationDetailsListener.onFailure(new GenericException(code, err));
            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationDetailsListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }

    @Override
    public Call getLocationDetailsByReverseGeocoding(OnGetLocationDetailsByReverseGeocodingListener listener, Location location) {
        mOnGetLocationDetailsByReverseGeocodingListener = listener;

        String url = "https://maps.googleapis.com/maps/api/geocode/json";

        url = NetworkUtils.formatUrlParameters(url, "key",
                MyApplication.getInstance().getString(R.string.GOOGLE_ANDROID_KEY));

        // The latitude becomes the latlng value, and the longitude is then concatenated onto the
        // URL string after a comma. The pair therefore stays together only while latlng is the
        // last parameter added; any parameter appended after this would split it. A null location
        // throws before any request is made.
        url = NetworkUtils.formatUrlParameters(url, "latlng", Double.toString(location.lat));

        url += "," + location.lng;

        final Call<Geolocation> call = mRestCore.getClient().create(RestApiGoogleMapping.class)
                .getLocationDetailsByReverseGeocoding(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Geolocation>() {
            @Override
            public void onSuccessful(int code, Pagination p, Geolocation o) {
                if(call != null && !call.isCanceled()) {
                    // Geolocation is parsed the same way as DetailPlace, and a null body is passed
                    // on in the same way.
                    if(o != null)
                        o.parse();

                    mOnGetLocationDetailsByReverseGeocodingListener.onResult(o);
                }
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationDetailsByReverseGeocodingListener.onFailure(new GenericException(code, err));
            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetLocationDetailsByReverseGeocodingListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }
}
