/*
 * Runs the sign-up step of the intro flow. A provider helper reports clicks, success, cancel and
 * errors through the OnConnectionListener callbacks. On success the view fetches the user profile,
 * adds the provider, device and referrer values, and queues a background signup job. The job's
 * SignupEvent comes back on the main thread, where onEvent either saves the successful context or
 * sends each failure to a dialog, a field error, another screen or failedProcess. Subclasses
 * supply the form through protected hooks, whose base versions return null or do nothing.
 */
package com.nornetia.ui.intro.signup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.Provider;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.network.RestApiUser;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.intro.BaseGlobalFormView;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.ProviderHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.LOGW;
import static com.nornetia.util.LogUtils.makeLogTag;

/**
 * View which represents the Nornetia authentication flow. Display and handle actions about Nornetia account creation to get access to application data.

 */

public abstract class BaseSignupConnectView extends BaseGlobalFormView implements ProviderHelper.OnConnectionListener {

    private static final String TAG = makeLogTag(BaseSignupConnectView.class);

    /**
     * Written only in the profile callback of onSuccess, then handed to signup.
     */
    private UserSignup                   mUserSignup;
    /**
     * Protected so subclasses can pass the same filter on, as the email page does for its terms
     * text; isClickEnable and onClick both read it.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public BaseSignupConnectView(Context context) {
        super(context);
    }

    public BaseSignupConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSignupConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        // Resets the subclass form before the parent's detach handling runs.
        clearAll();
        super.onDetachedFromWindow();
    }

    /*
     * Multi-Clicks Filter
     */
    @Override
    public boolean isClickEnable() {
        // Answers from the same filter that onClick refreshes.
        return mMultiClicksFilter.isClickEnable();
    }

    /*
     * ProviderHelper.OnConnectionListener
     */

    @Override
    public boolean onClick(Provider provider) {
        // The email sign-up needs valid fields; other providers bring their own.
        if (provider == Provider.NORNETIA && !onValidateUserFields()) {
            // Returning false reports the click as not handled; a validating subclass has already
            // marked its fields by this point.
            return false;
        }
        // The waiting dialog shows only for the NORNETIA provider and only when the filter accepts
        // the click. refresh() runs on every click, accepted or not.
        if (mMultiClicksFilter.isClickEnable()) {
            if (provider == Provider.NORNETIA) {
                showWaitingDialog();
            }
        }
        mMultiClicksFilter.refresh();
        // Past the fields' check, the click is reported as handled, even when the filter rejects it.
        return true;
    }

    @Override
    public void onSuccess() {
        // Shown for every provider here, since onClick shows the dialog only for NORNETIA.
        showWaitingDialog();

        // The profile request asks back through the four getters below for the form values; the
        // base versions return null and the email subclass returns the typed text.
        MyApplication.getInstance().getDataHolder().getPlateformConnect().getUserProfil(new ProviderHelper.OnUserProfileListener() {
            @Override
            public void onSuccess(UserLogin userLogin) {
                // The cast requires the object handed back to be a UserSignup.
                mUserSignup = (UserSignup) userLogin;

                LOGD(TAG, "Successful to getUserProfil() on signin with provider "
                        + MyApplication.getInstance().getDataHolder().getPlateformConnect().getProvider().getProviderValue() + ": ???");

                // Fill fields which are not initialized in provider profile model: provider, deviceId, referrer...
                mUserSignup.provider = MyApplication.getInstance().getDataHolder().getPlateformConnect().getProvider().getProviderValue();
                mUserSignup.deviceId = HelpUtils.getDeviceID();
                mUserSignup.referrer = MyApplication.getInstance().getDataHolder().getReferrer();
                mUserSignup.decrypt = MyApplication.getInstance().getDataHolder().getDecryptFromReferrer();

                // Queues the job; its answer arrives later through onEvent.
                signup(mUserSignup);
            }

            @Override
            public void onError(Exception ex) {
                CrashlyticsUtils.log(TAG, ex);
                LOGE(TAG, "Failed to getUserProfil()", ex);

                // Passes isNextPagePossible false and shows the exception's own message.
                failedProcess(false, true, ex.getMessage());
            }

            @Override
            public String onGetUserPassword() {
                // Qualified with the outer class so the call reaches the view's overridable getter
                // and not this listener method of the same name, which would call itself.
                return BaseSignupConnectView.this.onGetUserPassword();
            }

            @Override
            public String onGetUserEmail() {
                return BaseSignupConnectView.this.onGetUserEmail();
            }

            @Override
            public String onGetUserFirstname() {
                return BaseSignupConnectView.this.onGetUserFirstname();
            }

            @Override
            public String onGetUserLastname() {
                return BaseSignupConnectView.this.onGetUserLastname();
            }
        });
    }

    @Override
    public void onCancel() {
        // Clears the in-progress flag so the form can be submitted again after the provider flow
        // is cancelled.
        mIsProcessInProgress = false;
    }

    @Override
    public void onError(Exception ex) {
        CrashlyticsUtils.log(TAG, ex);

        // Any provider error shows the no-connection text, whatever the exception says; the
        // exception itself goes only to the crash log.
        failedProcess(false, true, getContext().getString(R.string.no_internet_connection_subtitle));
    }

    @Override
    public void onConnectivityError() {
        // Unlike onError, this bypasses failedProcess, so the dialog and the password field are
        // left as they are.
        mIsProcessInProgress = false;
        showErrorMessage(getContext().getString(R.string.no_internet_connection_subtitle));
    }

    /*
     * PresentationView
     */

    protected String onGetUserPassword() {
        // Base versions return null; subclasses with a form override them so the profile request
        // can read the typed values.
        return null;
    }

    protected String onGetUserEmail() {
        return null;
    }

    protected String onGetUserFirstname() {
        return null;
    }

    protected String onGetUserLastname() {
        return null;
    }

    /**
     * Hooks for the two buttons of the already-registered dialog built in onEvent.
     */
    protected void onSignupExceptionNegativeClick() {
    }

    protected void onSignupExceptionPositiveClick() {

    }

    /**
     * Called on detach and before going back a page.
     */
    protected void clearAll() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void advisePageBeforeGoToPrevPage() {
        clearAll();
    }

    /**
     * Called by the three-argument failedProcess before the parent's handling; the email subclass
     * empties the password here.
     */
    protected void failedProcess() {
    }

    /**
     * Used by onEvent to put a 422 field error on the matching input; when these return null, the
     * error goes to the generic message instead.
     */
    protected EditText getFirstNameEditText() {
        return null;
    }

    protected EditText getLastNameEditText() {
        return null;
    }

    protected EditText getPasswordEditText() {
        return null;
    }


    /*
     * Connection
     */

    private void signup(UserSignup userSignup) {
        MyApplication.getInstance().getDataHolder().setAppVersion("");

        // Queues the signup job tagged with mUniqueId; its SignupEvent is handled by onEvent on
        // the main thread.
        MyApplication.getInstance().getJobManager().addJobInBackground(ConnectionJob.signup(userSignup, mUniqueId));
    }

    /*
     * Nornetia
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionJob.SignupEvent event) {
        LOGD(TAG, "SignupEvent received:");

        // Every outcome first dismisses the waiting dialog; the already-registered branch then
        // puts up its own dialog.
        destroyCurrentDialog();

        // mIsSuccessful separates a received answer from a thrown failure; mCode then tells a new
        // account from an existing one, and any other code counts as a server failure.
        if (event.mIsSuccessful) {

            if (event.mCode == RestApiUser.SignupResultCode.SUCCESS) {
                LOGD(TAG, "Successful to signupUser() #" + event.mResponse.id + " by nornetia");

                // SUCCESS and ALREADY_REGISTER both save the returned response and carry on,
                // differing only in log level.
                saveSuccessfulContext(event.mResponse);

            } else if (event.mCode == RestApiUser.SignupResultCode.ALREADY_REGISTER) {
                LOGW(TAG, "Successful to signupUser() #" + event.mResponse.id + " by nornetia (user already register)");

                saveSuccessfulContext(event.mResponse);

            } else {
                LOGE(TAG, "Failed to signupUser() #" + event.mResponse.id + " signup by nornetia");

                // Unlike the profile failure in onSuccess, isNextPagePossible is true here.
                failedProcess(true, true, getContext().getString(R.string.remote_server_communication_failed));
            }

        } else {

            if (event.mSignupException == null) {
                // With no structured exception only the error message is left, falling back to the
                // generic server text when it is null or empty.
                LOGE(TAG, "Failed to signupUser() " + event.mErrorMessage);

                failedProcess(true, true,
                        !TextUtils.isEmpty(event.mErrorMessage)
                                ? event.mErrorMessage
                                : getContext().getString(R.string.remote_server_communication_failed));

            } else {
                // Email already registered: offer to go to the login screen
                if (event.mSignupException.getErrorCode() == RestApiUser.SignupResultCode.ALREADY_REGISTER ||
                        (event.mSignupException.getStatusCode() == 422 && event.mSignupException.isStatusErrorFieldFound("email", "Uniqueness"))) {

                    LOGW(TAG, "signupUser() Email already exists; go to login screen ?");

                    // The dialog is held only through a weak reference in mCurrentDialogFragment,
                    // which destroyCurrentDialog can later dismiss.
                    mCurrentDialogFragment = new WeakReference<>(
                            new AlertDialogFragment.Builder(getActivity())
                                    .setContent(event.mSignupException.getMessage())
                                    .setPositiveButtonText(getContext().getString(R.string.connection))
                                    .setNegativeButtonText(getContext().getString(R.string.cancel))
                                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onPositiveClick() {
                                            // The subclass hook runs before exit, so the login
                                            // screen is opened first.
                                            onSignupExceptionPositiveClick();

                                            exit();
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                            onSignupExceptionNegativeClick();
                                        }
                                    })
                                    .create());
                    // Cleared here because this branch does not go through failedProcess.
                    mIsProcessInProgress = false;

                } else if (event.mSignupException.getStatusCode() == 422) {
                    // Only the first matching field among first_name, last_name and password gets
                    // the error, in that order; with errors on both last_name and password, only
                    // the last name is marked.
                    String errorMessage = "";
                    EditText errorEditText = null;
                    if (event.mSignupException.isStatusErrorFieldFound("first_name")) {
                        errorEditText = getFirstNameEditText();
                        errorMessage = event.mSignupException.getStatusErrorFieldMessage("first_name");
                    } else if (event.mSignupException.isStatusErrorFieldFound("last_name")) {
                        errorEditText = getLastNameEditText();
                        errorMessage = event.mSignupException.getStatusErrorFieldMessage("last_name");
                    } else if (event.mSignupException.isStatusErrorFieldFound("password")) {
                        errorEditText = getPasswordEditText();
                        errorMessage = event.mSignupException.getStatusErrorFieldMessage("password");
                    }

                    if (errorEditText != null) {
                        errorEditText.setError(errorMessage);
                        errorEditText.requestFocus();
                    }
                    LOGE(TAG, "Failed to signupUser() " + event.mSignupException.toString(), event.mSignupException);

                    // When a field took the error, the horizontal error is off and no message is
                    // passed; otherwise the exception's message shows there, as for a 422 on email
                    // alone that is not a uniqueness error.
                    failedProcess(true, errorEditText == null, errorEditText == null ? event.mSignupException.getMessage() : null);

                } else if (event.mSignupException.getStatusCode() == 401 && event.mSignupException.isStatusErrorFieldFound("must")) {
                    // A 401 whose error fields include "must" is treated as an upgrade requirement
                    // and shows the server message.
                    LOGE(TAG, "App must be upgraded!");

                    failedProcess(true, true,
                            event.mSignupException.getMessage());

                } else if (event.mSignupException.getStatusCode() == 401 && HelpUtils.isMazalisWhiteLabel()) { // Unauthorized -> Display Unauthorized page

                    // Opens the unauthorized presentation page, built from the signup title,
                    // description and trial button strings; this branch calls no failedProcess.
                    UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.UNAUTHORIZED_PRESENTATION,
                            UnauthorizedFragment.createBundle(getContext().getString(R.string.unauthorized_signup_title),
                                    getContext().getString(R.string.unauthorized_signup_description),
                                    getContext().getString(R.string.start_my_trial),
                                    "https://trial.example/url-app")));

                } else {
                    // Any other exception shows its own message, or the generic server text when
                    // that is empty.
                    LOGE(TAG, "Failed to signupUser() " + event.mSignupException.toString(), event.mSignupException);

                    failedProcess(true, true,
                            !TextUtils.isEmpty(event.mSignupException.getMessage())
                                    ? event.mSignupException.getMessage()
                                    : getContext().getString(R.string.remote_server_communication_failed));
                }
            }
        }
    }

    /*
     * BaseGlobalFormView
     */

    @Override
    public void failedProcess(boolean isNextPagePossible, boolean isErrorHorizontalVisibilityEnabled, String errorMessage) {
        // Dismisses the dialog and runs the subclass hook before the parent's failure handling, so
        // every failure sent through here also closes the waiting dialog.
        destroyCurrentDialog();
        failedProcess();

        super.failedProcess(isNextPagePossible, isErrorHorizontalVisibilityEnabled, errorMessage);
    }

    /*
     * IPresentationPage
     */

    @Override
    public boolean onValidateUserFields() {
        // Marks the process as started and accepts any fields; a validating subclass replaces this
        // check with its own.
        mIsProcessInProgress = true;
        return true;
    }
}
