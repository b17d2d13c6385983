/*
 * Runs a login through a sign-in provider. onClick checks the attempt and marks a login as in
 * progress, and the provider helper then answers through onSuccess, onError, onConnectivityError
 * or onCancel. On success the profile is read from the platform connector, given the provider
 * value and device id, and passed to a background ConnectionJob tagged with this view's unique id.
 * The LoginEvent for that id arrives on the main thread, closes the dialog, and either saves the
 * response or reports the most specific failure message it has. Subclasses with fields supply the
 * validation, email and password.
 */
package com.nornetia.ui.intro.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.Provider;
import com.nornetia.model.user.UserLogin;
import com.nornetia.network.RestApiUser;
import com.nornetia.ui.intro.BaseGlobalFormView;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.ProviderHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.HttpURLConnection;

/**
 * Login page of the login flow: a provider button (email, Facebook, SSO) connects, the profile is
 * read from the provider, then ConnectionJob.login runs and its LoginEvent opens the main screen.
 */
public abstract class BaseLoginConnectView extends BaseGlobalFormView implements ProviderHelper.OnConnectionListener {

    /**
     * Log tag, also used when exceptions are sent to Crashlytics.
     */
    private static final String TAG = LogUtils.makeLogTag(BaseLoginConnectView.class);

    /**
     * onClick refreshes this filter and isClickEnable reads it; subclasses can reach it.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public BaseLoginConnectView(final Context context) {
        super(context);
    }

    public BaseLoginConnectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoginConnectView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pages with fields check them here; a false result stops the email login before it starts.
     */
    public boolean onValidateUserFields() {
        return true;
    }

    /**
     * Values the email provider asks for; pages without fields give none.
     */
    protected String onGetUserPassword() {
        return null;
    }

    protected String onGetUserEmail() {
        return null;
    }

    /*
     * ProviderHelper.OnConnectionListener
     */

    @Override
    public boolean isClickEnable() {
        // Both guards must pass: mIsProcessInProgress is set in onClick and cleared here only by
        // onConnectivityError and onCancel.
        return mMultiClicksFilter.isClickEnable() && !mIsProcessInProgress;
    }

    @Override
    public boolean onClick(final Provider provider) {
        // Runs on every click, even one that then fails field validation.
        mMultiClicksFilter.refresh();
        // The email login needs valid fields; other providers bring their own credentials.
        if (provider == Provider.NORNETIA && !onValidateUserFields()) {
            return false;
        }
        // From here isClickEnable returns false; a click refused above leaves the flag untouched.
        mIsProcessInProgress = true;
        if (provider == Provider.NORNETIA) {
            // Other providers get the waiting dialog in onSuccess, once their own connection step
            // has answered.
            showWaitingDialog();
        }
        return true;
    }

    @Override
    public void onSuccess() {
        showWaitingDialog();

        // Email and password come from the subclass hooks, while first and last names are always
        // null for a login.
        MyApplication.getInstance().getDataHolder().getPlateformConnect().getUserProfil(new ProviderHelper.OnUserProfileListener() {
            @Override
            public void onSuccess(final UserLogin userLogin) {
                // The provider value is read from the same connector that produced the profile.
                userLogin.provider = MyApplication.getInstance().getDataHolder().getPlateformConnect().getProvider().getProviderValue();
                userLogin.deviceId = HelpUtils.getDeviceID();
                login(userLogin);
            }

            @Override
            public void onError(final Exception exception) {
                CrashlyticsUtils.log(TAG, exception);
                // The exception's own message is the text reported.
                failedProcess(false, true, exception.getMessage());
            }

            @Override
            public String onGetUserPassword() {
                return BaseLoginConnectView.this.onGetUserPassword();
            }

            @Override
            public String onGetUserEmail() {
                return BaseLoginConnectView.this.onGetUserEmail();
            }

            @Override
            public String onGetUserFirstname() {
                return null;
            }

            @Override
            public String onGetUserLastname() {
                return null;
            }
        });
    }

    @Override
    public void onError(final Exception exception) {
        CrashlyticsUtils.log(TAG, exception);
        // Connection errors show the no-internet text rather than the exception message.
        failedProcess(false, true, getContext().getString(R.string.no_internet_connection_subtitle));
    }

    @Override
    public void onConnectivityError() {
        // Re-enables clicks and shows the message without going through failedProcess.
        mIsProcessInProgress = false;
        showErrorMessage(getContext().getString(R.string.no_internet_connection_subtitle));
    }

    @Override
    public void onCancel() {
        // A cancel only re-enables clicks; no message is shown.
        mIsProcessInProgress = false;
    }

    /*
     * Connection
     */

    private void login(final UserLogin userLogin) {
        // The init that follows a login must be a full one.
        MyApplication.getInstance().getDataHolder().setAppVersion("");

        // The job runs off the UI thread, and mUniqueId comes back in the LoginEvent, where
        // onEvent matches it.
        MyApplication.getInstance().getJobManager().addJobInBackground(ConnectionJob.login(userLogin, mUniqueId));
    }

    /**
     * MAIN thread mode lets the handler close dialogs and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConnectionJob.LoginEvent event) {
        // Every page of the flow stays attached; only the page that sent the request answers.
        if (event.mUniqueId != mUniqueId) {
            return;
        }
        LogUtils.LOGD(TAG, "LoginEvent received:");

        // Closes the dialog from onClick or onSuccess before any outcome is handled.
        destroyCurrentDialog();

        // Four outcomes: a successful call with the SUCCESS code saves the context; a successful
        // call with any other code reports wrong credentials; a failed call without an exception
        // reports the event's error text or a generic one; a failed call with an exception reports
        // its message or the generic one.
        if (event.mIsSuccessful) {
            if (event.mCode == RestApiUser.LoginResultCode.SUCCESS) {
                saveSuccessfulContext(event.mResponse);
            } else {
                failedProcess(true, true, getContext().getString(R.string.login_failed_on_nornetia_wrong_credential));
            }
        } else if (event.mLoginException == null) {
            failedProcess(true, true, !TextUtils.isEmpty(event.mErrorMessage)
                    ? event.mErrorMessage
                    : getContext().getString(R.string.remote_server_communication_failed));
        } else {
            // A 401 carrying a "must" status error field is only logged; the failure is still
            // reported below like any other exception.
            if (event.mLoginException.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED
                    && event.mLoginException.isStatusErrorFieldFound(null, "must")) {
                LogUtils.LOGE(TAG, "App must be upgraded!");
            }
            failedProcess(true, true, !TextUtils.isEmpty(event.mLoginException.getMessage())
                    ? event.mLoginException.getMessage()
                    : getContext().getString(R.string.remote_server_communication_failed));
        }
    }
}
