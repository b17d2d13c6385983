/*
 * Gson model of a Google Place details answer whose transient fields are filled later by parse().
 * parse() reads address components through Result.getComponent, falls back to the place name when
 * no locality is present, and builds a Location from the geometry. Gson skips transient fields, so
 * they hold values only after parse() has run on this instance.
 */
package com.nornetia.model.google;

import com.nornetia.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of Google Place details. parse() fills city, country, country code, address and location
 * from the result's address components.
 */
public class DetailPlace {

    static final String TYPE_LOCALITY = "locality";
    static final String TYPE_COUNTRY = "country";

    @SerializedName("status")
    public String status;

    @SerializedName("result")
    public Result result;

    public transient String city;
    public transient String country;
    public transient String countryCode;
    public transient String formattedAddress;
    public transient Location location;

    public void parse() {
        // With no result, nothing is set and every derived field stays null.
        if (result == null) {
            return;
        }
        city = result.getComponent(TYPE_LOCALITY, false);
        // When no component has the type locality, the place name stands in as the city.
        if (city == null) {
            city = result.name;
        }
        country = result.getComponent(TYPE_COUNTRY, false);
        // The same country component supplies the long name for country and the short name for
        // countryCode.
        countryCode = result.getComponent(TYPE_COUNTRY, true);
        formattedAddress = result.formattedAddress;
        location = result.getLocation();
    }

    /**
     * A place as Google describes it (details and geocoding share this shape).
     */
    public static class Result {

        @SerializedName("place_id")
        public String placeId;

        @SerializedName("name")
        public String name;

        @SerializedName("formatted_address")
        public String formattedAddress;

        @SerializedName("address_components")
        public ArrayList<AddressComponent> addressComponents;

        @SerializedName("geometry")
        public Geometry geometry;

        /**
         * Long (or short) name of the first component of that type, or null.
         */
        String getComponent(String type, boolean shortName) {
            // Returns the first match in list order. Components with a null types list are
            // skipped, and a null component list gives null.
            if (addressComponents != null) {
                for (AddressComponent component : addressComponents) {
                    if (component.types != null && component.types.contains(type)) {
                        return shortName ? component.shortName : component.longName;
                    }
                }
            }
            return null;
        }

        Location getLocation() {
            // Gives null unless both geometry and its location are present. Otherwise a new
            // Location is built from the parsed one.
            return geometry != null && geometry.location != null ? new Location(geometry.location) : null;
        }
    }

    public static class AddressComponent {

        @SerializedName("long_name")
        public String longName;

        @SerializedName("short_name")
        public String shortName;

        @SerializedName("types")
        public ArrayList<String> types;
    }

    public static class Geometry {

        @SerializedName("location")
        public Location location;
    }
}
