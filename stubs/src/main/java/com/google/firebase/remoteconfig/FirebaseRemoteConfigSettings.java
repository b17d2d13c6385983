// Stands in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config), which the registry does not serve.
package com.google.firebase.remoteconfig;

/**
 * Fetch settings: the shortest time between two fetches that reach the server.
 */
public class FirebaseRemoteConfigSettings {

    /** Twelve hours, used until a caller sets its own interval. */
    static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    private final long mMinimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        mMinimumFetchIntervalInSeconds = builder.mMinimumFetchIntervalInSeconds;
    }

    public static class Builder {

        private long mMinimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum fetch interval " + duration + " is negative");
            }
            mMinimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
