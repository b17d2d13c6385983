package com.nornetia.model.google;

import com.nornetia.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of Google reverse geocoding. parse() fills city, country, country code, address and
 * location from the most precise result.
 */
public class Geolocation {

    @SerializedName("status")
    public String status;

    @SerializedName("results")
    public ArrayList<DetailPlace.Result> results;

    public transient String city;
    public transient String country;
    public transient String countryCode;
    public transient String formattedAddress;
    public transient Location location;

    public void parse() {
        if (results == null) {
            return;
        }
        // Results go from the most precise address to the broadest area; the first one holding a
        // city gives every field.
        for (DetailPlace.Result result : results) {
            if (result == null) {
                continue;
            }
            String resultCity = result.getComponent(DetailPlace.TYPE_LOCALITY, false);
            if (resultCity != null || result == results.get(results.size() - 1)) {
                city = resultCity;
                country = result.getComponent(DetailPlace.TYPE_COUNTRY, false);
                countryCode = result.getComponent(DetailPlace.TYPE_COUNTRY, true);
                formattedAddress = result.formattedAddress;
                location = result.getLocation();
                return;
            }
        }
    }
}
