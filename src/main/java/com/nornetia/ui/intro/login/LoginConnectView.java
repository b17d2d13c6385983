/*
 * Login chooser page offering Facebook, email and, when enabled, SSO sign-in. init sets button
 * labels and visibility, hides the footer button and hands the Facebook and SSO buttons to their
 * connectors. The email button moves to the next page of the form. It has no input fields, so
 * binding fields, going back and clearing are no-ops.
 */
package com.nornetia.ui.intro.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.FacebookConnect;
import com.nornetia.util.connector.signup.GenericSsoConnect;
import com.nornetia.util.connector.signup.OneConciergerieConnect;
import com.facebook.login.widget.LoginButton;

public class LoginConnectView extends BaseLoginConnectView {

    private static final String TAG = LogUtils.makeLogTag(LoginConnectView.class);

    @BindView(R.id.step_fb_button)
    LoginButton mFacebookButton;

    @BindView(R.id.step_email_button)
    AppCompatButton mEmailButton;

    @BindView(R.id.step_sso_button)
    AppCompatButton mSsoButton;

    @BindView(R.id.step_or_text)
    TextView mStepOrTextView;

    public LoginConnectView(final Context context) {
        super(context);
    }

    public LoginConnectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginConnectView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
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
        return R.layout.login_signup_view;
    }

    @Override
    protected void init() {
        // Base setup runs first, so the bound buttons exist before they are configured.
        super.init();

        mStepOrTextView.setText(getContext().getString(R.string.or_login_with));
        mEmailButton.setVisibility(View.VISIBLE);
        mFacebookButton.setVisibility(View.VISIBLE);
        // The SSO button appears only when SSO login is enabled and is otherwise GONE, taking no
        // space.
        mSsoButton.setVisibility(HelpUtils.isLoginBySSOConnectionEnabled() ? View.VISIBLE : View.GONE);
        mStepOrTextView.setVisibility(HelpUtils.isLoginBySSOConnectionEnabled() ? View.VISIBLE : View.VISIBLE);
        // The footer button is hidden because each sign-in button drives its own action.
        mFooterButton.setVisibility(View.GONE);

        mFacebookButton.setLoginText(getContext().getString(R.string.login_by_facebook));
        // The same label is used for login and logout, so the button text does not change with the
        // Facebook session state.
        mFacebookButton.setLogoutText(getContext().getString(R.string.login_by_facebook));
        mSsoButton.setText(getContext().getString(R.string.login_by_sso));
        mEmailButton.setText(getContext().getString(R.string.login_by_email));

        UIUtils.setFacebookButtonImageSize(getContext(), mFacebookButton);

        // Facebook login is attached to its button after its text and image size are set.
        FacebookConnect.getInstance().login(mFacebookButton, this);

        // The email option advances the pager from this page's position instead of signing in
        // here.
        mEmailButton.setOnClickListener(v -> nextPage(false, mPosition));

        if (HelpUtils.isLoginBySSOConnectionEnabled()) {
            // Exactly one SSO connector is attached: the OneConciergerie one when its flag is set,
            // otherwise the generic one.
            if (MyApplication.getInstance().getDataHolder().isSSOOneConciergerieEnabled()) {
                OneConciergerieConnect.getInstance().login(mSsoButton, this);
            } else {
                GenericSsoConnect.getInstance().login(mSsoButton, this);
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.login);
    }

    @Override
    public void advisePageBeforeGoToPrevPage() {
        // NOTE: Do nothing
    }

    /**
     * No fields to bind, because this page has no text inputs.
     */
    @Override
    protected void bindFields(final View view) {
        // NOTE: Do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // NOTE: Do nothing
    }
}
