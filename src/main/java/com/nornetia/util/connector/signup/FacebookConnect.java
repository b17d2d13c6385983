/*
 * Runs Facebook login and signup for the provider flow. connect keeps the form's listener,
 * registers the Facebook callback once, and then either reports straight away when a valid token
 * exists or opens the Facebook login screen. The host activity must pass its results to
 * onActivityResult, which reaches the callback only after the first connect. getUserProfil builds
 * the profile from a Graph "me" request and the current token, and getFriendsList maps the friends
 * request into a FriendsList. The single shared instance holds the callback manager and the last
 * listener.
 */
package com.nornetia.util.connector.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nornetia.model.Provider;
import com.nornetia.model.user.Friend;
import com.nornetia.model.user.FriendsList;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Login and signup through Facebook. The activity hosting the button hands its results to
 * onActivityResult; the server then checks the Facebook token sent with the profile.
 */
public class FacebookConnect extends ProviderHelper {

    private static final String TAG = LogUtils.makeLogTag(FacebookConnect.class);
    /**
     * Permissions asked at login; "user_friends" backs the friends request in getFriendsList and
     * "email" backs the email field of the profile.
     */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends");

    /**
     * One instance per process, so the LoginManager callback and the stored listener are shared by
     * every button wired to Facebook.
     */
    private static FacebookConnect sInstance;

    private CallbackManager mCallbackManager;
    /**
     * Replaced at each connect; login results always go to the listener of the latest tap.
     */
    private OnConnectionListener mOnConnectionListener;

    private FacebookConnect() {
    }

    /**
     * The Facebook login callbacks are set up on the first connection only, so screens that just
     * show the button do not need the Facebook SDK.
     */
    private CallbackManager getCallbackManager() {
        // Created once and then reused, so the callback is registered with LoginManager a single
        // time.
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    if (mOnConnectionListener != null) {
                        // onConnected stores this provider in the DataHolder and then calls the
                        // listener's onSuccess, as the already-logged-in path in connect does.
                        onConnected(mOnConnectionListener);
                    }
                }

                @Override
                public void onCancel() {
                    if (mOnConnectionListener != null) {
                        mOnConnectionListener.onCancel();
                    }
                }

                @Override
                public void onError(@NonNull FacebookException error) {
                    LogUtils.LOGE(TAG, "Facebook login failed", error);
                    if (mOnConnectionListener != null) {
                        mOnConnectionListener.onError(error);
                    }
                }
            });
        }
        return mCallbackManager;
    }

    /**
     * Synchronized so two threads asking at once still share one instance and one callback
     * registration.
     */
    public static synchronized FacebookConnect getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookConnect();
        }
        return sInstance;
    }

    /**
     * App events go to Facebook only once its SDK is set up (it needs the app's Facebook id).
     */
    public static void logActivatedAppEvent(Activity activity) {
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(activity.getApplication());
        }
    }

    public static void logRegistrationEvent(Context context) {
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
        }
    }

    @Override
    public Provider getProvider() {
        return Provider.FACEBOOK;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first connect there is no callback manager, and the result is dropped.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static boolean isLoggedIn() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A token that is present but expired counts as logged out, so connect shows the login
        // screen again.
        return token != null && !token.isExpired();
    }

    @Override
    protected void connect(Activity activity, OnConnectionListener listener) {
        // Stored before the login starts, because the SDK callback reads this field when the
        // result comes back.
        mOnConnectionListener = listener;
        getCallbackManager();
        // A valid token skips the Facebook screen and connects at once.
        if (isLoggedIn()) {
            onConnected(listener);
        } else if (activity != null) {
            // The outcome arrives later through onActivityResult and the callback registered
            // above.
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        } else {
            // With no activity and no valid token, the login cannot be shown and the listener gets
            // an error.
            listener.onError(new IllegalStateException("No activity to log in to Facebook"));
        }
    }

    @Override
    public void getUserProfil(final OnUserProfileListener listener) {
        final AccessToken token = AccessToken.getCurrentAccessToken();
        // With no token, no request is sent and the listener fails at once.
        if (token == null) {
            listener.onError(new IllegalStateException("Not logged in to Facebook"));
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            // A Graph error ends the call with its message; no profile is built.
            if (response != null && response.getError() != null) {
                listener.onError(new Exception(response.getError().getErrorMessage()));
                return;
            }
            // newProfile gives a UserSignup or a UserLogin depending on whether the last tapped
            // button was a signup one.
            UserLogin profile = newProfile();
            // The token is set even when the Graph object is null, so the profile always carries
            // it.
            profile.token = token.getToken();
            if (object != null) {
                // A missing field gives null rather than an empty string.
                profile.email = object.optString("email", null);
                if (profile instanceof UserSignup) {
                    ((UserSignup) profile).firstname = object.optString("first_name", null);
                    ((UserSignup) profile).lastname = object.optString("last_name", null);
                }
            }
            listener.onSuccess(profile);
        });
        Bundle parameters = new Bundle();
        // Asks only for these fields; the callback reads email and the two names.
        parameters.putString("fields", "id,email,first_name,last_name");
        request.setParameters(parameters);
        // Asynchronous; the listener is called later from the request callback.
        request.executeAsync();
    }

    /**
     * The user's Facebook friends who use the app.
     */
    public void getFriendsList(final OnGetFriendsListListener listener) {
        // Connectivity is checked before the token, so offline users get onConnectivityError even
        // when logged out.
        if (!NetworkUtils.isConnectivityAvailable()) {
            listener.onConnectivityError();
            return;
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            // A missing token is reported as a cancel here, whereas getUserProfil reports it as an
            // error.
            listener.onCancel();
            return;
        }
        GraphRequest.newMyFriendsRequest(token, (JSONArray objects, com.facebook.GraphResponse response) -> {
            if (response != null && response.getError() != null) {
                listener.onError(new Exception(response.getError().getErrorMessage()));
                return;
            }
            FriendsList friends = new FriendsList();
            if (objects != null) {
                for (int i = 0; i < objects.length(); i++) {
                    JSONObject object = objects.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (object != null) {
                        Friend friend = new Friend();
                        // Falls back to "name" when "first_name" is absent: {"name":"X Y"} gives
                        // firstname "X Y" and lastname null.
                        friend.firstname = object.optString("first_name", object.optString("name", null));
                        friend.lastname = object.optString("last_name", null);
                        friends.add(friend);
                    }
                }
            }
            // A null array still ends in onSuccess, with an empty list.
            listener.onSuccess(friends);
        }).executeAsync();
    }

    @Override
    public void logout() {
        // Clears the Facebook session, so isLoggedIn turns false and the next connect opens the
        // login screen again.
        LoginManager.getInstance().logOut();
    }
}
