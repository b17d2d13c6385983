/*
 * Shows an invitation whose title and message depend on the type and, for club or booking
 * invitations, on the club or booking in the arguments. The type travels as its int value, and the
 * club or booking as marshalled parcel bytes. onViewCreated reads them back and fills the bound
 * views. It also wires the button to open the search screen with the same title, message and type
 * value.
 */
package com.nornetia.ui.sponsorship;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

/**
 * Invites friends: the app, a club or a booking, depending on the type. The button opens the
 * contacts list (SponsorshipUserListFragment) where the user picks who to invite.
 */
public class SponsorshipFragment extends BaseFragment {

    public static final String NAME = "SponsorshipFragment";

    private static final String TAG = LogUtils.makeLogTag(SponsorshipFragment.class);

    private static final String BUNDLE_KEY_TYPE = "type";
    private static final String BUNDLE_KEY_CLUB = "club";
    private static final String BUNDLE_KEY_BOOKING = "booking";

    /**
     * What the invitation is for. The value travels in bundles as an int.
     */
    public enum Type {
        /**
         * createBundle stores these ints and fromInteger matches them, so changing one changes
         * which type an existing bundle maps to.
         */
        NORNETIA_SPONSORSHIP(0),
        CLUB_SPONSORSHIP(1),
        BOOKING_SPONSORSHIP(2);

        private final int mValue;

        Type(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * @return the type of this value, NORNETIA_SPONSORSHIP when unknown
         */
        public static Type fromInteger(int value) {
            // Scans the constants in order; a value that none of them holds, such as 7, falls back
            // to NORNETIA_SPONSORSHIP rather than failing.
            for (Type type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return NORNETIA_SPONSORSHIP;
        }
    }

    /**
     * The view binding class fills these views when the layout is bound and sets them back to null
     * in unbind.
     */
    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;

    private Type mType;
    private ClubPreview mClub;
    private BookingPreview mBooking;

    /**
     * Only the type is stored here; the overloads below add a club or booking when it is not null.
     */
    public static Bundle createBundle(Type type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TYPE, type.getValue());
        return bundle;
    }

    public static Bundle createBundle(Type type, ClubPreview club) {
        Bundle bundle = createBundle(type);
        if (club != null) {
            // Stored as marshalled bytes and read back with ClubPreview.CREATOR in onViewCreated.
            bundle.putByteArray(BUNDLE_KEY_CLUB, ParcelableUtils.marshall(club));
        }
        return bundle;
    }

    public static Bundle createBundle(Type type, BookingPreview booking) {
        Bundle bundle = createBundle(type);
        if (booking != null) {
            bundle.putByteArray(BUNDLE_KEY_BOOKING, ParcelableUtils.marshall(booking));
        }
        return bundle;
    }

    public static SponsorshipFragment newInstance(Bundle bundle) {
        SponsorshipFragment fragment = new SponsorshipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // Image, title, description and one button.
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments act as an empty bundle, so the type falls back to NORNETIA_SPONSORSHIP
        // and no club or booking is set.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        mType = Type.fromInteger(bundle.getInt(BUNDLE_KEY_TYPE, Type.NORNETIA_SPONSORSHIP.getValue()));
        // A club or booking is read only when its key is present, so a null one given to
        // createBundle leaves the field null.
        if (bundle.containsKey(BUNDLE_KEY_CLUB)) {
            mClub = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_CLUB), ClubPreview.CREATOR);
        }
        if (bundle.containsKey(BUNDLE_KEY_BOOKING)) {
            mBooking = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_BOOKING), BookingPreview.CREATOR);
        }

        setTitle(getString(R.string.sponsorship_title));
        mImageView.setImageResource(R.drawable.onboarding);
        mTitleTextView.setText(getInvitationTitle());
        mDescriptionTextView.setText(getInvitationMessage());
        mButtonView.setText(getString(R.string.sponsorship_invite_friends));
        // The title and message are computed again at click time from the same fields, so they
        // match what the screen shows.
        mButtonView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.SPONSORSHIP,
                        SponsorshipUserListFragment.createBundle(getInvitationTitle(), getInvitationMessage(), mType.getValue())));
            }
        });
    }

    private String getInvitationTitle() {
        // A club or booking invitation that lacks its object falls back to the common sharing
        // title.
        switch (mType) {
            case CLUB_SPONSORSHIP:
                return mClub != null ? mClub.name : getString(R.string.sharing_common_title);
            case BOOKING_SPONSORSHIP:
                return mBooking != null ? mBooking.name : getString(R.string.sharing_common_title);
            case NORNETIA_SPONSORSHIP:
            default:
                return getString(R.string.sharing_common_title);
        }
    }

    private String getInvitationMessage() {
        // Without its club or booking, the message is empty. The app-wide invitation puts the
        // application name into its subtitle string.
        switch (mType) {
            case CLUB_SPONSORSHIP:
                return mClub != null ? getString(R.string.sponsorship_club_message, mClub.name) : "";
            case BOOKING_SPONSORSHIP:
                return mBooking != null ? getString(R.string.sponsorship_booking_message, mBooking.name) : "";
            case NORNETIA_SPONSORSHIP:
            default:
                return getString(R.string.user_profile_search_by_sponsorship_subtitle, getString(R.string.application_name));
        }
    }
}
