package com.nornetia.model;

/**
 * How the user signed in. The value is stored in the session preferences; the provider value is
 * the name the server knows.
 */
public enum Provider {
    NONE(0, null),
    NORNETIA(1, "nornetia"),
    FACEBOOK(2, "facebook"),
    GOOGLE(3, "google"),
    SSO(4, "sso");

    private final int mValue;
    private final String mProviderValue;

    Provider(int value, String providerValue) {
        mValue = value;
        mProviderValue = providerValue;
    }

    public int getValue() {
        return mValue;
    }

    public String getProviderValue() {
        return mProviderValue;
    }

    /**
     * Unknown values give NONE, so a stored value never yields null.
     */
    public static Provider fromInteger(int value) {
        for (Provider provider : values()) {
            if (provider.mValue == value) {
                return provider;
            }
        }
        return NONE;
    }
}
