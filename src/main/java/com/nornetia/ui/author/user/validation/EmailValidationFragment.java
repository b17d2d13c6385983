/*
 * Lets the logged-in user request an activation mail for their address, or type a new address and
 * request the mail for that one. The screen swaps between an activation layout and an email-entry
 * layout, and the visibility of mEmailLayout is its state: the back handler, the toolbar up action
 * and the result handler all read it to decide whether to return to the activation layout. Sending
 * queues a background UserJob, and its SetEmailEventJob result comes back through EventBus, which
 * is registered from attach to detach. Each resume queues a light init job, and a refreshed user
 * with a validated address makes the screen exit.
 */
package com.nornetia.ui.author.user.validation;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.EmailActivatedEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.MultilineButtonView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

public class EmailValidationFragment extends BaseFragment {

    public static final String NAME = EmailValidationFragment.class.getSimpleName();

    private static final String TAG = LogUtils.makeLogTag(EmailValidationFragment.class);

    @BindView(R.id.texts_layout)
    View mTextsLayout;
    @BindView(R.id.background_image)
    ImageView mBackgroundImageView;

    @BindView(R.id.activation_layout)
    View mActivationLayout;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.description)
    AppCompatTextView mDescriptionTextView;

    @BindView(R.id.email_layout)
    View mEmailLayout;
    @BindView(R.id.user_email)
    AppCompatEditText mEmailEditText;

    @BindView(R.id.send_activation_button)
    AppCompatButton mSendActivationButton;
    @BindView(R.id.update_email_button)
    MultilineButtonView mUpdateEmailButton;
    @BindView(R.id.save_email_button)
    AppCompatButton mSaveEmailButton;

    /**
     * Shared by the three click handlers; each one acts only when isClickEnable() returns true.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Address that is displayed and sent; it starts as the logged user's email and is replaced
     * only by an entry that passes validation in changeEmail().
     */
    private String mEmail;

    /**
     * Read from the "mandatory" argument; when true, the activation layout gets no toolbar back
     * action and onBackPressed() reports true.
     */
    private boolean mIsMandatory;

    /**
     * The "mandatory" key must match the one onViewCreated() reads; a bundle without it reads as
     * false there.
     */
    public static Bundle createBundle(boolean isMandatory) {
        Bundle args = new Bundle();
        args.putBoolean("mandatory", isMandatory);
        return args;
    }

    public static EmailValidationFragment newInstance(Bundle bundle) {
        EmailValidationFragment emailValidationFragment = new EmailValidationFragment();
        emailValidationFragment.setArguments(bundle);
        return emailValidationFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_email_validation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIsMandatory = getArguments().getBoolean("mandatory");
        // Read before setupActivationLayout() runs at the end of this method, which uses it to
        // choose between the change and add wording.
        mEmail = User.getLoggedUser().email;
        mEmailEditText.setHint("");

        mSendActivationButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                sendEmail();
            }
        });
        mUpdateEmailButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                setupEmailLayout(false);
            }
        });

        // The Enter key or the IME done action submits through the save button, so the keyboard
        // path gets the same click filtering and validation; returning false leaves the event to
        // the default handling as well.
        mEmailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                mSaveEmailButton.callOnClick();
            }
            return false;
        });
        mSaveEmailButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                changeEmail();
            }
        });
        // Caps typed input at 255 characters.
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // Any gender other than MALE gets the female drawable.
        GlideUtils.loadImage(getContext(), User.getLoggedUserGender() == Gender.MALE ? R.drawable.email_validation_male : R.drawable.email_validation_female, mBackgroundImageView);

        // Always opens on the activation layout; the entry layout appears only from the update
        // button.
        setupActivationLayout();
    }

    /**
     * Returns true after moving from the entry layout back to the activation layout; otherwise it
     * returns mIsMandatory, so from the activation layout only a mandatory screen reports true.
     */
    @Override
    public boolean onBackPressed(boolean isVolume) {
        if (mEmailLayout.getVisibility() == View.VISIBLE) {
            setupActivationLayout();
            return true;
        }
        return mIsMandatory;
    }

    /* EventBus */
    @Override
    public void onAttach(Context context) {
        // Registered here and unregistered in onDetach(), so the subscribers below receive events
        // only while the fragment is attached.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the mailed link: the account read again tells whether the address is validated.
        MyApplication.getInstance().getJobManager().addJobInBackground(InitJob.init(InitJob.Action.LIGHT_INIT));
    }

    /**
     * The refresh queued in onResume() lands here; a validated address posts EmailActivatedEvent,
     * which this fragment also receives below and answers by exiting.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserLoggedEvent event) {
        if (event.mUser.isValidEmail()) {
            EventBus.getDefault().post(new EmailActivatedEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailActivatedEvent event) {
        LOGD(TAG, "EmailActivatedEvent received");
        exit();
    }

    /**
     * isFilled picks the update button's wording: with an address it offers a change, shows the
     * address as subtitle and shows the send button; without one it offers an add and hides the
     * send button, so sendEmail() is reached from this layout only when an address exists.
     */
    private void setupActivationLayout() {
        boolean isFilled = !TextUtils.isEmpty(mEmail);

        // The keyboard is hidden because this method is also reached when leaving the entry
        // layout.
        UIUtils.hideKeyboard(mEmailEditText, getActivity());
        if (mIsMandatory) {
            ((BaseActivity) getActivity()).removeBackActionToolbar();
        } else {
            ((BaseActivity) getActivity()).addBackActionToolbar(R.drawable.ic_close_white_tb, v -> {
                if (isAdded()) {
                    exit();
                }
            });
        }
        mTitleTextView.setText(getString(R.string.email_activation_title));
        mDescriptionTextView.setText(getString(R.string.email_activation_message, User.getLoggedUser().firstname));

        mUpdateEmailButton.setTitle(getString(isFilled ? R.string.change : R.string.add_an_email).toUpperCase());
        if (isFilled) {
            mUpdateEmailButton.setSubTitle(mEmail);
        }
        mSendActivationButton.setText(getString(R.string.send));
        mSendActivationButton.setFocusable(false);
        mSendActivationButton.setVisibility(isFilled ? View.VISIBLE : View.GONE);

        mActivationLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the entry layout's space, and every later check against
        // VISIBLE now fails.
        mEmailLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * isEmpty only fills in the title and description; with false, which the update button passes,
     * both are cleared.
     */
    private void setupEmailLayout(boolean isEmpty) {
        ((BaseActivity) getActivity()).addBackActionToolbar(R.drawable.ic_up_white_tb, v -> {
            if (isAdded() && mEmailLayout.getVisibility() == View.VISIBLE) {
                setupActivationLayout();
            }
        });
        mTitleTextView.setText(isEmpty ? getString(R.string.email_activation_unfill_email_title) : "");
        mDescriptionTextView.setText(isEmpty ? getString(R.string.email_activation_unfill_email_message, User.getLoggedUser().firstname) : "");

        // Prefills the current address, or empty text when there is none.
        mEmailEditText.setText(!TextUtils.isEmpty(mEmail) ? mEmail : "");
        mSaveEmailButton.setText(getString(R.string.send));

        mActivationLayout.setVisibility(View.INVISIBLE);
        mEmailLayout.setVisibility(View.VISIBLE);

        setupEmailEditText();
    }

    /**
     * Places the cursor after the prefilled text and validates at once, so an empty or malformed
     * prefill shows its error before any typing.
     */
    private void setupEmailEditText() {
        mEmailEditText.setSelection(mEmailEditText.getText().length());
        onValidateUserFields();
        UIUtils.showKeyboard(mEmailEditText, getActivity());
    }

    /**
     * Result of the job queued by sendEmail(); the current dialog is cleared first, then the entry
     * layout, if open, is swapped back so the outcome shows over the activation layout.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserJob.SetEmailEventJob setEmailEventJob) {
        LOGD(TAG, "SetEmailEventJob received");

        destroyCurrentDialog();

        if (mEmailLayout.getVisibility() == View.VISIBLE) {
            setupActivationLayout();
        }

        if (setEmailEventJob.mIsSuccessful) {
            AlertDialogFragment.Builder dialog = new AlertDialogFragment.Builder(getActivity());
            // Kept as a weak reference in the base field so destroyCurrentDialog() can clear it
            // later; the three handlers take no action.
            mCurrentDialogFragment = new WeakReference<>(dialog
                    .setContent(setEmailEventJob.mResponse.message)
                    .setPositiveButtonText(getString(R.string.i_understood))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {

                        @Override
                        public void onPositiveClick() {

                        }

                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .create());
        } else {
            LOGE(TAG, "Failed to setEmail()");
            // Prefers the server's error text; without one, the fallback message names the address
            // that was sent.
            showTipMessage(!TextUtils.isEmpty(setEmailEventJob.mErrorMessage) ? setEmailEventJob.mErrorMessage : getString(R.string.email_activation_sending_email_failed, mEmail));
        }
    }

    /**
     * Without connectivity nothing is queued and only an error shows; with it, the waiting popup
     * is shown before the job is queued, and the result arrives in the SetEmailEventJob handler.
     */
    private void sendEmail() {
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();
            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setEmail(mEmail));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * The text is read before validation, but mEmail changes only when validation passes, so a
     * rejected entry such as user@mail, which has no dot after the @, leaves the stored address
     * and the activation layout unchanged.
     */
    private void changeEmail() {
        String recheckEmail = mEmailEditText.getText().toString();

        boolean isValidationSuccessful = onValidateUserFields();

        if (isValidationSuccessful) {
            mEmail = recheckEmail;
            sendEmail();
        }
    }

    /**
     * Fails on empty text or on a mismatch with the platform's EMAIL_ADDRESS pattern and sets the
     * field's error; a match clears any earlier error, so the error shown reflects the last check.
     */
    private boolean onValidateUserFields() {
        boolean isValidationSuccessful = true;

        if (TextUtils.isEmpty(mEmailEditText.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            mEmailEditText.setError(getString(R.string.error_email_invalid));
            isValidationSuccessful = false;
        } else {
            mEmailEditText.setError(null);
        }

        return isValidationSuccessful;
    }
}
