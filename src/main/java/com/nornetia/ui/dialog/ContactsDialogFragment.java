/*
 * Shows editable contact fields, prefilled from a Contacts object, and hands the edited values to
 * a listener. The fields are social accounts and website, plus email and phone for coaches. The
 * Builder's setContacts must run before onActivityCreated, which builds one row per field from
 * mContacts and gives each row a fixed view id. getContacts later finds each row by that id and
 * writes its text back into the same Contacts object. Both buttons notify the listener when one is
 * set and then dismiss the dialog.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Contacts;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.UIUtils;

public class ContactsDialogFragment extends BaseDialogFragment
{
    @BindView(R.id.root)
    View mRootDialogView;
    @BindView(R.id.scroll_view)
    View mScrollView;
    @BindView(R.id.content)
    LinearLayoutCompat mContentLayout;
    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;
    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;
    /**
     * Supplies the initial row values and is overwritten in place by getContacts on submit.
     */
    private Contacts mContacts;
    /**
     * When true, email and phone rows are added as well.
     */
    private boolean mIsCoach;

    public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener
    {
        void onNegativeClick();

        void onPositiveClick(Contacts contacts);
    }

    public ContactsDialogFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_contacts, container);

        ButterKnife.bind(this, view);

        mNegativeButton.setOnClickListener(v ->
        {
            if (getListener() != null)
            {
                getListener().onNegativeClick();
            }
            dismiss();
        });

        // getContacts reads the rows before dismiss, while the views still exist.
        mPositiveButton.setOnClickListener(v ->
        {
            if (getListener() != null)
            {
                getListener().onPositiveClick(getContacts());
            }
            dismiss();
        });

        return view;
    }

    @Override
    protected void onActivityCreated(LayoutInflater inflater)
    {
        // Rows appear in call order. The facebook field gets its cursor at the end of its text and
        // later receives the keyboard.
        ExtendEditText facebook = addContactItem(inflater, R.id.contact_facebook,
                R.drawable.ic_social_facebook, mContacts.facebook, getString(R.string.facebook), false, false);
        facebook.setSelection(facebook.getText().length());
        addContactItem(inflater, R.id.contact_twitter,
                R.drawable.ic_social_twitter, mContacts.twitter, getString(R.string.twitter), false, false);
        addContactItem(inflater, R.id.contact_instagram,
                R.drawable.ic_social_instagram, mContacts.instagram, getString(R.string.instagram), false, false);
        addContactItem(inflater, R.id.contact_snapchat,
                R.drawable.ic_social_snapchat, mContacts.snapchat, getString(R.string.snapchat), false, false);
        addContactItem(inflater, R.id.contact_youtube,
                R.drawable.ic_social_youtube, mContacts.youtube, getString(R.string.youtube), false, false);
        // For a non-coach there are no email or phone rows, so getContact returns null for them
        // and submitting sets those two fields to null.
        if (mIsCoach)
        {
            addContactItem(inflater, R.id.contact_email,
                    R.drawable.ic_email, mContacts.email, getString(R.string.email), true, false);
            addContactItem(inflater, R.id.contact_phone,
                    R.drawable.ic_phone, mContacts.phone, getString(R.string.phone), false, true);
        }
        // Website is the last row, and its editor action below submits the form.
        EditText website = addContactItem(inflater, R.id.contact_website,
                R.drawable.ic_world, mContacts.website, getString(R.string.web_site), false, false);

        // The keyboard request runs 150 ms later and is skipped if the fragment is no longer added
        // by then.
        mContentLayout.postDelayed(() ->
        {
            if (isAdded())
            {
                UIUtils.showKeyboard(facebook, getActivity());
            }

        }, 150);

        website.setOnEditorActionListener((v, actionId, event) ->
        {
            // A hardware Enter sends both DOWN and UP events; only DOWN, or an IME action with no
            // event, counts, so the positive click fires once. Returning false leaves default
            // handling in place.
            final boolean isEnterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            final boolean isFirstCall = event == null || event.getAction() == KeyEvent.ACTION_DOWN;
            if (isFirstCall && (isEnterDown || actionId == EditorInfo.IME_ACTION_DONE))
            {

                mPositiveButton.callOnClick();
            }
            return false;
        });

        // Caps the dialog height. The limit is two thirds of the screen height minus 90dp.
        // Example: a 1920 px screen at density 3 allows 1280 − 270 = 1010 px, and a 1200 px root
        // gives diff −190. The scroll view is then set to the content height minus 190.
        mRootDialogView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        if (mRootDialogView != null)
                        {
                            final ViewTreeObserver observer = mRootDialogView.getViewTreeObserver();
                            if (observer != null)
                            {
                                // Returns without removing the listener, so the check repeats on
                                // later layout passes until the content has a height.
                                if (mContentLayout.getHeight() <= 0) return;

                                // Once the content has a height, the listener removes itself after
                                // this block, so the adjustment is applied at most once.
                                if (observer.isAlive())
                                {
                                    final int allowedMaxHeight = Math.round(UIUtils.getScreenHeight() * 0.66666f) -
                                            UIUtils.getDpAsPixels(90);

                                    final ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                                    final int diff = allowedMaxHeight -
                                            mRootDialogView.getHeight();

                                    if (diff < 0)
                                    {
                                        // Shrinks only the scroll view by the overflow, so the
                                        // buttons outside it stay on screen.
                                        layoutParams.height = mContentLayout.getHeight() - Math.abs(diff);
                                        mScrollView.setLayoutParams(layoutParams);
                                    }
                                }
                                // else there is no much i can do :(
                                observer.removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Inflates a row without a parent and appends it to the content. Its id is set so getContact
     * can find it later, and input is limited to 255 characters.
     */
    private ExtendEditText addContactItem(final LayoutInflater inflater,
                                          final int id, int icon,
                                          String value,
                                          String hint,
                                          boolean isEmail,
                                          boolean isPhone)
    {
        View itemView = inflater.inflate(R.layout.item_dialog_contact, null);
        itemView.setId(id);

        IconView imageView = itemView.findViewById(R.id.icon);
        imageView.setImageResource(icon);

        ExtendEditText editText = itemView.findViewById(R.id.edittext);
        editText.setText(value);
        editText.setHint(hint);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // Email gives text class, email variation and no suggestions. Phone gives the phone class.
        // Otherwise the field is plain text with no suggestions; the shown calls never set both
        // flags.
        int inputType = (isEmail ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : 0)
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | (isPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);

        editText.setInputType(inputType);

        mContentLayout.addView(itemView);
        return editText;
    }

    /**
     * Returns null when no row has this id, otherwise the row's current text, which may be empty.
     */
    private String getContact(final int id)
    {
        View contact = mContentLayout.findViewById(id);

        if (contact != null)
        {
            ExtendEditText contactEditText = contact.findViewById(R.id.edittext);
            return contactEditText.getText().toString();
        }
        return null;
    }

    /**
     * Mutates and returns the same object given to setContacts, so whoever holds that object sees
     * the edits.
     */
    private Contacts getContacts()
    {
        mContacts.facebook = getContact(R.id.contact_facebook);
        mContacts.twitter = getContact(R.id.contact_twitter);
        mContacts.instagram = getContact(R.id.contact_instagram);
        mContacts.snapchat = getContact(R.id.contact_snapchat);
        mContacts.website = getContact(R.id.contact_website);
        mContacts.youtube = getContact(R.id.contact_youtube);
        mContacts.email = getContact(R.id.contact_email);
        mContacts.phone = getContact(R.id.contact_phone);
        return mContacts;
    }

    private void setContacts(Contacts contacts, boolean isCoach)
    {
        mContacts = contacts;
        mIsCoach = isCoach;
    }

    /**
     * The stored listener is cast to this dialog's interface, so it must have been set as that
     * type.
     */
    @Override
    protected OnActionDialogSelectedListener getListener()
    {
        return (OnActionDialogSelectedListener) mListener;
    }

    /**
     * The constructor registers the activity when it implements the interface;
     * setOnActionDialogSelectedListener replaces that listener.
     */
    public static class Builder extends BaseDialogFragment.Builder
    {

        public Builder(FragmentActivity activity)
        {
            super(activity);

            if (activity instanceof OnActionDialogSelectedListener)
            {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected ContactsDialogFragment getDialog()
        {
            return (ContactsDialogFragment) mDialog;
        }

        @Override
        protected ContactsDialogFragment createDialogInstance()
        {
            return new ContactsDialogFragment();
        }

        public ContactsDialogFragment.Builder setContacts(Contacts contacts, boolean isCoach)
        {
            getDialog().setContacts(contacts, isCoach);
            return this;
        }

        public ContactsDialogFragment.Builder setOnActionDialogSelectedListener
                (ContactsDialogFragment.OnActionDialogSelectedListener listener)
        {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }
}
