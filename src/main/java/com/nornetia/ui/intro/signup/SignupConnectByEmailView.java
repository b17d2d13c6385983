/*
 * Email sign-up page: it binds the email, password and name inputs, caps their lengths, connects
 * the footer button to the email connector and checks the fields before a sign-up request. It
 * fills in the base class's hooks. The getters feed the typed values to the profile request, and
 * the field getters let 422 errors from the server land on the right input. The already-registered
 * dialog either opens login with the email or clears email and password. A stored signup email
 * pre-fills the names and email and keeps clearAll from erasing them.
 */
package com.nornetia.ui.intro.signup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.intro.login.LoginActivity;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.NornetiaConnect;

/**
 * View which represents the Nornetia authentication flow. Display and handle actions about Nornetia account creation to get access to application data.

 */

public class SignupConnectByEmailView extends BaseSignupConnectView {

    private static final String TAG = LogUtils.makeLogTag(SignupConnectByEmailView.class);

    /**
     * The four inputs come from bindFields; the checkbox and terms text come from the footer in
     * bindFooter and are null-checked in init.
     */
    private EditText              mEmailEditText;
    private ExtendEditText        mPasswordEditText;
    private EditText              mLastNameEditText;
    private EditText              mFirstNameEditText;
    private TextView              mConditionsTextView;
    private AppCompatCheckBox     mConditionsAcceptationButton;

    /**
     * Assigned by the ViewBinding class from its id.
     */
    @BindView(R.id.step_lost_password_button) View mLostPasswordButton;

    public SignupConnectByEmailView(Context context) {
        super(context);
    }

    public SignupConnectByEmailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignupConnectByEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Runs the parent setup before mFooterButton and the bound fields are used below.
        super.init();

        mFooterButton.setText(getContext().getString(HelpUtils.isBeFancyFitWhiteLabel() ? R.string.confirm : R.string.validate));

        mLostPasswordButton.setVisibility(GONE);

        // Set max length to prevent too long field values
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        mLastNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mFirstNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});

        mEmailEditText.setHint("");
        mLastNameEditText.setHint("");
        mFirstNameEditText.setHint("");
        mPasswordEditText.setHint("");

        mPasswordEditText.setEnableCatchBackKey(true);
        UIUtils.setupPasswordField(mPasswordEditText, false);
        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Submit the form when enter or "done" is pressed on the keyboard
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                // callOnClick goes through the footer's click listener, the same path as a tap.
                mFooterButton.callOnClick();
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            return false;
        });

        if (mConditionsAcceptationButton != null) {
            // With the checkbox hidden and the button enabled, the listener below only has an
            // effect if the checkbox is shown again.
            mConditionsAcceptationButton.setVisibility(GONE);
        }
        mFooterButton.setEnabled(true);

        if (mConditionsAcceptationButton != null) {
            mConditionsAcceptationButton.setOnCheckedChangeListener((buttonView, isChecked) -> mFooterButton.setEnabled(isChecked));
        }

        if (mConditionsTextView != null) {
            UIUtils.setupSignupTerms(mConditionsTextView, mMultiClicksFilter, getActivity());
        }

        // Registers the footer button with the email connector, passing this view as its
        // connection listener, so taps reach onClick and the base callbacks.
        NornetiaConnect.getInstance().signup(mFooterButton, this);

        // Pre-fill and the more-data toggle run last, once the fields are set up.
        fillFormByDefault();
        refreshMoreDataVisibility(true);
    }

    @Override
    protected void bindFields(View view) {
        mEmailEditText = (EditText) findViewById(R.id.step_email);
        mPasswordEditText = (ExtendEditText) findViewById(R.id.step_password);
        mLastNameEditText = (EditText) findViewById(R.id.step_lastname);
        mFirstNameEditText = (EditText) findViewById(R.id.step_firstname);
    }

    @Override
    protected int getFooterLayout() {
        return super.getFooterLayout();
    }

    @Override
    protected void bindFooter(View view) {
        super.bindFooter(view);

        // Looked up in the footer view; either may be absent, hence the null checks in init.
        mConditionsAcceptationButton = (AppCompatCheckBox) view.findViewById(R.id.step_conditions_acceptation);
        mConditionsTextView = (TextView) view.findViewById(R.id.step_conditions);
    }

    private void fillFormByDefault() {
        // Pre-fill the form when a signup email is already known
        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail())) {
            // The names are set only together with the email, so stored names without a stored
            // email are ignored.
            mFirstNameEditText.setText(MyApplication.getInstance().getDataHolder().getSignupFirstName());
            mLastNameEditText.setText(MyApplication.getInstance().getDataHolder().getSignupLastName());
            mEmailEditText.setText(MyApplication.getInstance().getDataHolder().getSignupEmail());
        }
    }

    @Override
    public void advisePageAfterGoToNextPage() {
        // Prepare keyboard for first name edit text
        UIUtils.showKeyboard(mFirstNameEditText, getActivity());
    }

    /*
     * PresentationView
     */
    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_by_email);
    }

    @Override
    protected String getDescription() {
        return null;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.login_signup_view_by_email;
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.signup_connect_fields;
    }

    @Override
    protected void clearAll() {
        // Don't reset email and names if prefilled
        if (TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail())) {
            mEmailEditText.setText("");
            mFirstNameEditText.setText("");
            mLastNameEditText.setText("");
        }
        // The password and all four errors are reset in every case.
        mPasswordEditText.setText("");

        mEmailEditText.setError(null);
        mFirstNameEditText.setError(null);
        mLastNameEditText.setError(null);
        mPasswordEditText.setError(null);
    }

    @Override
    protected String onGetUserPassword() {
        // These read the live field text for the profile request started in the base onSuccess.
        return mPasswordEditText.getText().toString();
    }

    @Override
    protected String onGetUserEmail() {
        return mEmailEditText.getText().toString();
    }

    @Override
    protected String onGetUserFirstname() {
        return mFirstNameEditText.getText().toString();
    }

    @Override
    protected String onGetUserLastname() {
        return mLastNameEditText.getText().toString();
    }

    @Override
    protected void onSignupExceptionNegativeClick() {
        // Cancel on the already-registered dialog empties email and password and focuses email;
        // the names stay.
        mEmailEditText.setText("");
        mPasswordEditText.setText("");

        mEmailEditText.requestFocus();
    }

    @Override
    protected void onSignupExceptionPositiveClick() {
        // Opens the login screen with the typed email before leaving.
        UIUtils.startActivityFade(getActivity(), LoginActivity.newInstance(mEmailEditText.getText().toString()));
        exit();
    }

    @Override
    protected EditText getFirstNameEditText() {
        return mFirstNameEditText;
    }

    @Override
    protected EditText getLastNameEditText() {
        return mLastNameEditText;
    }

    @Override
    protected EditText getPasswordEditText() {
        return mPasswordEditText;
    }

    @Override
    protected void failedProcess() {
        // Every failure sent through failedProcess empties the password and keeps the other
        // fields.
        mPasswordEditText.setText("");
    }

    /*
     * IPresentationPage
     */

    @Override
    public boolean onValidateUserFields() {
        // Names are reformatted in place before their length is checked, so the check sees the
        // formatted text.
        mFirstNameEditText.setText(StringUtils.formatUserProfileIdentity(mFirstNameEditText.getText().toString()));
        mLastNameEditText.setText(StringUtils.formatUserProfileIdentity(mLastNameEditText.getText().toString()));

        // This override does not call the base version, so on a valid form mIsProcessInProgress is
        // left as it was.
        boolean isFormValidate = true;

        // All four checks run, so each invalid field gets its own error in one pass; an empty
        // email and a five-character password are both marked.
        if (TextUtils.isEmpty(mEmailEditText.getText()) ||
                !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            mEmailEditText.setError(getContext().getString(R.string.error_email_invalid));
            isFormValidate = false;
        }

        // Minimums are two characters for each name and six for the password, the same numbers
        // passed into the error strings.
        if (mFirstNameEditText.getText().length() < 2) {
            mFirstNameEditText.setError(getContext().getString(R.string.error_firstname_too_short, 2));
            isFormValidate = false;
        }

        if (mLastNameEditText.getText().length() < 2) {
            mLastNameEditText.setError(getContext().getString(R.string.error_lastname_too_short, 2));
            isFormValidate = false;
        }

        if (mPasswordEditText.getText().length() < 6) {
            mPasswordEditText.setError(getContext().getString(R.string.error_password_too_short, 6));
            isFormValidate = false;
        }

        // If the form is not valid, allow the user to submit it again
        if (!isFormValidate) {
            mIsProcessInProgress = false;
        }

        return isFormValidate;
    }
}
