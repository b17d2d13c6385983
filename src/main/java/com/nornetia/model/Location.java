package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A point in degrees, as the server and the Google geocoding answers give it.
 */
public class Location {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    public Location() {
    }

    public Location(Location location) {
        lat = location.lat;
        lng = location.lng;
    }

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
