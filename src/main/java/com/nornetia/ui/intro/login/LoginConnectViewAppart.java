/*
 * Drives an email-and-password login page that also offers Facebook and SSO buttons, each handed
 * to a connector that calls back through OnConnectionListener. A click first reaches onClick,
 * which validates the fields only for Provider.NORNETIA. When a connector succeeds, onSuccess asks
 * the data holder's platform connector for a user profile built from the typed email and password,
 * then queues a login job. The job's outcome comes back as a LoginEvent on the main thread, where
 * the waiting dialog is dismissed and the response is either saved or reported. init dereferences
 * the two text fields that bindFields looks up.
 */
package com.nornetia.ui.intro.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.Provider;
import com.nornetia.model.user.UserLogin;
import com.nornetia.network.RestApiUser;
import com.nornetia.ui.intro.BaseGlobalFormView;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.NornetiaConnect;
import com.nornetia.util.connector.signup.FacebookConnect;
import com.nornetia.util.connector.signup.GenericSsoConnect;
import com.nornetia.util.connector.signup.OneConciergerieConnect;
import com.nornetia.util.connector.signup.ProviderHelper;
import com.facebook.login.widget.LoginButton;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnConnectionListener so the Facebook, SSO and footer connectors set up in init all
 * report back to the same onClick, onSuccess and onError methods.
 */
public class LoginConnectViewAppart extends BaseGlobalFormView
        implements ProviderHelper.OnConnectionListener {
    private static final String TAG = LogUtils.makeLogTag(LoginConnectViewAppart.class);

    /*** VIEWS ********************************************************************************************************/
    private AppCompatEditText mEmailEditText;

    @BindView(R.id.step_sso_button)
    AppCompatButton mSsoButton;
    @BindView(R.id.step_facebook)
    LoginButton mFacebookButton;
    @BindView(R.id.step_lost_password_button)
    View mLostPasswordButton;
    @BindView(R.id.step_lost_password)
    TextView mLostPasswordTextView;
    @BindView(R.id.step_or_container)
    View mOrContainer;
    @BindView(R.id.step_or)
    View mOrTextView;

    /**
     * Found by id in bindFields rather than annotated, and typed as ExtendEditText because init
     * calls setEnableCatchBackKey on it.
     */
    private ExtendEditText mPasswordEditText;

    /*** VARS *********************************************************************************************************/
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * @param context  The view's context.
     */
    public LoginConnectViewAppart(Context context) {
        super(context);
    }

    /**
     * @param context  The view's context.
     * @param attrs    The view's attributes.
     */
    public LoginConnectViewAppart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context  The view's context.
     * @param attrs    The view's attributes.
     * @param defStyle The base style resource to apply to this view's default style.
     */
    public LoginConnectViewAppart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*** INHERITED METHODS ********************************************************************************************/
    @Override
    protected void init() {
        super.init();

        // set footer button label
        mFooterButton.setText(getContext().getString(R.string.validate));

        // Set EditText filters
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        // Input is capped at 255 characters for the email above and at 64 for the password; a
        // longer paste is truncated by the filter, not rejected.
        mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});

        // Both hints are blanked, so neither field shows placeholder text of its own.
        mEmailEditText.setHint("");
        mPasswordEditText.setHint("");

        mFacebookButton.setVisibility(VISIBLE);
        // The SSO button shows when either SSO flag is on. With only the HelpUtils flag set, the
        // button is visible and the generic connector below handles it.
        mSsoButton.setVisibility(MyApplication.getInstance().getDataHolder().isSSOOneConciergerieEnabled() || HelpUtils.isLoginBySSOConnectionEnabled() ? VISIBLE : GONE);

        mOrContainer.setVisibility(VISIBLE);

        SpannableString content = new SpannableString(getContext().getString(R.string.login_lost_password));
        // Underlines the whole label, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mLostPasswordTextView.setText(content);

        // The lost-password link moves the flow to the next page, passing false and this page's
        // position to the base class.
        mLostPasswordButton.setOnClickListener(v -> nextPage(false, mPosition));


        UIUtils.setFacebookButtonImageSize(getContext(), mFacebookButton);


        // Set up the password field
        mPasswordEditText.setEnableCatchBackKey(true);
        UIUtils.setupPasswordField(mPasswordEditText, false);

        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Because && binds tighter than ||, the footer is pressed on any Enter key event or on
            // the Done IME action, even when event is null.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                mFooterButton.callOnClick();
            }
            // Returning false leaves the action unconsumed, so the framework's default handling
            // for it still runs.
            return false;
        });

        // Facebook is wired unconditionally, matching the button being made visible above.
        FacebookConnect.getInstance().login(mFacebookButton, this);
        // The data holder flag picks the OneConciergerie connector or the generic one, as in
        // LoginConnectView.
        if (MyApplication.getInstance().getDataHolder().isSSOOneConciergerieEnabled()) {
            OneConciergerieConnect.getInstance().login(mSsoButton, this);
        } else {
            GenericSsoConnect.getInstance().login(mSsoButton, this);
        }
        // The footer button goes through NornetiaConnect. Pressing Validate therefore leads to
        // onClick and then onSuccess, not to a direct submit.
        NornetiaConnect.getInstance().login(mFooterButton, this);

        // Runs after the connectors are attached and only writes the email field.
        fillFormByDefault();

        // Show keyboard
        UIUtils.showKeyboard(mEmailEditText, getActivity());

        refreshMoreDataVisibility(true);
    }

    /**
     * The annotated views come from the binding class, but these two fields are looked up here by
     * id on this view.
     */
    @Override
    protected void bindFields(View view) {
        mEmailEditText = (AppCompatEditText) findViewById(R.id.step_email);
        mPasswordEditText = (ExtendEditText) findViewById(R.id.step_password);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.login_view_appart;
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.login_connect_fields;
    }

    /**
     * Places the cursor after the last character, so typing continues at the end of the given
     * email.
     */
    public void setEmail(String email) {
        mEmailEditText.setText(email);
        mEmailEditText.setSelection(mEmailEditText.getText().length());
    }

    /**
     * Pre-fills the email only when the data holder's signup email is non-empty; a null or empty
     * one leaves the field as it is.
     */
    private void fillFormByDefault() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail()))
            mEmailEditText.setText(MyApplication.getInstance().getDataHolder().getSignupEmail());
    }

    /**
     * Wipes the fields before the base detach logic runs, so a reattached page starts without the
     * old password or error messages.
     */
    @Override
    public void onDetachedFromWindow() {
        clearAll();
        super.onDetachedFromWindow();
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.login);
    }

    @Override
    public void clear() {
    }

    @Override
    public void onCancel() {
    }


    /**
     * Called on detach and before going back a page. The email is kept when the data holder has a
     * signup email, so that pre-filled address survives. The password and both error messages are
     * always cleared.
     */
    private void clearAll() {

        if (TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail()))
            mEmailEditText.setText("");

        mPasswordEditText.setText("");

        mEmailEditText.setError(null);
        mPasswordEditText.setError(null);
    }


    /**
     * Connectors can ask this before acting; the answer comes from the same filter that onClick
     * refreshes.
     */
    @Override
    public boolean isClickEnable() {
        return mMultiClicksFilter.isClickEnable();
    }

    /**
     * Returns false only when the provider is NORNETIA and validation fails, which leaves the
     * field errors on screen. For example, a valid email with a five-character password stops
     * here. Every other case returns true.
     */
    @Override
    public boolean onClick(Provider provider) {
        if (provider == Provider.NORNETIA && !onValidateUserFields()) {
            return false;
        }
        // The waiting dialog appears only for the NORNETIA provider and only when the filter allows
        // the click. Refresh runs on every click either way.
        if (mMultiClicksFilter.isClickEnable() && provider == Provider.NORNETIA)
            showWaitingDialog();
        mMultiClicksFilter.refresh();
        return true;
    }

    /**
     * Called by a connector once its own step succeeds; the profile it then fetches is turned into
     * a login job.
     */
    @Override
    public void onSuccess() {

        // Shown here as well because clicks for providers other than NORNETIA never showed it in
        // onClick.
        showWaitingDialog();

        // Uses whichever connector the data holder currently holds as platform connector. The
        // listener feeds it the typed email and password, and null for first and last name.
        MyApplication.getInstance().getDataHolder().getPlateformConnect().getUserProfil(new ProviderHelper.OnUserProfileListener() {
            @Override
            public void onSuccess(UserLogin user) {

                // Stamps the user with the active provider's value and this device's id before
                // queueing the login.
                user.provider = MyApplication.getInstance().getDataHolder().getPlateformConnect().getProvider().getProviderValue();
                user.deviceId = HelpUtils.getDeviceID();
                login(user);
            }

            @Override
            public String onGetUserPassword() {
                // Read when the connector asks, so it is whatever the field holds at that moment.
                return mPasswordEditText.getText().toString();
            }

            @Override
            public String onGetUserEmail() {
                return mEmailEditText.getText().toString();
            }

            @Override
            public String onGetUserFirstname() {
                return null;
            }

            @Override
            public String onGetUserLastname() {
                return null;
            }

            @Override
            public void onError(Exception e) {
                CrashlyticsUtils.log(LoginConnectViewAppart.TAG, e);
                // Dismissed here because no login job was queued, so no LoginEvent will arrive to
                // dismiss it.
                destroyCurrentDialog();
                // Reports the exception's own message, unlike the outer onError, which always
                // shows the no-connection text.
                failedProcess(false, true, e.getMessage());
            }
        });
    }

    /**
     * Connector-level failure: it is logged, and the no-connection subtitle is reported whatever
     * the error was.
     */
    @Override
    public void onError(Exception error) {
        CrashlyticsUtils.log(TAG, error);
        failedProcess(false, true, getContext().getString(R.string.no_internet_connection_subtitle));
    }

    /**
     * Only shows a message; unlike onError it does not call failedProcess.
     */
    @Override
    public void onConnectivityError() {
        showErrorMessage(getContext().getString(R.string.no_internet_connection_subtitle));
    }

    /**
     * Leaving for the previous page clears the fields the same way detaching does.
     */
    @Override
    public void advisePageBeforeGoToPrevPage() {
        clearAll();
    }


    /**
     * Clears the stored app version, then queues the login in the background with this view's
     * mUniqueId; the result returns through onEvent below.
     */
    private void login(UserLogin user) {
        // reset the stored app version
        MyApplication.getInstance().getDataHolder().setAppVersion("");

        // Add the user login to the api call queue
        MyApplication.getInstance().getJobManager().addJobInBackground(ConnectionJob.login(user, mUniqueId));
    }



    // EVENTS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionJob.LoginEvent event) {
        LogUtils.LOGD(TAG, "LoginEvent received:");


        // Dismissed first so that every branch below starts with no waiting dialog.
        destroyCurrentDialog();

        // Even a successful event counts as a login only when mCode is SUCCESS; any other code is
        // reported as wrong credentials.
        if (event.mIsSuccessful) {

            if (event.mCode == RestApiUser.LoginResultCode.SUCCESS) {
                saveSuccessfulContext(event.mResponse);
            }
            else {
                failedProcess(true, true, getContext().getString(R.string.login_failed_on_nornetia_wrong_credential));
            }
        } else {
            // Without an exception there is no status code to inspect. The event's error text is
            // shown, or the generic server-failure string when that text is empty, and the
            // password is kept.
            if (event.mLoginException == null) {
                failedProcess(true, true, !TextUtils.isEmpty(event.mErrorMessage) ? event.mErrorMessage : getContext().getString(R.string.remote_server_communication_failed));
                return;
            }

            if (event.mLoginException.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED && event.mLoginException.isStatusErrorFieldFound(null, "must")) {
                // Upgrade is missing
                LogUtils.LOGE(TAG, "App must be upgraded!");
            } else if (event.mLoginException.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                if (MyApplication.getInstance().getDataHolder().getPlateformConnect().getProvider() == Provider.NORNETIA) {
                }
            }

            // Every exception path, including both 401 branches above, ends here: the password is
            // cleared and the exception's message, or the generic server-failure string, is
            // reported.
            mPasswordEditText.setText("");

            failedProcess(true, true, !TextUtils.isEmpty(event.mLoginException.getMessage()) ? event.mLoginException.getMessage() : getContext().getString(R.string.remote_server_communication_failed));
        }
    }


    /**
     * Checks both fields independently, so both error messages can appear at once. The email must
     * be non-empty and match the platform email pattern. The password needs at least 6 characters,
     * so 'abc12' fails and 'abc123' passes. On failure, mIsProcessInProgress is reset to false.
     */
    @Override
    public boolean onValidateUserFields() {
        boolean isFormFielsValid = true;

        // Email
        if (TextUtils.isEmpty(mEmailEditText.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            isFormFielsValid = false;
            mEmailEditText.setError(getContext().getString(R.string.error_email_invalid));
        }

        // Password
        if (mPasswordEditText.getText().length() < 6) {
            isFormFielsValid = false;
            // The 6 passed to the string resource puts the minimum length into the message,
            // matching the check above.
            mPasswordEditText.setError(getContext().getString(R.string.error_password_too_short, 6));
        }

        if (!isFormFielsValid) {
            mIsProcessInProgress = false;
        }

        return isFormFielsValid;
    }

}
