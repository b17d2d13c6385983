/*
 * Form for sending a message to one club partner. The partner arrives marshalled as bytes together
 * with the club id and name; onCreate unpacks it, fills avatars and labels, prefills the email
 * with the logged user's address on first creation and keeps a live character counter. The contact
 * menu item hides the keyboard, normalizes and validates both fields, then sends through the club
 * REST API behind a waiting popup. Either outcome closes the screen, and success also posts a
 * RefreshPartnerEvent so the partner list marks that partner as contacted. Typed text is saved and
 * restored when the activity is recreated.
 */
package com.nornetia.ui.author.club.partner;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Partner;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.RefreshPartnerEvent;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class PartnerContactActivity extends BaseActivity {
    private static final String BUNDLE_KEY_PARTNER = "partner";
    private static final String BUNDLE_KEY_CLUB_NAME = "club_name";

    @BindView(R.id.user_logged_avatar)
    CircleImageView mUserLoggedAvatar;

    @BindView(R.id.partner_avatar)
    CircleImageView mPartnerAvatar;

    @BindView(R.id.email)
    AppCompatTextView mEmailTextView;

    @BindView(R.id.email_content)
    AppCompatEditText mEmailEditText;

    @BindView(R.id.message)
    AppCompatTextView mMessageTextView;

    @BindView(R.id.text_content)
    AppCompatEditText mContentEditText;

    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;

    private long mClubId;

    private Partner mPartner;

    private Snackbar mSnackbar;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public static Bundle createBundle(Partner partner, long clubId, String clubName) {
        Bundle args = new Bundle();

        // The partner travels as a byte array; onCreate unmarshalls it with Partner.CREATOR, so
        // both sides must use the same Parcelable layout.
        args.putByteArray(BUNDLE_KEY_PARTNER, ParcelableUtils.marshall(partner));
        args.putLong("club_id", clubId);
        args.putString(BUNDLE_KEY_CLUB_NAME, clubName);

        return args;
    }

    public static Intent newInstance(Bundle args) {
        // Built on the application instance so callers need no context of their own.
        Intent intent = new Intent(MyApplication.getInstance(), PartnerContactActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both drafts are saved; Android calls onRestoreInstanceState after onCreate, so the
        // restored text is what the user sees.
        outState.putString("mEmailEditText", mEmailEditText.getText().toString());
        outState.putString("mContentEditText", mContentEditText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mEmailEditText.setText(savedInstanceState.getString("mEmailEditText"));
        mContentEditText.setText(savedInstanceState.getString("mContentEditText"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // No default is given, so a missing id reads as 0.
        mClubId = bundle.getLong("club_id");
        mPartner = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_PARTNER), Partner.CREATOR);

        GlideUtils.loadImage(this, UIUtils.getThumbnailImageUrl(User.getLoggedUser().picture),
                User.getLoggedUser().getThumbnailPlaceHolderResId(),
                mUserLoggedAvatar);

        GlideUtils.loadImage(this, UIUtils.getThumbnailImageUrl(mPartner.picture),
                mPartner.getThumbnailPlaceHolderResId(),
                mPartnerAvatar);

        setTitle(getString(R.string.club_partner_contact_title, mPartner.firstname));

        mEmailTextView.setText(getString(R.string.club_partner_email_title, mPartner.firstname));
        mEmailTextView.setHint(getString(R.string.club_partner_email_hint));

        mMessageTextView.setText(getString(R.string.club_partner_message_title, mPartner.firstname, bundle.getString(BUNDLE_KEY_CLUB_NAME)));
        mMessageTextView.setHint(getString(R.string.club_partner_message_hint));

        addBackActionToolbar(mView -> onBackPressed());

        // Caps of 255 and 1000 characters; the 1000 must stay equal to the limit shown by
        // refreshNbCharactersSet.
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        mContentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // Only afterTextChanged does work, so the counter follows every change, including setText
        // during validation and restore.
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshNbCharactersSet();
            }
        });

        // Prefilled only on first creation; on recreation the saved draft supplies the text
        // instead.
        if (savedInstanceState == null) {
            mEmailEditText.setText(User.getLoggedUser().email);
        }
        // Resize mode shrinks the layout so the fields stay above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Puts the cursor after the prefilled address.
        mEmailEditText.setSelection(mEmailEditText.getText().length());

        // Shows the starting count, e.g. 0 and 1000 for an empty message.
        refreshNbCharactersSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_partner_contact;
    }

    private void refreshNbCharactersSet() {
        // Counts chars of the current content, e.g. 120 typed characters formats as 120 and 1000.
        mNbCharactersTextView.setText(getString(R.string.nb_characters_set,
                mContentEditText.getText().toString().length(),
                1000));
    }

    private void sendPartnerContact() {
        // Offline, no popup is shown and the screen stays open with the draft intact.
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();
            getWebServicesModule().provideRestApiClub().contactPartner(new RestApiClub.OnContactPartnerListener() {
                @Override
                public void onResult(final RestApiBase.ResultCode resultCode) {
                    // The waiting popup is dismissed first on every callback path.
                    destroyCurrentDialog();

                    // Only ERROR counts as failure; any other result code is treated as success.
                    if (resultCode == RestApiBase.ResultCode.ERROR) {
                        LogUtils.LOGE(TAG, "Failed to contactPartner() #" + mPartner.id);
                        showTipMessage(getString(R.string.club_partner_contact_failed));
                    } else {
                        LogUtils.LOGD(TAG, "Successful to contactPartner() #" + mPartner.id);
                        // Picked up by the list fragment's onEvent, which marks the row contacted.
                        EventBus.getDefault().post(new RefreshPartnerEvent(mPartner.id));
                        showTipMessage(getString(R.string.club_partner_contact_successful));
                    }

                    // The screen closes whether or not the send succeeded.
                    exit();
                }

                @Override
                public void onFailure(GenericException exception) {
                    LogUtils.LOGE(TAG, "Failed to contactPartner() #" + mPartner.id + " " + exception.toString(), exception);
                    destroyCurrentDialog();
                    showTipMessage(getString(R.string.club_partner_contact_failed));
                    exit();
                }
            }, mClubId, mPartner.id, User.getLoggedUser().firstname, User.getLoggedUser().lastname, mEmailEditText.getText().toString(),
                    mContentEditText.getText().toString());
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    private boolean validateUserFields() {
        boolean valid = true;

        // The content is replaced by its formatted form before checking, so the length rule
        // measures the formatted text and the field shows it.
        mContentEditText.setText(StringUtils.formatPartnerMessage(mContentEditText.getText().toString()));

        // An empty address or one not matching Android's email pattern gets an inline error.
        if (TextUtils.isEmpty(mEmailEditText.getText())
                || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            valid = false;
            mEmailEditText.setError(getString(R.string.error_email_invalid));
        }

        // Fewer than 50 characters after formatting fails, e.g. 49 is rejected and 50 passes. Both
        // checks always run, so both errors can show at once.
        if (mContentEditText.getText().length() < 50) {
            valid = false;
            showSnackbar(getString(R.string.club_partner_message_too_short, 50));
        }

        return valid;
    }

    private void showSnackbar(String message) {
        // Any earlier snackbar is dismissed so messages don't stack.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }

        mSnackbar = Snackbar.make(mContentEditText, message, Snackbar.LENGTH_LONG);
        UIUtils.setupSnackbarColors(mSnackbar);
        mSnackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_partner_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the filter rejects a rapid click, the item falls through to the default handling.
        if (mMultiClicksFilter.isClickEnable()) {
            switch (item.getItemId()) {
                case R.id.menu_contact: {
                    // The keyboard is hidden even when validation then fails.
                    UIUtils.hideKeyboard(mContentEditText, this);

                    if (validateUserFields()) {
                        sendPartnerContact();
                    }

                    return true;
                }
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
