package com.nornetia.model.user;

import android.text.TextUtils;

import com.nornetia.util.GsonUtils;
import com.nornetia.util.LogUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Signup request: the login fields plus the new user's names and where the install came from.
 */
public class UserSignup extends UserLogin {

    private static final String TAG = LogUtils.makeLogTag(UserSignup.class);

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("referrer")
    public String referrer;

    @SerializedName("decrypt")
    public String decrypt;

    public UserSignup() {
    }

    /**
     * Parses what the SSO page prints on its console. Anything that is not such a JSON object, or
     * one without a token, gives null.
     */
    public static UserSignup jsonToObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            UserSignup userSignup = GsonUtils.createGsonBuilder().create().fromJson(json, UserSignup.class);
            return userSignup != null && !TextUtils.isEmpty(userSignup.token) ? userSignup : null;
        } catch (Exception e) {
            LogUtils.LOGD(TAG, "jsonToObject(): not a token " + e.getMessage());
            return null;
        }
    }
}
