/*
 * Screen for one club discount ad. createBundle stores the club name and, when an ad exists at the
 * given position, its image URL and link in a Bundle; newInstance then sets that Bundle as the
 * fragment's arguments. onViewCreated shows the club name as both the title and the heading, loads
 * the image and hides the description. It then shows a button that opens the link, or hides the
 * button when there is no link.
 */
package com.nornetia.ui.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubAds;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * A club's discount ad: its picture, the club, and the button to the offer.
 */
public class AdsForm extends BaseFragment {

    public static final String NAME = "AdsForm";

    private static final String TAG = LogUtils.makeLogTag(AdsForm.class);

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;


    /**
     * These keys are shared by createBundle and onViewCreated, and each value must be written and
     * read under the same key.
     */
    private static final String BUNDLE_KEY_CLUB_NAME = "club_name";
    private static final String BUNDLE_KEY_IMAGE_URL = "image_url";
    private static final String BUNDLE_KEY_URL = "url";

    /**
     * @param position index of the ad among the club's discounts
     */
    public static Bundle createBundle(Club club, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLUB_NAME, club.name);
        // The ads do not travel with the parcelled club, so the ad is read here.
        ClubAds ad = club.getDiscount(position);
        // When no ad exists at that position, only the club name is stored, so the screen later
        // shows no button.
        if (ad != null) {
            bundle.putString(BUNDLE_KEY_IMAGE_URL, ad.getImageUrl());
            bundle.putString(BUNDLE_KEY_URL, ad.url);
        }
        return bundle;
    }

    public static AdsForm newInstance(Bundle bundle) {
        AdsForm fragment = new AdsForm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty Bundle, so every read below gives null and the button
        // ends up hidden.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        final String url = bundle.getString(BUNDLE_KEY_URL);
        setTitle(bundle.getString(BUNDLE_KEY_CLUB_NAME));
        GlideUtils.loadImage(getContext(), bundle.getString(BUNDLE_KEY_IMAGE_URL), R.drawable.default_background_medium_wide_logo, mImageView);
        mTitleTextView.setText(bundle.getString(BUNDLE_KEY_CLUB_NAME));
        mDescriptionTextView.setVisibility(View.GONE);
        // A null or empty link hides the button rather than leaving one that opens nothing.
        if (!TextUtils.isEmpty(url)) {
            mButtonView.setText(getString(R.string.see_offer));
            mButtonView.setOnClickListener(v -> {
                // The link opens only when mMultiClicksFilter allows the click.
                if (mMultiClicksFilter.isClickEnable()) {
                    HelpUtils.openUrl(getActivity(), url);
                }
            });
        } else {
            mButtonView.setVisibility(View.GONE);
        }
    }
}
