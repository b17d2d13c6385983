package com.nornetia.util.connector.signup;

import android.app.Activity;
import android.text.TextUtils;

import com.nornetia.BuildConfig;
import com.nornetia.model.Provider;
import com.nornetia.model.user.UserLogin;

/**
 * Login through the white label's single sign-on page (BuildConfig.SSO_URL): the user logs in
 * there, and the form then logs in to the app with the same email and password.
 */
public class GenericSsoConnect extends ProviderHelper {

    private static GenericSsoConnect sInstance;

    protected GenericSsoConnect() {
    }

    public static synchronized GenericSsoConnect getInstance() {
        if (sInstance == null) {
            sInstance = new GenericSsoConnect();
        }
        return sInstance;
    }

    @Override
    public Provider getProvider() {
        return Provider.SSO;
    }

    @Override
    protected void connect(Activity activity, OnConnectionListener listener) {
        if (TextUtils.isEmpty(getSsoUrl())) {
            listener.onError(new IllegalStateException("No single sign-on in this build"));
            return;
        }
        onConnected(listener);
    }

    protected String getSsoUrl() {
        return BuildConfig.SSO_URL;
    }

    @Override
    public void getUserProfil(OnUserProfileListener listener) {
        UserLogin profile = newProfile();
        profile.email = listener.onGetUserEmail();
        profile.password = listener.onGetUserPassword();
        listener.onSuccess(profile);
    }
}
