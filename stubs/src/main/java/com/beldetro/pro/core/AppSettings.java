// Stands in for the BeldeTro chat SDK's AppSettings (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.core;

/**
 * Settings handed to BeldeTro.init. The local chat has a single region and no presence updates, so
 * it reads none of them.
 */
public class AppSettings {

    private AppSettings() {
    }

    public static class AppSettingsBuilder {

        public AppSettingsBuilder subscribePresenceForAllUsers() {
            return this;
        }

        public AppSettingsBuilder setRegion(String region) {
            return this;
        }

        public AppSettings build() {
            return new AppSettings();
        }
    }
}
