/*
 * Collects the account password on one onboarding page. Once the password passes the
 * minimum-length check, it is stored in a static field that getPassword() exposes to other code.
 * The keyboard's Enter key or Done action is routed to the footer button, so both paths share one
 * validate, store and advance step.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.nornetia.R;
import com.nornetia.ui.event.ChangeGenderImageEvent;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.UIUtils;

public class OnBoardingPasswordView extends BaseFormView {

    /**
     * Static and shared by all instances. It holds only the last text that passed isValid, and is
     * null until then.
     */
    private static String sPassword;

    public static String getPassword() {
        return sPassword;
    }

    private ExtendEditText mPasswordEditText;

    public OnBoardingPasswordView(Context context) {
        super(context);
    }

    public OnBoardingPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnBoardingPasswordView(Context context, int defaultIndex, int size, boolean isRegister) {
        super(context, defaultIndex, size, isRegister);
    }

    @Override
    protected void init() {
        super.init();
        mFooterButton.setVisibility(VISIBLE);
        mFooterButton.setText(getContext().getString(R.string.next));
        // Caps input at 64 characters; isValid separately requires at least 6, so an accepted
        // password is 6 to 64 characters long.
        mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        mPasswordEditText.setHint("");
        mPasswordEditText.setEnableCatchBackKey(true);
        UIUtils.setupPasswordField(mPasswordEditText, false);
        mPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on an Enter key-down or on the Done action, whose event may be null. An Enter
            // key-up is ignored, so one press submits once. Returning false still lets the default
            // editor handling run.
            if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                mFooterButton.callOnClick();
            }
            return false;
        });
    }

    @Override
    protected void onFooterButtonClick() {
        if (isValid()) {
            sPassword = mPasswordEditText.getText().toString();
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getContext().getString(R.string.signup_password_error));
        }
    }


    @Override
    public boolean isValid() {
        // Reset first so an earlier failure does not stick; for example, 5 characters sets the
        // field error and returns false, while 6 characters returns true.
        mIsValid = true;

        if (mPasswordEditText.getText().length() < 6) {
            mPasswordEditText.setError(getContext().getString(R.string.error_password_too_short, 6));
            mIsValid = false;
        }
        return mIsValid;
    }

    @Override
    protected void bindFields(View view) {
        // init() dereferences mPasswordEditText, so it relies on this binding having run first.
        mPasswordEditText = (ExtendEditText) findViewById(R.id.step_password);
    }

    @Override
    public void clear() {
        // Empties only the input field; sPassword keeps its last accepted value.
        mPasswordEditText.setText("");
    }

    @Override
    public void onEvent(ChangeGenderImageEvent event) {
        // do not change OnBoarding images
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.onboarding_password_fields;
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.password);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_password);
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }
}
