package com.nornetia.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Places and countries.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * A city and its country, as split from a place description.
     */
    public static class AddressPlace {
        public final String mCity;
        public final String mCountry;

        public AddressPlace(String city, String country) {
            mCity = city;
            mCountry = country;
        }
    }

    /**
     * Splits "Paris, France" (or "Lyon, Rhône, France") into the city (first part) and the
     * country (last part); null when the description has no comma.
     */
    public static AddressPlace getAddressFromGooglePlace(String description) {
        if (TextUtils.isEmpty(description)) {
            return null;
        }
        int first = description.indexOf(',');
        int last = description.lastIndexOf(',');
        if (first < 0) {
            return null;
        }
        String city = description.substring(0, first).trim();
        String country = description.substring(last + 1).trim();
        return new AddressPlace(city, country);
    }

    /**
     * The country's name in the user's language ("FR" gives "France"); the code itself when
     * unknown.
     */
    public static String convertCountryCodeToCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        String name = new Locale("", countryCode.toUpperCase(Locale.US)).getDisplayCountry(CompatUtils.getLocale(false));
        return TextUtils.isEmpty(name) ? countryCode : name;
    }
}
