/*
 * Builds the email-and-password provider: connecting reports success straight away, and the
 * profile is read entirely from the form fields, adding first and last names only when a signup
 * button was tapped.
 */
package com.nornetia.util.connector.signup;

import android.app.Activity;

import com.nornetia.model.Provider;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;

/**
 * Login and signup with the email and password typed in the form.
 */
public class NornetiaConnect extends ProviderHelper {

    /**
     * Lazily created single instance shared by every email login and signup button.
     */
    private static NornetiaConnect sInstance;

    private NornetiaConnect() {
    }

    public static synchronized NornetiaConnect getInstance() {
        if (sInstance == null) {
            sInstance = new NornetiaConnect();
        }
        return sInstance;
    }

    @Override
    public Provider getProvider() {
        return Provider.NORNETIA;
    }

    /**
     * Nothing to reach first: the server checks the credentials at login.
     */
    @Override
    protected void connect(Activity activity, OnConnectionListener listener) {
        onConnected(listener);
    }

    @Override
    public void getUserProfil(OnUserProfileListener listener) {
        UserLogin profile = newProfile();
        profile.email = listener.onGetUserEmail() != null ? listener.onGetUserEmail().trim() : null;
        profile.password = listener.onGetUserPassword();
        // Only a signup profile carries names.
        if (profile instanceof UserSignup) {
            ((UserSignup) profile).firstname = listener.onGetUserFirstname();
            ((UserSignup) profile).lastname = listener.onGetUserLastname();
        }
        listener.onSuccess(profile);
    }
}
