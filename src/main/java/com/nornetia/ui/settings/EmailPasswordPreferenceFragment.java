/*
 * Lets the user change either the account password or the account email on one screen, with a
 * boolean argument choosing which fields are shown. Input is checked locally first: password
 * lengths, a non-empty current password, an email pattern, and a new password that differs from
 * the current one. If there is connectivity, the change is queued as a background user job while a
 * waiting popup shows. The job's result comes back as an EventBus event on the main thread. The
 * fragment is registered for these events between onAttach and onDetach; success exits the screen
 * and failure shows the event's error message. Saving is triggered by the save menu item or by
 * Enter/Done on the active mode's last field.
 */
package com.nornetia.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailPasswordPreferenceFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(EmailPasswordPreferenceFragment.class);

    public static final String NAME = EmailPasswordPreferenceFragment.class.getSimpleName();

    /**
     * Argument key read in onViewCreated; true selects password mode, false selects email mode.
     */
    private static final String BUNDLE_KEY_IS_PASSWORD = "is_password";

    /**
     * Set once from the arguments; it decides which layouts are visible, which field gets the
     * keyboard, and whether save calls setPassword or setEmail.
     */
    private boolean mIsPasswordSetting;

    @BindView(R.id.current_password_layout)
    TextInputLayout mCurrentPasswordLayout;

    @BindView(R.id.current_password)
    TextInputEditText mCurrentPasswordEditText;

    @BindView(R.id.new_password_layout)
    TextInputLayout mNewPasswordLayout;

    @BindView(R.id.new_password)
    TextInputEditText mNewPasswordEditText;

    @BindView(R.id.new_email_layout)
    TextInputLayout mNewEmailLayout;

    @BindView(R.id.new_email)
    TextInputEditText mNewEmailEditText;

    /**
     * Gates the save menu item; saving runs only when isClickEnable returns true.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Builds the arguments newInstance expects. onViewCreated reads this flag, so a fragment
     * created without arguments fails there, since getArguments() then returns null.
     */
    public static Bundle createBundle(boolean isPasswordSetting) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_PASSWORD, isPasswordSetting);
        return bundle;
    }

    public static EmailPasswordPreferenceFragment newInstance(Bundle args) {
        EmailPasswordPreferenceFragment fragment = new EmailPasswordPreferenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_settings_email_password;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIsPasswordSetting = getArguments().getBoolean(BUNDLE_KEY_IS_PASSWORD);

        setHasOptionsMenu(true);

        mCurrentPasswordEditText.setHint("");
        mNewPasswordEditText.setHint("");
        mNewEmailEditText.setHint("");

        // Password mode shows the current and new password fields; email mode shows only the new
        // email field, matching what setPassword and setEmail validate and send.
        mCurrentPasswordLayout.setVisibility(mIsPasswordSetting ? View.VISIBLE : View.GONE);
        mNewPasswordLayout.setVisibility(mIsPasswordSetting ? View.VISIBLE : View.GONE);
        mNewEmailLayout.setVisibility(!mIsPasswordSetting ? View.VISIBLE : View.GONE);

        setupPassword(mCurrentPasswordEditText);
        setupPassword(mNewPasswordEditText);

        // Caps the email at 255 characters, while setupPassword caps each password field at 64.
        mNewEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        mNewPasswordEditText.setOnEditorActionListener((textView, actionId, event) -> {
            // This parses as (non-null Enter key event) OR Done action, so either a hardware Enter
            // or the keyboard's Done button submits. Returning false leaves the event unconsumed,
            // so the editor's default handling still runs.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo
                    .IME_ACTION_DONE) {
                setPassword();
            }
            return false;
        });
        // Same submit rule as the new password field, used in email mode.
        mNewEmailEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo
                    .IME_ACTION_DONE) {
                setEmail();
            }
            return false;
        });
        mCurrentPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the empty-field error as soon as the user types, instead of waiting for
                // the next save.
                mCurrentPasswordLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mNewPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validates on every change, so the too-short error appears with the first
                // character and clears at the sixth.
                checkNewPasswordValidity();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        startDataLoadingHandler();
    }

    @Override
    protected void startDataLoading() {
        // Opens the keyboard on the first visible field of the current mode.
        UIUtils.showKeyboard(mIsPasswordSetting ? mCurrentPasswordEditText : mNewEmailEditText,
                getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from onAttach to onDetach, so job result events reach this fragment
        // only while it is attached. Each register is matched by the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void setupPassword(TextInputEditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        UIUtils.setupPasswordField(editText, false);
    }

    /**
     * Six or more characters pass. For example, 5 characters set the error text formatted with 6
     * and return false, while 6 characters clear the error and return true.
     */
    private boolean checkNewPasswordValidity() {
        final boolean isNewPasswordValid = mNewPasswordEditText.getText().length() >= 6;
        String errorMessage = mNewPasswordEditText.getText().length() < 6
                ? getString(R.string.error_password_too_short, 6) : null;
        mNewPasswordLayout.setError(errorMessage);
        return isNewPasswordValid;
    }

    private boolean checkNewEmailValidity() {
        final boolean isNewEmailValid = !TextUtils.isEmpty(mNewEmailEditText.getText()) &&
                Patterns.EMAIL_ADDRESS.matcher(mNewEmailEditText.getText()).matches();
        String errorMessage = !isNewEmailValid ? getString(R.string.error_email_invalid) : null;
        mNewEmailLayout.setError(errorMessage);
        return isNewEmailValid;
    }

    private boolean checkCurrentPasswordValidity() {
        // Only requires a non-empty current password; whether it is correct is not checked here.
        final boolean isCurrentPasswordValid = mCurrentPasswordEditText.getText().length() > 0;
        String errorMessage = mCurrentPasswordEditText.getText().length() == 0 ? getString(R
                .string.field_to_fill) : null;
        mCurrentPasswordLayout.setError(errorMessage);
        return isCurrentPasswordValid;
    }

    private boolean checkPasswordsValidity() {
        // Compares the plain strings. Identical passwords open an OK-only dialog whose listener
        // ignores every button, and the method returns false so no job is queued.
        if (mCurrentPasswordEditText.getText().toString().equals(mNewPasswordEditText.getText()
                .toString())) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            // Stored in the inherited mCurrentDialogFragment as a weak reference, so this field
            // alone does not keep the dialog alive.
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setTitle(getString(R.string.oups))
                    .setContent(getString(R.string.setting_passwords_are_identical))
                    .setPositiveButtonText(getString(R.string.ok))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment
                            .OnActionDialogSelectedListener() {
                        @Override
                        public void onCancelClick() {
                            //Do nothing
                        }

                        @Override
                        public void onPositiveClick() {
                            //Do nothing
                        }

                        @Override
                        public void onNegativeClick() {
                            //Do nothing
                        }
                    })
                    .create());
            return false;
        } else {
            return true;
        }
    }

    private void setPassword() {
        // & binds tighter than && and does not short-circuit, so both field checks run and both
        // errors can show at once. The identical-password check runs only when both pass.
        boolean isPasswordSettingInformationCorrect = checkCurrentPasswordValidity() &
                checkNewPasswordValidity() && checkPasswordsValidity();
        if (isPasswordSettingInformationCorrect) {
            // Without connectivity nothing is queued, and an error message is shown instead of the
            // waiting popup.
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                // The job runs in the background; its outcome returns later as SetPasswordEventJob
                // to the onEvent handler below.
                MyApplication.getInstance().getJobManager().addJobInBackground(UserJob
                        .setPassword(mCurrentPasswordEditText.getText().toString(), mNewPasswordEditText
                                .getText().toString()));
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(UserJob.SetPasswordEventJob event) {
        LogUtils.LOGD(TAG, "SetPasswordEventJob received");

        // Called first on both outcomes, before any message is shown.
        destroyCurrentDialog();

        if (event.mIsSuccessful) {
            showTipMessage(getString(R.string.setting_password_save_successful));
            exit();
        } else {
            // On failure only the current password is cleared so the user re-enters it; the new
            // password is kept.
            mCurrentPasswordEditText.setText("");
            showTipMessage(event.mErrorMessage);
        }
    }

    private void setEmail() {
        boolean isNewEmailInformationCorrect = checkNewEmailValidity();
        if (isNewEmailInformationCorrect) {
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                MyApplication.getInstance().getJobManager().addJobInBackground(UserJob
                        .setEmail(mNewEmailEditText.getText().toString()));
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(UserJob.SetEmailEventJob event) {
        LogUtils.LOGD(TAG, "SetEmailEventJob received");

        destroyCurrentDialog();

        if (event.mIsSuccessful) {
            exit();
        } else {
            showTipMessage(event.mErrorMessage);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings_password, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, and save taps the filter rejects, fall through to return true, so every
        // menu item is reported as handled.
        if (item.getItemId() == R.id.menu_save && mMultiClicksFilter.isClickEnable()) {
            // Hides the keyboard from the active mode's last field before validating.
            UIUtils.hideKeyboard(mIsPasswordSetting ? mNewPasswordEditText : mNewEmailEditText,
                    getActivity());
            if (mIsPasswordSetting) {
                setPassword();
            } else {
                setEmail();
            }
        }
        return true;
    }
}
