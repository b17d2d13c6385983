package com.nornetia.util;

/**
 * App-wide constants.
 */
public final class Defines {

    /**
     * The server writes decimals with a dot; as a regular expression it has to be escaped.
     */
    public static final String DECIMAL_SEPARATOR_SERVER_FOR_SPLIT = "\\.";

    /**
     * Languages a publisher can write a news feed post in, as ISO 639-1 codes.
     */
    public static final String[] SUPPORTED_LANGUAGES = {"fr", "en", "es", "de", "it", "pt", "nl"};

    /**
     * The rating prompt comes back at most this many times; RATING_APP_INTERVAL_DELAY gives the
     * days to wait before each of them.
     */
    public static final int RATING_APP_NB_RETRY = 3;
    public static final int[] RATING_APP_INTERVAL_DELAY = {3, 15, 30};

    /**
     * Remote config: seconds between two fetch cycles while the app is open, and the minimum age
     * of cached values before a fetch reaches the server.
     */
    public static final long FIREBASE_REMOTE_CONFIG_FETCH_INTERVAL = 60 * 60;
    public static final long FIREBASE_REMOTE_CONFIG_MINIMUM_FETCH = 60 * 60;

    private Defines() {
    }
}
