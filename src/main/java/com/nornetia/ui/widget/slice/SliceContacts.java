/*
 * Shows a titled list of contact rows, one per ContactType, each with an icon, a text and
 * optionally a click action that forwards the raw value to an OnClickLinkListener. Rows are found
 * by their ContactType tag, so setting the same type again rebinds the existing row instead of
 * adding a duplicate, and rows keep the order in which their types were first set. The setContacts
 * methods walk every field of a Contacts object and hide the whole view when no row was shown.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.ContactType;
import com.nornetia.model.Contacts;
import com.nornetia.model.club.Club;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.IconView;

public class SliceContacts extends LinearLayoutCompat {

    /**
     * One callback per linkable contact kind; each receives the stored value unchanged, and
     * GOOGLEPLUS has no callback.
     */
    public interface OnClickLinkListener {
        void onClickFacebookLink(String link);
        void onClickInstagramLink(String link);
        void onClickTwitterLink(String link);
        void onClickSnapchatLink(String link);
        void onClickYoutubeLink(String link);
        void onClickTiktokLink(String link);
        void onClickPinterestLink(String link);
        void onClickPhoneLink(String phone);
        void onClickEmailLink(String link);
        void onClickWebLink(String link);
        void onClickAddressLink(String link);
    }

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;

    @BindView(R.id.contact_list)
    LinearLayoutCompat mListView;

    private MultiClicksFilter mMultiClicksFilter;

    public SliceContacts(Context context) {
        super(context);

        mMultiClicksFilter = new MultiClicksFilter();
        init();
    }

    public SliceContacts(Context context, AttributeSet attrs) {
        super(context, attrs);

        mMultiClicksFilter = new MultiClicksFilter();
        init();
    }

    public SliceContacts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mMultiClicksFilter = new MultiClicksFilter();
        init();
    }

    private void init() {
        View _view = inflate(getContext(), R.layout.slice_contacts, this);
        ButterKnife.bind(this, _view);
    }

    public void setTitle(String title) {
        mHeaderView.setTitle(title);
    }

    public void setSubTitle(String title) {
        mHeaderView.setSubTitle(title);
    }

    public void setHeaderVisibility(int visibility) {
        mHeaderView.setVisibility(visibility);
    }

    public void setContact(String value, ContactType contactType) {
        setContact(value, contactType, null);
    }

    private void addItem(View itemView) {
        mListView.addView(itemView);
    }

    /**
     * findViewWithTag compares with equals, so an enum tag matches the one row made for that type.
     */
    private View getItem(Object tag) {
        return mListView.findViewWithTag(tag);
    }

    public void setContacts(Club club, OnClickLinkListener clickListener) {
        // The address row is set first, so it sits above the other rows on a fresh list, and its
        // result seeds the visibility flag; club must be non-null.
        setContacts(club.contacts, setContact(club.formattedAddress, ContactType.ADDRESS, clickListener), clickListener);
    }

    public void setContacts(Contacts contacts, OnClickLinkListener clickListener) {
        setContacts(contacts, false, clickListener);
    }

    /**
     * isVisible is the starting value: false from the Contacts overload, the address result from
     * the Club overload. With contacts null, only that seed decides the visibility.
     */
    private void setContacts(Contacts contacts, boolean isVisible, OnClickLinkListener clickListener) {
        if (contacts != null) {
            // |= evaluates every call, unlike ||, so each row is still created or updated after an
            // earlier one has already made the view visible.
            isVisible |= setContact(contacts.facebook, ContactType.FACEBOOK, clickListener);
            isVisible |= setContact(contacts.googlePlus, ContactType.GOOGLEPLUS, clickListener);
            isVisible |= setContact(contacts.twitter, ContactType.TWITTER, clickListener);
            isVisible |= setContact(contacts.instagram, ContactType.INSTAGRAM, clickListener);
            isVisible |= setContact(contacts.snapchat, ContactType.SNAPCHAT, clickListener);
            isVisible |= setContact(contacts.youtube, ContactType.YOUTUBE, clickListener);
            isVisible |= setContact(contacts.pinterest, ContactType.PINTEREST, clickListener);
            isVisible |= setContact(contacts.email, ContactType.EMAIL, clickListener);
            isVisible |= setContact(contacts.tiktok, ContactType.TIKTOK, clickListener);
        }
        // A row added by an earlier call stays in the list when its value is now empty; only this
        // overall visibility changes.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns whether a row was shown. Without a listener every type gets a row, showing "-" when
     * the value is empty; with a listener an empty value is skipped. Example: an empty email with
     * a listener returns false and adds nothing.
     */
    public boolean setContact(String value, ContactType contactType, OnClickLinkListener clickListener) {
        boolean isVisible = false;
        if (clickListener == null || !TextUtils.isEmpty(value)) {
            isVisible = true;

            View itemView = getItem(contactType);
            if (itemView == null) {
                addContact(contactType, value, clickListener);
            } else {
                setContact(itemView, contactType, value, clickListener);
            }
        }
        return isVisible;
    }

    /**
     * The tag set here is what getItem later finds, making this row the only one for its type.
     */
    private View addContact(ContactType contactType, String value, OnClickLinkListener clickListener) {
        View view = inflate(getContext(), R.layout.item_contact_slice_view, null);
        view.setTag(contactType);
        setContact(view, contactType, value, clickListener);
        addItem(view);
        return view;
    }

    private View setContact(View view, ContactType contactType, String value, OnClickLinkListener clickListener) {
        ((IconView)view.findViewById(R.id.icon)).setImageResource(contactType.getIconResId());

        // hasLink stays true for every listed case except GOOGLEPLUS; with no listener it becomes
        // false and no click action is set at all.
        boolean hasLink = true;
        String text = "";

        if (clickListener != null) {
            // Social types show a fixed label with the service name instead of the stored value;
            // PHONE, EMAIL, WEB and ADDRESS leave text empty so the value itself is shown. Each
            // lambda captures value at bind time, so rebinding a row replaces its action.
            switch (contactType) {
                case PHONE:
                    view.setOnClickListener(v -> clickListener.onClickPhoneLink(value));
                    break;
                case INSTAGRAM:
                    text = "Instagram";
                    view.setOnClickListener(v -> clickListener.onClickInstagramLink(value));
                    break;
                case FACEBOOK:
                    text = "Facebook";
                    view.setOnClickListener(v -> clickListener.onClickFacebookLink(value));
                    break;
                case YOUTUBE:
                    text = "Youtube";
                    view.setOnClickListener(v -> clickListener.onClickYoutubeLink(value));
                    break;
                case TIKTOK:
                    text = "TikTok";
                    view.setOnClickListener(v -> clickListener.onClickTiktokLink(value));
                    break;
                case TWITTER:
                    text = "Twitter";
                    view.setOnClickListener(v -> clickListener.onClickTwitterLink(value));
                    break;
                case SNAPCHAT:
                    text = "Snapchat";
                    view.setOnClickListener(v -> clickListener.onClickSnapchatLink(value));
                    break;
                case PINTEREST:
                    text = "Pinterest";
                    view.setOnClickListener(v -> clickListener.onClickPinterestLink(value));
                    break;
                case EMAIL:
                    view.setOnClickListener(v -> clickListener.onClickEmailLink(value));
                    break;
                case GOOGLEPLUS:
                    // Gets an empty click action, so the row takes clicks that do nothing.
                    view.setOnClickListener(v -> {});
                    hasLink = false;
                    break;
                case WEB:
                    view.setOnClickListener(v -> clickListener.onClickWebLink(value));
                    break;
                case ADDRESS:
                    view.setOnClickListener(v -> clickListener.onClickAddressLink(value));
                    break;
                default:
                    hasLink = true;
                    break;
            }
        } else {
            hasLink = false;
        }

        // Rows with no action get a transparent background in place of the one from the item
        // layout.
        if (!hasLink)
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        TextView textView = view.findViewById(R.id.text);
        // Text precedence: an empty value gives "-", otherwise the fixed label if one was chosen,
        // else the value.
        if (!TextUtils.isEmpty(value))
            textView.setText(!TextUtils.isEmpty(text) ? text : value);
        else
            textView.setText("-");
        return view;
    }
}
