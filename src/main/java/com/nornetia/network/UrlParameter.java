package com.nornetia.network;

/**
 * One query parameter added to a list url (filters, search keys).
 */
public class UrlParameter {

    public final String key;
    public final String value;

    public UrlParameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
