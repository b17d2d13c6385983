package com.nornetia.util.connector.signup;

/**
 * Single sign-on of the One Conciergerie partner; it works as the generic one.
 */
public class OneConciergerieConnect extends GenericSsoConnect {

    private static OneConciergerieConnect sInstance;

    private OneConciergerieConnect() {
    }

    public static synchronized OneConciergerieConnect getInstance() {
        if (sInstance == null) {
            sInstance = new OneConciergerieConnect();
        }
        return sInstance;
    }
}
