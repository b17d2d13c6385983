package com.nornetia.util;

/**
 * Thrown by SessionPreferences' generic accessors for a key they do not know.
 */
public class UnknownKeyException extends Exception {

    public UnknownKeyException(String key) {
        super("Unknown preference key: " + key);
    }
}
