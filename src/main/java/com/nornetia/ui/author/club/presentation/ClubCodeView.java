/*
 * A RelativeLayout with one code or password field that serves three modes: joining a club,
 * logging into an enterprise, or logging into a booking connector. It passes the entered value to
 * a ClubPresentationCodeListener. setClub picks the mode from the Type and the club's isCode flag,
 * and it must run before any send click or bus event, because onSendCodeClick, the pre-P dialog
 * and the RefreshClubRegisterEvent handler read mClub and mType. From Android P the field is
 * edited in place and Enter or Done presses the send button. Below P the field is not focusable,
 * and a tap opens a TextDialogFragment whose result is written back into the field. The view
 * listens on the EventBus only while attached, and it empties the field when a club access-code
 * attempt or a booking login reports failure.
 */
package com.nornetia.ui.author.club.presentation;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.model.club.Club;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment.Type;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.util.ClickableString;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.LinkTouchMovementMethod;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.UIUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubCodeView extends RelativeLayout {

    // region View listener

    public interface ClubPresentationCodeListener extends BaseRecyclerViewAdapter.ItemBaseListener {

        /**
         * Called with the typed code once it has at least 5 characters; it is also called with
         * null from the no-code Send button and from the email link in code mode.
         */
        void loginClub(String code);

        /**
         * Called in enterprise mode with any non-empty code; no other length rule applies.
         */
        void loginEnterprise(String code);

        /**
         * Called in booking mode once validatePasswordFormat accepts the field.
         */
        void loginBooking(String password);

        /**
         * Fired only from the forgot-password text that setClub wires up in booking mode.
         */
        void forgotBookingPassword();

    }

    // endregion

    // region XML Binding

    @BindView(R.id.header_layout)
    View mHeaderLayout;

    @BindView(R.id.texts_layout)
    View mTextsLayout;

    @BindView(R.id.club_title)
    AppCompatTextView mClubTitleTextView;

    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;

    @BindView(R.id.club_avatar)
    CircleImageView mClubAvatar;

    @BindView(R.id.code_input_layout)
    TextInputLayout mCodeInputLayout;

    @BindView(R.id.code)
    TextInputEditText mCodeEditText;

    @BindView(R.id.send_code)
    Button mSendCodeButton;

    @BindView(R.id.send_by_email)
    AppCompatTextView mSendCodeByEmailTextView;

    @BindView(R.id.registration_indication)
    AppCompatTextView mRegistrationIndicationTextView;

    // endregion

    // region Members

    private Club mClub;

    /**
     * Assigned only by setClub; it decides which branch onSendCodeClick and onCodeEditTextClick
     * take.
     */
    private Type mType;
    /**
     * May be null; each call site checks it first, so clicks made before setListener are dropped
     * silently.
     */
    private ClubPresentationCodeListener mListener;

    /**
     * One instance gates every click handler in this view: the send button, the pre-P field click,
     * the forgot-password text and the email link.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    // endregion

    // region Constructor

    public ClubCodeView(Context context) {
        // Every constructor ends in init, which inflates and binds the layout; the content stays
        // incomplete until setClub runs.
        super(context);
        init();
    }

    public ClubCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ClubCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        treatAttributes(context, attrs);
        init();
    }

    // endregion

    // region TOOLS

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    private void init() {

        // Inflating with this as root attaches the layout's children to this RelativeLayout, so
        // the binding that follows finds the @BindView ids among them.
        View view = inflate(getContext(), R.layout.club_code_view, this);
        // Fills the @BindView fields; every id is required, so a layout without one of them fails
        // here.
        ButterKnife.bind(this, view);

        // prevent keyboard from appearing automatically
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // A non-focusable field does not open the keyboard on tap, so the click listener set
            // below can show the dialog instead.
            mCodeEditText.setFocusable(false);
        }

        // Remove hint because doing it in static xml has no effect
        mCodeEditText.setHint("");

        // The button is enabled only while the field holds text (see refreshSendButton), except in
        // no-code club mode, where setClub enables it with the field hidden.
        mSendCodeButton.setOnClickListener(view1 -> {
            if (mMultiClicksFilter.isClickEnable()) {
                onSendCodeClick();
            }
        });

        // Only onTextChanged does work here; every edit re-evaluates the button, including setText
        // from the dialog, from setClub and from the failure handlers.
        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Enter key events and the IME Done action both become a programmatic click, which
            // still goes through the click filter in the button's listener.
            mCodeEditText.setOnEditorActionListener((v, actionId, event) -> {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clicking on done button will trigger callOnClick()
                    mSendCodeButton.callOnClick();
                }
                // Returning false lets the TextView run its default handling for the action as
                // well.
                return false;
            });
        } else {
            // The dialog writes its text back into the field, which re-enables the button through
            // the watcher.
            mCodeEditText.setOnClickListener(v -> {
                // Below Pie, the code is entered through a dialog

                if (mMultiClicksFilter.isClickEnable()) {
                    onCodeEditTextClick();
                }

            });
        }

        UIUtils.setupPasswordField(mCodeEditText, true);
    }

    // endregion

    // region Listeners

    public void setListener(ClubPresentationCodeListener listener) {
        // Stored only; it is read at click time, so it can be set before or after setClub.
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The two onEvent handlers receive events only between attach and detach, and EventBus
        // delivers them on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {

        // Unregistering before super stops events from reaching a detached view; registration and
        // unregistration stay paired through the attach and detach callbacks.
        EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }

    // endregion

    // region Code Send Button

    private void refreshSendButton() {
        // Enabled exactly when the text is non-empty: typing "a" enables it, and clearing back to
        // "" disables it. Length minimums are checked only when the code is sent.
        mSendCodeButton.setEnabled(mCodeEditText.getText().toString().length() > 0);
    }

    // endregion

    // region Click actions

    private void onCodeEditTextClick() {

        // Booking passwords and enterprise codes need at least 1 character and club codes need 5,
        // the same thresholds used in onSendCodeClick and the two validators.
        final int minChar = (mType == Type.LOGIN_BOOKING || mType == Type.LOGIN_ENTERPRISE) ? 1 : 5;

        // The cast requires the hosting context to be a BaseActivity. Only booking mode gets the
        // password title and message; enterprise mode reuses the club-code strings.
        new TextDialogFragment.Builder((BaseActivity) getContext())
            .setTitle(getContext().getString(mType == Type.LOGIN_BOOKING ? R.string.password : R.string.code))
            .setMinChars(minChar)
            .setMaxChars(128)
            .setText(mCodeEditText.getText().toString())
            .setErrorMinCharsResId(mType == Type.LOGIN_BOOKING ?
                R.string.club_profile_error_login_password_booking_too_short : R.string.club_profile_error_join_code_too_short)
            .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                @Override
                public void onPositiveClick(String text) {
                    // setText fires the TextWatcher, so the send button follows the dialog result.
                    mCodeEditText.setText(text);
                }

                @Override
                public void onNegativeClick() {
                    // nothing
                }

                @Override
                public void onCancelClick() {
                    // nothing
                }
            })
            .create();

    }

    /**
     * Dispatches on mType, and nothing happens without a listener. In club mode with isCode, a
     * code of 5 or more characters goes to loginClub and a shorter one sets an error; without
     * isCode, loginClub(null) is sent whatever the field holds.
     */
    private void onSendCodeClick() {
        if (mListener != null) {
            if (mType == Type.LOGIN_BOOKING) {

                if (validatePasswordFormat()) {
                    mListener.loginBooking(mCodeEditText.getText().toString());
                }

            } else if (mType == Type.LOGIN_ENTERPRISE) {

                // An empty field can reach here through Enter or Done, because callOnClick runs
                // the listener even while the button is disabled. Enterprise mode then does
                // nothing and shows no error, while booking and club-code modes set a field error.
                if (mCodeEditText.getText().length() >= 1) {
                    mListener.loginEnterprise(mCodeEditText.getText().toString());
                }

            } else {

                // isCode is tested first, so a no-code club skips validation and never gets a
                // field error.
                if (mClub.isCode && validateCodeFormat()) {
                    // Validate code
                    mListener.loginClub(mCodeEditText.getText().toString());
                } else if (!mClub.isCode) {
                    // A null code asks for the validation email
                    mListener.loginClub(null);
                }

            }
        }
    }

    // endregion

    // region Club Information

    public void setClub(Club club, Type type) {
        // Assigns the state that onSendCodeClick, the dialog and onEvent read, so it must run
        // before the user can interact.
        mClub = club;
        mType = type;

        // Booking mode puts the club's connector type, upper-cased, into its title; enterprise and
        // club-join modes use fixed strings.
        mClubTitleTextView.setText(type == Type.LOGIN_BOOKING ? getContext().getString(R.string.club_booking_login_title, mClub.getConnectorType().toUpperCase()) : type == Type.LOGIN_ENTERPRISE ? getContext().getString(R.string.club_enterprise_login_title) : getContext().getString(R.string.club_profile_to_join_club_title));

        // Load user avatar
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(User.getLoggedUser().picture),
            User.getLoggedUserGender().getDefaultSmallAvatarResId(), mUserAvatar);

        // Load club avatar
        GlideUtils.loadImage(getContext(), type == Type.LOGIN_ENTERPRISE ? Integer.valueOf(R.drawable.enterprise_avatar) : UIUtils.getSmallImageUrl(mClub.picture),
            R.drawable.avatar_club_small, mClubAvatar);

        // There are four exclusive layouts: booking, enterprise, club with code, and club without
        // code. No branch restores visibility, gravity, hint or button text changed by another
        // branch, so calling setClub again with a different mode keeps those changes.
        if (type == Type.LOGIN_BOOKING) {

            // init cleared the field's own hint, so the label is set on the TextInputLayout
            // instead.
            mCodeInputLayout.setHint(getContext().getString(R.string.password));

            mRegistrationIndicationTextView.setText(
                getContext().getString(R.string.club_booking_login_indication, User.getLoggedUser().email)
            );

            // In booking mode the helper text becomes a right-aligned forgot-password link; in
            // club-code mode the same view carries the email link instead.
            mSendCodeByEmailTextView.setGravity(Gravity.RIGHT);
            mSendCodeByEmailTextView.setText(getContext().getString(R.string.club_booking_login_forgot_password, mClub.getConnectorType().toUpperCase()));
            mSendCodeByEmailTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultiClicksFilter.isClickEnable() && mListener != null) {
                        mListener.forgotBookingPassword();
                    }
                }
            });

        } else if (type == Type.LOGIN_ENTERPRISE) {

            mCodeInputLayout.setHint(getContext().getString(R.string.code));

            mRegistrationIndicationTextView.setVisibility(GONE);

            mSendCodeByEmailTextView.setVisibility(GONE);

        } else if (mClub.isCode) {

            // Clearing the field and refreshing leaves the button disabled until a code is typed.
            mCodeEditText.setText("");
            refreshSendButton();

            setupSendRegistrationCodeByEmailTextView();

            // Below P the field was made non-focusable in init, so this request only takes effect
            // from P on.
            mCodeEditText.requestFocus();
        } else {

            // With no code, the field is hidden and the enabled button sends loginClub(null)
            // through onSendCodeClick.
            mCodeInputLayout.setVisibility(GONE);

            mSendCodeByEmailTextView.setVisibility(GONE);

            mSendCodeButton.setEnabled(true);
            mSendCodeButton.setText(getContext().getString(R.string.send));

            // This shows the same send-by-email string that code mode turns into a link, here as
            // plain styled text.
            TextViewCompat.setTextAppearance(mRegistrationIndicationTextView, R.style.RegistrationClubSendWithoutCode);
            mRegistrationIndicationTextView.setText(getContext().getString(R.string.club_profile_to_join_club_send_by_email_action, mClub.name));
        }
    }

    /**
     * Builds the code-mode helper text. A gendered sentence embeds the send-by-email action, and
     * only that embedded part becomes a link that calls loginClub(null).
     */
    private void setupSendRegistrationCodeByEmailTextView() {

        String link = getContext().getString(R.string.club_profile_to_join_club_send_by_email_action, mClub.name);
        // Gender.MALE selects the male wording; any other value gets the female one.
        String text = getContext().getString(User.getLoggedUserGender() == Gender.MALE ? R.string.club_profile_to_join_club_send_by_email_male : R.string.club_profile_to_join_club_send_by_email_female, link);

        SpannableString spannableString = new SpannableString(text);

        // The first occurrence of the link inside the formatted sentence sets the span; for
        // example, a 20-character link found at index 30 spans 30 to 50. The sentence must contain
        // the link, or start is -1 and setSpan throws.
        int start = text.indexOf(link);
        makeLinkSpan(spannableString, start, start + link.length(), v -> {

            if (mMultiClicksFilter.isClickEnable()) {
                if (mListener != null) {
                    mListener.loginClub(null);
                }
            }

        });

        mSendCodeByEmailTextView.setText(spannableString);

        // A TextView routes touches to clickable spans only when it has a movement method.
        mSendCodeByEmailTextView.setMovementMethod(new LinkTouchMovementMethod());
    }

    private void makeLinkSpan(SpannableString spannableString, int start, int end, final OnClickListener onClickListener) {

        // The colours are passed as theme_primary twice, then link and link_pressed_text;
        // ClickableString decides what each one is used for.
        ClickableString clickableString = new ClickableString(onClickListener,
            ContextCompat.getColor(getContext(), R.color.theme_primary),
            ContextCompat.getColor(getContext(), R.color.theme_primary),
            ContextCompat.getColor(getContext(), R.color.link),
            ContextCompat.getColor(getContext(), R.color.link_pressed_text));

        // The span covers [start, end); with INCLUSIVE_EXCLUSIVE, text inserted at start joins the
        // span and text inserted at end does not.
        spannableString.setSpan(clickableString, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // endregion

    // region Validation

    private boolean validateCodeFormat() {

        // This matches the club-code minimum given to the pre-P dialog: "AB12" (4) fails and sets
        // an error naming 5, while "AB123" passes.
        int minCharQuantity = 5;

        if (mCodeEditText.getText().length() < minCharQuantity) {
            mCodeEditText.setError(getContext().getString(R.string.club_profile_error_join_code_too_short, minCharQuantity));
            return false;
        }

        return true;
    }

    private boolean validatePasswordFormat() {

        // With a minimum of 1 only an empty field fails, which can still happen through Enter or
        // Done.
        int minCharQuantity = 1;

        if (mCodeEditText.getText().length() < minCharQuantity) {
            mCodeEditText.setError(getContext().getString(R.string.club_profile_error_login_password_booking_too_short, minCharQuantity));
            return false;
        }

        return true;
    }

    // endregion

    // region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent clubRegisterEvent) {
        // The event must be for this club; a null membership on an access-code attempt counts as a
        // failure. Clearing the field also disables the send button through the watcher.
        if (clubRegisterEvent.mClubId == mClub.id && clubRegisterEvent.mClubMembership == null && clubRegisterEvent.mByAccessCode) {
            // Is failure so we need to clear text to let user try again
            mCodeEditText.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.LoginBookingEventJob loginBookingEventJob) {
        // Any failed booking login clears the field, whichever mode this view is in.
        if (!loginBookingEventJob.mIsSuccessful) {
            mCodeEditText.setText("");
        }
    }

    // endregion

}
