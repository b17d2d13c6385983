package com.nornetia.util.connector.signup;

import android.app.Activity;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.model.Provider;
import com.nornetia.model.user.FriendsList;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

/**
 * One way of logging in or signing up (email, Facebook, SSO). A login or signup button wired by
 * login or signup asks the listener, connects through the provider, then reports; the form then
 * reads the user's profile from the provider that connected (kept in the DataHolder).
 */
public abstract class ProviderHelper {

    /**
     * The login or signup form behind a provider button.
     */
    public interface OnConnectionListener {

        /**
         * False drops the tap (a tap already in progress).
         */
        boolean isClickEnable();

        /**
         * Told which provider was tapped; false stops the connection.
         */
        boolean onClick(Provider provider);

        void onSuccess();

        void onError(Exception exception);

        void onConnectivityError();

        void onCancel();

        /**
         * Checks the fields the form holds; false when one is wrong (the form shows why).
         */
        boolean onValidateUserFields();
    }

    /**
     * Hands the profile the provider knows; the form gives what the provider asks it for
     * (the email provider asks for everything).
     */
    public interface OnUserProfileListener {

        void onSuccess(UserLogin userLogin);

        void onError(Exception exception);

        String onGetUserPassword();

        String onGetUserEmail();

        String onGetUserFirstname();

        String onGetUserLastname();
    }

    public interface OnGetFriendsListListener {

        void onSuccess(FriendsList friendsList);

        void onError(Exception exception);

        void onCancel();

        void onConnectivityError();
    }

    /**
     * Whether the last button tapped was a signup one: the profile is then a UserSignup.
     */
    protected boolean mIsSignup;

    public abstract Provider getProvider();

    public void login(View button, OnConnectionListener listener) {
        wire(button, listener, false);
    }

    public void signup(View button, OnConnectionListener listener) {
        wire(button, listener, true);
    }

    private void wire(View button, final OnConnectionListener listener, final boolean signup) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (!listener.isClickEnable() || !listener.onClick(getProvider())) {
                return;
            }
            if (!NetworkUtils.isConnectivityAvailable()) {
                listener.onConnectivityError();
                return;
            }
            mIsSignup = signup;
            connect(UIUtils.getActivityFrom(v), listener);
        });
    }

    /**
     * Connects through the provider, then tells the listener. Called with network available.
     */
    protected abstract void connect(Activity activity, OnConnectionListener listener);

    /**
     * Makes this provider the one the session uses, and remembers it so the session gets it
     * back after a restart (ConnectUtils.isProviderConnected).
     */
    protected void onConnected(OnConnectionListener listener) {
        MyApplication.getInstance().getDataHolder().setPlatformConnect(this);
        MyApplication.getInstance().getDataHolder().setUserProvider(getProvider());
        listener.onSuccess();
    }

    public abstract void getUserProfil(OnUserProfileListener listener);

    /**
     * A UserSignup after a signup button, a UserLogin after a login one.
     */
    protected UserLogin newProfile() {
        return mIsSignup ? new UserSignup() : new UserLogin();
    }

    /**
     * Forgets what the provider kept about the user.
     */
    public void logout() {
    }
}
