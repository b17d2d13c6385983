/*
 * Shows a dialog that collects a first and last name. The Builder stores pre-fill text and a
 * listener on the fragment before any view exists, and it registers the host activity
 * automatically when that activity implements the listener interface. onCreateView inflates the
 * layout, binds the views with ButterKnife, copies the stored text into the fields and wires up
 * both buttons. The positive path normalizes and validates the names through checkValidity, then
 * reports them and dismisses; the negative path reports and dismisses at once. Pressing Enter or
 * Done in the last-name field triggers the positive path.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

public class IdentityDialogFragment
        extends BaseDialogFragment {

    /**
     **
     ** Members
     **
     */

    @BindView(R.id.firstname)
    ExtendEditText mFirstnameEditText;

    @BindView(R.id.lastname)
    ExtendEditText mLastnameEditText;

    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;

    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;

    /**
     * Pre-fill values set through the Builder and copied into the fields in onCreateView;
     * setText(null) leaves the field empty.
     */
    private String mFirstnameText;
    private String mLastnameText;


    /**
     **
     ** Inner classes and interfaces
     **
     */

    /**
     * Identity dialog listener.
     */
    public interface OnActionDialogSelectedListener
            extends BaseDialogFragment.OnBaseActionDialogSelectedListener {

        void onNegativeClick();

        void onPositiveClick(String firstname, String lastname);

    }

    /**
     * Identity dialog fragment builder.
     */
    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // The activity becomes the listener by default; a later call to
            // setOnActionDialogSelectedListener on the Builder replaces it.
            if (activity instanceof OnActionDialogSelectedListener)
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener)activity);
        }

        @Override
        protected IdentityDialogFragment getDialog() {
            return (IdentityDialogFragment)mDialog;
        }

        @Override
        protected IdentityDialogFragment createDialogInstance() {
            return new IdentityDialogFragment();
        }

        public Builder setFirstname(String firstname) {
            getDialog().setFirstname(firstname);
            return this;
        }

        public Builder setLastname(String lastname) {
            getDialog().setLastname(lastname);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener onActionDialogSelectedListener) {
            getDialog().setOnActionDialogSelectedListener(onActionDialogSelectedListener);
            return this;
        }

    }


    /**
     **
     ** Constructor
     **
     */

    public IdentityDialogFragment() {
        super();
    }


    /**
     **
     ** Methods OVERRIDE
     **
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_identity, container);
        // Binding fills the @BindView fields and must happen before any of them are used below.
        ButterKnife.bind(this, root);

        // Dismiss the dialog if negative button is clicked
        mNegativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener attached, the button still closes the dialog.
                if (getListener()!=null)
                    getListener().onNegativeClick();

                dismiss();
            }

        });
        // Validate and send the identity
        mPositiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When validation fails, the dialog stays open with the field errors shown.
                if (checkValidity()) {
                    // The texts are read after checkValidity has rewritten the fields, so the
                    // listener receives the formatted names.
                    if (getListener()!=null) getListener().onPositiveClick(mFirstnameEditText.getText().toString(), mLastnameEditText.getText().toString());
                    dismiss();
                }
            }

        });

        // Both names are capped at 50 characters while typing.
        mFirstnameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mLastnameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        mFirstnameEditText.setText(mFirstnameText);
        mLastnameEditText.setText(mLastnameText);
        // Places the cursor after any pre-filled text.
        mFirstnameEditText.setSelection(mFirstnameEditText.getText().length());
        mLastnameEditText.setSelection(mLastnameEditText.getText().length());

        // Set focus on the firstname field and bring up the keyboard
        mFirstnameEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The keyboard opens 150 ms later; isAdded guards against the fragment having been
                // removed during that delay.
                if (isAdded()) UIUtils.showKeyboard(mFirstnameEditText, getActivity());
            }

        }, 150);

        mLastnameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the IME Done action submits. Returning
                // false leaves the event unconsumed, so default editor handling still runs.
                if ((event!=null && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) mPositiveButton.callOnClick();
                return false;
            }

        });

        return root;
    }


    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    private boolean checkValidity() {
        // The fields are overwritten with the formatted text before the length checks, so the
        // visible text changes even when validation fails.
        mFirstnameEditText.setText(StringUtils.formatUserProfileIdentity(mFirstnameEditText.getText().toString()));
        mLastnameEditText.setText(StringUtils.formatUserProfileIdentity(mLastnameEditText.getText().toString()));

        boolean isValidForm = true;

        // Each name needs at least 2 characters after formatting. Both checks always run, so
        // errors can show on both fields at once.
        if (mFirstnameEditText.getText().length()<2) {
            mFirstnameEditText.setError(getString(R.string.error_firstname_too_short, 2));
            isValidForm = false;
        }

        if (mLastnameEditText.getText().length()<2) {
            mLastnameEditText.setError(getString(R.string.error_lastname_too_short, 2));
            isValidForm = false;
        }

        return isValidForm;
    }


    /**
     **
     ** Methods
     **
     */

    private void setFirstname(String firstname) {
        mFirstnameText = firstname;
    }

    private void setLastname(String lastname) {
        mLastnameText = lastname;
    }


}
