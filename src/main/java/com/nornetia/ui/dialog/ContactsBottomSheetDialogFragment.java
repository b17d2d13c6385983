/*
 * Builds an action sheet of a club's contact channels and passes the club itself to the header
 * sheet as its header object. getItems walks the contact fields in a fixed order and keeps one
 * ContactItem for each non-empty field. The Builder sets those rows and turns off the sheet's top
 * padding. A tapped row reports its ContactType ordinal, which callers map back through
 * ContactType.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.model.ContactType;
import com.nornetia.model.Contacts;
import com.nornetia.model.club.ClubPreview;

import java.util.ArrayList;

/**
 * Ways to reach a club (phone, email, web, social networks): one row for each it gives. The
 * chosen ContactType ordinal is reported.
 */
public class ContactsBottomSheetDialogFragment extends ListBottomSheetWithHeaderDialogFragment {

    /**
     * A contact row: its type and what is shown (the number, the address...).
     */
    static class ContactItem implements BaseItemAction {
        private final ContactType mType;
        private final String mText;

        ContactItem(ContactType type, String text) {
            mType = type;
            mText = text;
        }

        @Override
        public int getValue() {
            // The ordinal is the value reported on selection, so reordering the ContactType
            // constants changes which type a given value names.
            return mType.ordinal();
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public int getIconResId() {
            return mType.getIconResId();
        }

        @Override
        public String toString() {
            // The row text is the raw contact value, not a label: the number, address or handle as
            // stored.
            return mText;
        }
    }

    /**
     * Null contacts give an empty list. The order of the calls below is the row order, from phone
     * to pinterest. For example, contacts with only email and instagram set give two rows, EMAIL
     * then INSTAGRAM.
     */
    static ArrayList<Object> getItems(Contacts contacts) {
        ArrayList<Object> items = new ArrayList<>();
        if (contacts == null) {
            return items;
        }
        addItem(items, ContactType.PHONE, contacts.phone);
        addItem(items, ContactType.EMAIL, contacts.email);
        addItem(items, ContactType.WEB, contacts.website);
        addItem(items, ContactType.FACEBOOK, contacts.facebook);
        addItem(items, ContactType.INSTAGRAM, contacts.instagram);
        addItem(items, ContactType.TIKTOK, contacts.tiktok);
        addItem(items, ContactType.YOUTUBE, contacts.youtube);
        addItem(items, ContactType.TWITTER, contacts.twitter);
        addItem(items, ContactType.SNAPCHAT, contacts.snapchat);
        addItem(items, ContactType.PINTEREST, contacts.pinterest);
        return items;
    }

    private static void addItem(ArrayList<Object> items, ContactType type, String value) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the row. A value
        // made only of spaces still gets a row.
        if (!TextUtils.isEmpty(value)) {
            items.add(new ContactItem(type, value));
        }
    }

    public static class Builder extends ListBottomSheetWithHeaderDialogFragment.Builder {

        public Builder(FragmentActivity activity, ClubPreview club) {
            // false turns off the top padding, so the header starts at the sheet's top edge.
            super(activity, club, false);
            // A null club gives no rows rather than a failure.
            setItems(getItems(club != null ? club.contacts : null));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new ContactsBottomSheetDialogFragment();
        }
    }
}
