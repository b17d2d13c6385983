// Stands in for the BeldeTro chat SDK's AppSettings (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.core;

/**
 * Settings handed to BeldeTro.init: the region the app lives in and whether presence updates are
 * followed for every user.
 */
public class AppSettings {

    private final String mRegion;
    private final boolean mSubscribePresenceForAllUsers;

    private AppSettings(AppSettingsBuilder builder) {
        mRegion = builder.mRegion;
        mSubscribePresenceForAllUsers = builder.mSubscribePresenceForAllUsers;
    }

    public String getRegion() {
        return mRegion;
    }

    public boolean isSubscribePresenceForAllUsers() {
        return mSubscribePresenceForAllUsers;
    }

    public static class AppSettingsBuilder {

        private String mRegion;
        private boolean mSubscribePresenceForAllUsers;

        public AppSettingsBuilder subscribePresenceForAllUsers() {
            mSubscribePresenceForAllUsers = true;
            return this;
        }

        public AppSettingsBuilder setRegion(String region) {
            mRegion = region;
            return this;
        }

        public AppSettings build() {
            return new AppSettings(this);
        }
    }
}
