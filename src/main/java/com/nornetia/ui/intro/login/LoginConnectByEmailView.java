/*
 * Email and password login page. init caps field lengths, underlines the lost-password link, makes
 * Enter or Done on the password field press the footer button, hands that button to
 * NornetiaConnect and prefills the email from stored signup data. The connector gets credentials
 * through onGetUserEmail and onGetUserPassword, and onValidateUserFields checks them and marks any
 * errors. The fields are cleared on detach and when paging back, but an email that came from
 * signup is kept.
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

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.NornetiaConnect;

/**
 * Email and password login page. The submit button is wired to NornetiaConnect.
 */
public class LoginConnectByEmailView extends BaseLoginConnectView {

    private static final String TAG = LogUtils.makeLogTag(LoginConnectByEmailView.class);

    /**
     * Bound, along with mLostPasswordTextView, by LoginConnectByEmailView_ViewBinding.
     */
    @BindView(R.id.step_lost_password_button)
    View mLostPasswordButton;

    @BindView(R.id.step_lost_password)
    TextView mLostPasswordTextView;

    /**
     * Not annotated; bindFields looks it up by id, together with mPasswordEditText.
     */
    private AppCompatEditText mEmailEditText;

    private ExtendEditText mPasswordEditText;

    public LoginConnectByEmailView(final Context context) {
        super(context);
    }

    public LoginConnectByEmailView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginConnectByEmailView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
    protected int getLayoutResource() {
        return R.layout.login_signup_view_by_email;
    }

    @Override
    protected void init() {
        // The base setup runs first; the steps below rely on mFooterButton and the edit fields
        // being ready.
        super.init();

        mFooterButton.setText(getContext().getString(R.string.validate));

        // Limit fields length
        mEmailEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(255) });
        // setFilters replaces any earlier filters: input is capped at 255 characters for email and
        // 64 for the password.
        mPasswordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(64) });

        // Clear hints
        mEmailEditText.setHint("");
        mPasswordEditText.setHint("");

        // Display the click as underlined
        final SpannableString content = new SpannableString(getContext().getString(R.string.login_lost_password));
        // The span covers the whole string, from 0 to its length, so the entire label is
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mLostPasswordTextView.setText(content);

        // Manage action when click on lost password
        mLostPasswordButton.setOnClickListener(v -> nextPage(false, mPosition));
        // The password field is set to catch the back key.
        mPasswordEditText.setEnableCatchBackKey(true);

        // Submit the form on enter / done from the password field
        UIUtils.setupPasswordField(mPasswordEditText, false);
        // Fires on a hardware Enter key or the keyboard's Done action. It returns false so normal
        // editor handling still runs.
        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for pure IME actions, so it is checked before reading the key code.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                mFooterButton.callOnClick();
            }
            return false;
        });


        // Login submission is attached to the footer button only after the button has been set up
        // above.
        NornetiaConnect.getInstance().login(mFooterButton, this);
        // Fills the email field only when a signup email is stored.
        fillFormByDefault();
        refreshMoreDataVisibility(true);

    }

    @Override
    protected void bindFields(final View view) {
        // Both casts throw ClassCastException if the layout uses other view types for these ids.
        mEmailEditText = (AppCompatEditText) findViewById(R.id.step_email);
        mPasswordEditText = (ExtendEditText) findViewById(R.id.step_password);
    }

    /**
     * Update the user email value
     * @param email The new user email value
     */
    public void setEmail(final String email) {
        mEmailEditText.setText(email);
        // Places the cursor after the last character of the new text.
        mEmailEditText.setSelection(mEmailEditText.getText().length());
    }

    /**
     * Used to fill sign up information
     */
    private void fillFormByDefault() {
        // If applicable, fill mail with signup value
        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail())) {
            mEmailEditText.setText(MyApplication.getInstance().getDataHolder().getSignupEmail());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Fields are wiped before the base detach logic runs.
        clearAll();
        super.onDetachedFromWindow();
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.login_by_email);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {

    }

    /**
     * Resets both fields and their error marks, but keeps an email that came from signup.
     */
    private void clearAll() {
        // Do not reset email if field has been filled by signup information
        if (TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getSignupEmail())) {
            mEmailEditText.setText("");
        }

        mPasswordEditText.setText("");

        // A null error removes any error indicator shown earlier.
        mEmailEditText.setError(null);
        mPasswordEditText.setError(null);
    }

    @Override
    protected String onGetUserPassword() {
        return mPasswordEditText.getText().toString();
    }

    @Override
    protected String onGetUserEmail() {
        return mEmailEditText.getText().toString();
    }

    @Override
    public void advisePageAfterGoToNextPage() {
        UIUtils.showKeyboard(mEmailEditText, getActivity());
    }

    @Override
    public void advisePageBeforeGoToPrevPage() {
        clearAll();
    }

    @Override
    public boolean onValidateUserFields() {
        // Validate form
        boolean valid = true;

        if (!TextUtils.isEmpty(mEmailEditText.getText()) && Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            // validation is ok
        } else {
            mEmailEditText.setError(getContext().getString(R.string.error_email_invalid));
            valid = false;
        }

        // Minimum password length is 6, so 5 characters fail and 6 pass. Both checks always run,
        // so the two errors can show at once.
        if (mPasswordEditText.getText().length() < 6) {
            mPasswordEditText.setError(getContext().getString(R.string.error_password_too_short, 6));
            valid = false;
        }

        if (!valid) {
            // On failure the in-progress flag is reset, so the form is not left marked busy and
            // can be submitted again.
            mIsProcessInProgress = false;
        }

        return valid;
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.login_connect_fields;
    }
}
